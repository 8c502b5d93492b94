/*
 * Adapts a (Boolean) callback into a no-argument one that always passes true.
 */
package app.board.cards

class OnClickTrueHandler(private val onClick: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onClick(true)
    }
}
