/*
 * Another shared no-argument function object; invoking it has no effect.
 */
package teams.details

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
