package support

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.telrirex.octopi.ui.portfolios.workspaces.SortByAndFilterWorkspacesActivity

/**
 * Opens the sort and filter screen of a portfolio's workspaces; the result tells whether the
 * user applied a choice, which the screen has stored in the preferences.
 */
class SortPickerContract : ActivityResultContract<Long, Boolean>() {
    override fun createIntent(context: Context, input: Long): Intent =
        Intent(context, SortByAndFilterWorkspacesActivity::class.java).putExtra("project", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
