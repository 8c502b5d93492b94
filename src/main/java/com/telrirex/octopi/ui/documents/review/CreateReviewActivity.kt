/*
 * Hosts a two-page pager for creating a document review, one page per ReviewType, with a toolbar
 * whose subtitle acts as the create button. The pager adapter builds each page's fragment from the
 * projectId and document intent extras. It also keeps weak references to the fragment instances it
 * hands out, and the create button uses them to call submitReview on the current page's fragment.
 * The back key and the toolbar's up arrow both only show a discard dialog, and the screen finishes
 * only after discarding is confirmed. On a fresh start it queues a DocumentsFetch for the project
 * with the SyncManager.
 */
package com.telrirex.octopi.ui.documents.review

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.details.BaseActivity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.sync.SyncManager
import app.ui.binding.ToolbarPagerBinding
import dialogs.ConfirmDialogFragment
import app.sync.fetch.DocumentsFetch
import app.support.ViewUtils
import java.lang.ref.WeakReference

class CreateReviewActivity : BaseActivity(), ConfirmDialogFragment.Listener {
    companion object {
        /**
         * Builds the launch intent from the application context; the "projectId" and "document"
         * keys set here are read back by onCreate and getItem, so the names must stay in step.
         */
        fun createIntent(projectId: Long, document: Document): Intent {
            return Intent(PPApplication.getApp(), CreateReviewActivity::class.java).apply {
                putExtra("projectId", projectId)
                putExtra("document", document)
            }
        }
    }

    private lateinit var binding: ToolbarPagerBinding
    private lateinit var adapter: ReviewPagerAdapter

    /**
     * Declaration order fixes page order: each value's ordinal is its pager position, and
     * onPrimaryButtonClick, getPageTitle, instantiateItem and getItem all map positions to types
     * with values()[position].
     */
    enum class ReviewType {
        NORMAL_REVIEW,
        WORKFLOW_REVIEW,
    }

    private fun setupViews() {
        binding.toolbar.navigationIcon = ViewUtils.getTintedDrawable(R.drawable.back, PPApplication.getAppColor(R.color.text_color))
        binding.subtitleView.text = getString(R.string.action_text_button_create)
        binding.subtitleView.setOnClickListener { onPrimaryButtonClick(it) }
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
    }

    private fun onPrimaryButtonClick(view: View) {
        // Maps the visible page back to its type by ordinal; if that fragment was never
        // instantiated or has been collected, the reference or its target is null and the click
        // does nothing.
        when(ReviewType.values()[binding.pager.currentItem]) {
            ReviewType.NORMAL_REVIEW -> adapter.getNormalReviewFragment()?.get()?.submitReview()
            ReviewType.WORKFLOW_REVIEW -> adapter.getWorkflowReviewFragment()?.get()?.submitReview()
        }
    }

    private fun onNavigateUpClicked(view: View) {
        onBackPressed()
    }

    /**
     * Finishing here rather than in onBackPressed means the screen closes only once discarding is
     * confirmed, leaving with a slide-down exit animation.
     */
    override fun onDiscardConfirmed() {
        finish()
        overridePendingTransition(R.anim.no_anim_short, R.anim.slide_out_down)
    }

    /**
     * Replaces the default back handling completely, so neither the system back key nor the
     * toolbar arrow closes the screen directly; both only open the discard dialog.
     */
    override fun onBackPressed() {
        ConfirmDialogFragment.create(getString(R.string.discard_review_question), getString(R.string.discard_button_title), getString(R.string.keep_button_title))
                .showDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()

        adapter = ReviewPagerAdapter(supportFragmentManager)
        binding.pager.adapter = adapter
        // Only page selection is handled: switching pages hides the soft keyboard so it does not
        // stay open from a field on the page just left.
        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                //No impl
            }
            override fun onPageSelected(p0: Int) {
                ViewUtils.hideKeyboard(this@CreateReviewActivity)
            }
            override fun onPageScrollStateChanged(p0: Int) {
                //No impl
            }
        })

        // Skipped on recreation so a rotation or restore does not queue the same fetch again; a
        // missing projectId extra falls back to 0.
        if (savedInstanceState == null) {
            SyncManager.getInstance().add(DocumentsFetch(intent.getLongExtra("projectId", 0)))
        }
    }

    /**
     * Nothing to undo, since onBackPressed changed no state before showing the dialog.
     */
    override fun onKeepEditing() {
        // NO OP
    }

    // Behavior 1: only the current fragment is resumed
    inner class ReviewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Held weakly so the adapter does not keep fragments alive after the FragmentManager drops
         * them; assigned in instantiateItem and read by the create button.
         */
        private var normalReviewRef: WeakReference<CreateReviewNormalFragment>? = null
        private var workflowReviewRef: WeakReference<CreateReviewWorkflowFragment>? = null

        override fun getCount(): Int {
            return ReviewType.values().size
        }
        override fun getPageTitle(position: Int): CharSequence {
            return when(ReviewType.values()[position]) {
                ReviewType.NORMAL_REVIEW -> PPApplication.getApp().getString(R.string.review)
                ReviewType.WORKFLOW_REVIEW -> PPApplication.getApp().getString(R.string.workflow_review)
            }
        }

        /**
         * super returns either a fragment the FragmentManager restored after recreation or a new
         * one from getItem, so capturing the references here, not in getItem, covers restored
         * pages too.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return (super.instantiateItem(container, position) as Fragment).also {
                when(ReviewType.values()[position]) {
                    ReviewType.NORMAL_REVIEW -> normalReviewRef = WeakReference(it as CreateReviewNormalFragment)
                    ReviewType.WORKFLOW_REVIEW -> workflowReviewRef = WeakReference(it as CreateReviewWorkflowFragment)
                }
            }
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
         * !! throws if the document extra is missing.
         */
        override fun getItem(position: Int): Fragment {
            return when(ReviewType.values()[position]) {
                ReviewType.NORMAL_REVIEW -> CreateReviewNormalFragment.newInstance(intent.getLongExtra("projectId", 0),
                            intent.getParcelableExtra("document")!!)
                ReviewType.WORKFLOW_REVIEW -> CreateReviewWorkflowFragment.newInstance(intent.getLongExtra("projectId", 0),
                        intent.getParcelableExtra("document")!!)
            }
        }

        fun getNormalReviewFragment(): WeakReference<CreateReviewNormalFragment>? {
            return normalReviewRef
        }

        fun getWorkflowReviewFragment(): WeakReference<CreateReviewWorkflowFragment>? {
            return workflowReviewRef
        }
    }
}
