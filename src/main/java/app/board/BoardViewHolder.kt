/*
 * Binds one board line item into a list row: the name (prefixed with the archived label for
 * archived boards), a done/total card count with the done part styled, and sometimes the project
 * name. Archived rows are dimmed. Clicks and long clicks read the row's LineItem from the view's
 * tag and pass it, with the adapter position, to the listener. bind stores the board in
 * currentBoard before buildCardsText reads it, so that order must hold.
 */
package app.board

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board

internal class BoardViewHolder(
    view: View,
    itemClickListener: BoardListAdapter.ItemClickListener
) : BaseViewHolder(view, itemClickListener) {
    private val nameView: TextView
    private val projectView: TextView
    private val cardsView: TextView
    private var currentBoard: Board? = null

    init {
        nameView = itemView.findViewById(R.id.board_list_name)
        projectView = itemView.findViewById(R.id.project)
        cardsView = itemView.findViewById(R.id.cards_completion_stats)

        view.setOnClickListener {
            val item = view.tag as BoardListAdapter.LineItem
            itemClickListener.onItemClick(item, adapterPosition)
        }

        view.setOnLongClickListener {
            val item = view.tag as BoardListAdapter.LineItem
            itemClickListener.onItemLongClick(item, adapterPosition)
        }
    }

    /**
     * Only the done count gets the colour and text-appearance spans. For example, cardsDone 3 and
     * cardsTotal 12 give "3/12", and the spans cover index 0 up to 1, so only "3" is styled.
     */
    private fun buildCardsText(): Spannable {
        val done = "" + currentBoard!!.cardsDone
        val text: Spannable = SpannableString(done + "/" + currentBoard!!.cardsTotal)
        text.setSpan(ForegroundColorSpan(PPApplication.getAppColor(R.color.blue)), 0, done.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(TextAppearanceSpan(PPApplication.getApp(), R.style.TextAppearance_Square_Cards_Stats_Counts), 0, done.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 8 dp at density 2.75
     * gives 22.0 + 0.5 = 22.5, which becomes 22.
     */
    private fun dpToPx(sizeInDp: Int): Int {
        val scale = PPApplication.getApp().resources.displayMetrics.density
        return (sizeInDp * scale + 0.5f).toInt()
    }

    override fun bind(item: BoardListAdapter.LineItem) {
        currentBoard = item.board
        val name = item.board?.name
        val archivedName = "(${PPApplication.getApp().resources.getString(R.string.Archived)}) $name"
        // Requires item.board to be non-null, because the !! throws otherwise.
        nameView.text = if (currentBoard!!.isArchived) archivedName else name
        cardsView.text = buildCardsText()

        val projectId = AppPreferences.requireInstance().currentMembersProjectId
        // Recent boards show their project name only when no project is selected
        if (item.type === BoardListAdapter.BoardListType.RECENTBOARD && projectId == 0L) {
            nameView.setPadding(nameView.paddingLeft, dpToPx(8), nameView.paddingRight, dpToPx(0))
            projectView.visibility = View.VISIBLE
            projectView.text = item.board?.project?.name
        } else if (item.type === BoardListAdapter.BoardListType.PROJECTBOARD || projectId != 0L) {
            nameView.setPadding(nameView.paddingLeft, dpToPx(14), nameView.paddingRight, dpToPx(14))
            projectView.visibility = View.GONE
        }

        // Archived boards show at half opacity across all three views.
        val alpha = if (currentBoard!!.isArchived) 0.5f else 1f
        nameView.alpha = alpha
        projectView.alpha = alpha
        cardsView.alpha = alpha
    }
}
