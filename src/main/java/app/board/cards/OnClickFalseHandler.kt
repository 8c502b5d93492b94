/*
 * Adapts a (Boolean) callback into a no-argument one that always passes false.
 */
package app.board.cards

class OnClickFalseHandler(private val onClick: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onClick(false)
    }
}
