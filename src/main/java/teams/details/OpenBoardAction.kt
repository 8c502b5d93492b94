/*
 * Builds a board view fragment from the pinned board's id and project id and passes it, with its
 * tag, to the helper's replace for the content container; if the context yields no fragment
 * manager, invoking it does nothing.
 */
package teams.details

import android.content.Context
import utils.FragmentUtils as FragmentHelper
import com.telrirex.octopi.R
import com.telrirex.octopi.data.TeamPinnedBoard
import com.telrirex.octopi.ui.board.BoardViewFragment
import util.ContextExtensions

internal class OpenBoardAction(private val context: Context, private val board: TeamPinnedBoard) : () -> Unit {
    override fun invoke() {
        ContextExtensions.fragmentManager(context)?.apply {
            FragmentHelper.replace(this, R.id.content_container, BoardViewFragment.newInstance(board.id, board.projectId), BoardViewFragment.TAG)
        }
    }
}
