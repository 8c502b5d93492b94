package app.portfolios

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.telrirex.octopi.ui.portfolios.SortByAndFilterPortfoliosActivity

/**
 * Opens the portfolios' sort and filter screen; the result tells whether the user applied a
 * choice, which the screen has stored in the preferences.
 */
class PortfolioSortContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, SortByAndFilterPortfoliosActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
