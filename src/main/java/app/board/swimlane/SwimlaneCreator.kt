/*
 * Callable that builds one swimlane from a title, an optional due date and a list of cards and
 * appends it to the container. A lane with a due date but no cards is skipped, while a lane with
 * no due date is added even when empty.
 */
package app.board.swimlane

import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane
import org.joda.time.DateTime

class SwimlaneCreator (
    private val container: LinearContainer,
    private val layout: CanvasBoardLayout
) : (String, DateTime?, List<CanvasCardView>) -> Unit {
    override fun invoke(title: String, dueDate: DateTime?, cards: List<CanvasCardView>) {
        if (cards.isEmpty() && dueDate != null)
            return

        // Drops the last column; getColumns must not be empty, because subList(0, -1) throws.
        val columns = layout.getColumns().subList(0, layout.getColumns().size - 1)

        container.addChild(
            layout.createSwimlane(
                CanvasSwimlane.Content.fromDueDate(
                    title,
                    dueDate,
                    columns,
                    cards
                )
            )
        )
    }
}
