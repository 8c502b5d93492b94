/*
 * A shared no-argument function object that does nothing when invoked.
 */
package teams.details

internal object DismissAction : () -> Unit {
    override fun invoke() {}
}
