package folder

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.details.BaseActivity
import app.details.BaseDetailsFragment.CloseCallback
import app.details.BaseDetailsFragment.Tab
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Document
import navigation.BackPressHandler

/**
 * Shows one document's details fragment: built from the "document" extra when the intent has one,
 * else from "documentId", on the "activeTab" tab (DETAILS when missing).
 */
abstract class DetailsActivity : BaseActivity(), CloseCallback {

    private var backPressHandler: BackPressHandler? = null

    protected abstract fun createFragmentForId(id: Long, activeTab: Tab): Fragment

    protected abstract fun createFragmentForDocument(document: Document, activeTab: Tab): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The details fragment and the tag picker that DocumentInfoFragment opens over it share one container
        setContentView(FrameLayout(this).apply { id = R.id.contentContainer })
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            val activeTab = intent.getSerializableExtra("activeTab") as Tab? ?: Tab.DETAILS
            val document = intent.getParcelableExtra<Document>("document")
            val fragment = if (document != null) {
                createFragmentForDocument(document, activeTab)
            } else {
                createFragmentForId(intent.getLongExtra("documentId", 0), activeTab)
            }
            supportFragmentManager.beginTransaction().replace(R.id.contentContainer, fragment).commit()
        }
    }

    override fun registerBackHandler(handler: BackPressHandler) {
        backPressHandler = handler
    }

    override fun close() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A registered handler (an open editor) takes the press first.
        if (backPressHandler?.handleBackPress() == true) {
            return
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.linear_keep, R.anim.slide_out_right)
    }
}
