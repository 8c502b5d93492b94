package com.telrirex.octopi.ui.documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.sync.MainScreen
import app.sync.StandIn
import belvenor.FilteredDocumentsSync
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.documents.PostDlpEvent
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer
import com.telrirex.octopi.sync.api_models.ApiFollowedArtifact
import com.telrirex.octopi.ui.documents.filters.DocumentFilter
import com.telrirex.octopi.ui.documents.review.CreateReviewActivity
import com.telrirex.octopi.ui.documents.review.CreateReviewWorkflowFragment
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity
import com.telrirex.octopi.ui.documents.review.DocumentReviewListActivity
import com.telrirex.octopi.ui.documents.filters.DocumentFiltersActivity
import com.telrirex.octopi.ui.documents.review.DocumentReviewStepSegment
import com.telrirex.octopi.ui.documents.review.FinishDocumentReviewDialog
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.plan.PlanletDetailsActivity
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.utils.DocumentUtils
import dialog.folder.CreateFolderDialog
import dialogs.MessageDialog
import dialogs.ProgressDialogHolder
import documents.DocumentFolderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Path
import app.sync.ScreenSteps
import com.telrirex.octopi.sync.api_models.ApiDocumentV1
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody

/**
 * The document jobs from the main screen's Documents section, against the stand-in server's
 * Website documents: the folder Specs holds a PDF in review (Ada's) and a spreadsheet under a
 * download policy (Bo's, two versions); the user's reviews are the PDF's two-step review and the
 * spreadsheet's review without steps. The workspace Launch keeps a brief in its documents.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentJobsTest {
    @get:Rule
    val server = StandIn.signedIn()

    /** The app keeps its preferences for the process: the next test starts with no documents filter. */
    @After
    fun clearFilter() = AppPreferences.requireInstance().setDocumentsFilter(DocumentFilter(10))

    private lateinit var activity: MainActivity
    private lateinit var section: Fragment

    private fun string(id: Int) = activity.getString(id)

    private fun serverDocument(id: Long) = StandIn.call<ApiDocument> { PPApplication.getApiClient().getDocument(id, it) }

    private fun serverFolder(id: Long) =
        StandIn.call<ApiDocumentContainer> { PPApplication.getApiClient().getDocumentContainer(id, it) }.contents!!.map { it.fileName }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    private inline fun <reified T : DialogFragment> dialog(host: FragmentActivity): T {
        var dialog: T? = null
        StandIn.awaitTrue("the ${T::class.java.simpleName}") {
            dialog = all(host.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    /** Opens Documents from the main screen, its Browse tab, and the folders named, from the workspace Website on. */
    private fun browse(vararg folders: String): View {
        activity = MainScreen.start()
        section = MainScreen.open(activity, activity.getString(R.string.documents))
        val screen = section.requireView()
        ScreenSteps.tapText(screen, string(R.string.projectDocumentRecentTitle))
        ScreenSteps.tapText(screen, string(R.string.projectDocumentBrowseTitle))
        val list = screen.findViewById<View>(R.id.list_recycler_view)
        for (name in listOf("Website") + folders) ScreenSteps.tapText(list, name)
        return list
    }

    /** A document's screen, opened from its row in the Specs folder. */
    private fun details(name: String): Activity {
        ScreenSteps.tapText(browse("Specs"), name)
        return ScreenSteps.follow(activity, DocumentDetailsActivity::class.java)
    }

    @Test
    fun aFolderIsBrowsedAndAFolderCreatedInIt() {
        val screen = browse("Specs")
        StandIn.awaitTrue("the folder's files") { texts(screen).containsAll(listOf("Contract.pdf", "Budget.xlsx")) }

        MainScreen.tap(section.requireView().findViewById(R.id.fab_action_button))
        ScreenSteps.tapText(section.requireView(), string(R.string.fileCreateFolder))
        val create = dialog<CreateFolderDialog>(activity)
        create.requireView().findViewById<EditText>(R.id.name_input).setText(" Drafts ")
        MainScreen.tap(create.positiveButton)
        ScreenSteps.tapText(screen, "Drafts")
        assertTrue("Drafts" in serverFolder(40))
    }

    @Test
    fun aFileIsUploadedIntoAFolder() {
        val screen = browse("Specs")
        // The folder's fetch has ended once its files show
        ScreenSteps.reveal(screen, "Budget.xlsx")
        MainScreen.tap(section.requireView().findViewById(R.id.fab_action_button))
        ScreenSteps.tapText(section.requireView(), string(R.string.fileUploadFileBtn))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = File(PPApplication.getApp().cacheDir, "Minutes.txt").apply { writeText("Agreed") }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        StandIn.awaitTrue("the file in the folder on the server") { "Minutes.txt" in serverFolder(40) }
        ScreenSteps.reveal(screen, "Minutes.txt")
    }

    @Test
    fun theFilterScreenNarrowsTheFolderToFilesInReview() {
        val screen = browse("Specs")
        MainScreen.tap(section.requireView().findViewById(R.id.fragment_document_filterFab))
        val filters = ScreenSteps.follow(activity, DocumentFiltersActivity::class.java)
        // The screen binds its sections again when its tags arrive: the user picks once its fetches have ended
        StandIn.awaitFetchesEnd()
        ScreenSteps.tapText(filters.window.decorView, string(R.string.documents_filter_under_review))
        MainScreen.tap(MainScreen.find(filters.findViewById(R.id.toolbar)) { it is ImageButton }!!)
        ScreenSteps.back(filters, activity)
        StandIn.awaitTrue("the filtered list") {
            string(R.string.filtered_result) in texts(section.requireView()) && texts(screen).let { "Contract.pdf" in it && "Budget.xlsx" !in it }
        }
        // The list asks for its next page straight away and adds what comes: that page is empty
        StandIn.awaitFetchesEnd()
        MainScreen.draw(activity)
        assertEquals(listOf("Contract.pdf"), texts(screen).filter { it == "Contract.pdf" })
    }

    @Test
    fun theWorkspaceListStaysUnfilteredWhenTheAppComesBackToIt() {
        // Website's stored filter; the user goes back from its folder to the workspace list, leaves the app and comes back
        AppPreferences.requireInstance().setDocumentsFilter(DocumentFilter(10, underReview = true))
        browse()
        StandIn.awaitFetchesEnd()
        MainScreen.tap(section.requireView().findViewById(R.id.relative_layout))
        StandIn.awaitTrue("the workspace list") { texts(section.requireView()).containsAll(listOf("Website", "Launch")) }
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
        StandIn.awaitFetchesEnd()
        MainScreen.draw(activity)
        val browse = all(activity.supportFragmentManager.fragments).filterIsInstance<DocumentBrowseFragment>().single()
        assertEquals(string(R.string.my_documents), browse.requireView().findViewById<TextView>(R.id.list_subtitle_text).text.toString())
    }

    @Test
    fun filtersNarrowTheListToMatchingFiles() {
        fun filtered(filter: DocumentFilter): List<String> {
            AppPreferences.requireInstance().setDocumentsFilter(filter)
            val sync = FilteredDocumentsSync(10, 1)
            assertTrue(StandIn.sync(sync))
            return sync.result!!.contents!!.map { it.fileName }
        }
        assertEquals(listOf("Brief.txt", "Contract.pdf", "Budget.xlsx"), filtered(DocumentFilter(10)))
        assertEquals(listOf("Brief.txt", "Budget.xlsx"), filtered(DocumentFilter(10, fileFormats = hashSetOf("excel", "text"))))
        assertEquals(listOf("Budget.xlsx"), filtered(DocumentFilter(10, startDate = 1769904000000L, endDate = 1769990400000L)))
    }

    @Test
    fun aParticipantApprovesTheCurrentStepOnTheReviewScreenAndTheReviewMovesOn() {
        browse()
        MainScreen.tap(section.requireView().findViewById(R.id.fragment_document_documentReviewFab))
        val reviews = ScreenSteps.follow(activity, DocumentReviewListActivity::class.java)
        ScreenSteps.tapText(reviews.window.decorView, "Contract.pdf")
        val screen = ScreenSteps.follow(reviews, DocumentReviewDetailsActivity::class.java)
        val legal = screen.findViewById<DocumentReviewStepSegment>(R.id.reviewStep1)
        StandIn.awaitTrue("the review's first step") { legal.leftText.toString() == "Legal" }
        MainScreen.tap(legal.findViewById(R.id.review_approve_step))
        MainScreen.tap(dialog<FinishDocumentReviewDialog>(screen).positiveButton)
        StandIn.awaitTrue("the next step") { AppDatabase.get().documentReviewDao().getWithParts(700)?.getCurrentStep()?.name == "Board" }
        assertTrue(AppDatabase.get().documentReviewDao().getWithParts(700)!!.steps[0].isFinishedByUser(1))
    }

    @Test
    fun aParticipantFinishesHerPartOfAReviewWithoutStepsFromTheReviewScreen() {
        browse()
        MainScreen.tap(section.requireView().findViewById(R.id.fragment_document_documentReviewFab))
        val reviews = ScreenSteps.follow(activity, DocumentReviewListActivity::class.java)
        ScreenSteps.tapText(reviews.window.decorView, "Budget.xlsx")
        val screen = ScreenSteps.follow(reviews, DocumentReviewDetailsActivity::class.java)
        // The screen's button takes taps once the review is bound (its participants' count shows)
        StandIn.awaitTrue("the review") { ScreenSteps.findText(screen.window.decorView, "0/2") != null }
        MainScreen.tap(screen.findViewById(R.id.fab))
        val finish = dialog<FinishDocumentReviewDialog>(screen)
        finish.requireView().findViewById<EditText>(R.id.document_review_comment).setText("Fine by me")
        MainScreen.tap(finish.positiveButton)
        StandIn.awaitTrue("her part finished") { AppDatabase.get().documentReviewDao().getWithParts(701)?.finishedByUser == true }
        val review = AppDatabase.get().documentReviewDao().getWithParts(701)!!
        assertEquals(listOf(true, false), review.participants.sortedBy { it.user.userId }.map { it.isFinished() })
        assertFalse(review.finished)
        StandIn.awaitTrue("the finish button gone") { screen.findViewById<View>(R.id.fab).visibility != View.VISIBLE }
    }

    @Test
    fun aReviewIsStartedFromATemplateOnTheCreateReviewScreen() {
        val details = details("Budget.xlsx") as FragmentActivity
        val menu = details.findViewById<Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the review item") { menu.findItem(R.id.menu_send_to_review)?.isVisible == true }
        assertTrue(menu.performIdentifierAction(R.id.menu_send_to_review, 0))
        val create = ScreenSteps.follow(details, CreateReviewActivity::class.java)
        ScreenSteps.tapText(create.window.decorView, string(R.string.workflow_review))
        fun steps() = create.supportFragmentManager.fragments.filterIsInstance<CreateReviewWorkflowFragment>().singleOrNull()?.view?.let { (it as ViewGroup).getChildAt(2) as ViewGroup }
        StandIn.awaitTrue("the first template's steps") { steps()?.childCount == 2 }
        MainScreen.tap(create.findViewById(R.id.pager_subtitle))

        StandIn.awaitTrue("the review") { AppDatabase.get().documentReviewDao().getAll().any { it.documentId == 42L && it.id != 701L } }
        val stored = AppDatabase.get().documentReviewDao().getAll().single { it.documentId == 42L && it.id != 701L }
        val review = AppDatabase.get().documentReviewDao().getWithParts(stored.id)!!
        assertEquals(listOf("Legal", "Board"), review.steps.map { it.name })
        assertEquals("Legal", review.getCurrentStep()!!.name)
        assertTrue(review.steps[0].isParticipant(2) && review.steps[1].isParticipant(1))

        // Back on the Documents screen, the review (she takes its second step) is among her reviews
        StandIn.awaitTrue("the create screen closed") { create.isFinishing }
        ScreenSteps.back(create, details)
        details.onBackPressedDispatcher.onBackPressed()
        ScreenSteps.back(details, activity)
        MainScreen.tap(section.requireView().findViewById(R.id.fragment_document_documentReviewFab))
        val reviews = ScreenSteps.follow(activity, DocumentReviewListActivity::class.java)
        StandIn.awaitTrue("the review among hers") { texts(reviews.window.decorView).count { it == "Budget.xlsx" } == 2 }
    }

    @Test
    fun aDocumentIsPickedFromTheWorkspacesFolderForAPlanlet() {
        activity = MainScreen.start()
        val plan = MainScreen.open(activity, string(R.string.plan)).requireView()
        ScreenSteps.tapText(plan, string(R.string.menu_subtool_plan))
        ScreenSteps.tapText(plan, "Build")
        val details = ScreenSteps.follow(activity, PlanletDetailsActivity::class.java)
        ScreenSteps.detailsMenu(details, string(R.string.file_attachments))
        val picker = ScreenSteps.follow(details, PickAttachmentActivity::class.java)
        ScreenSteps.tapText(dialog<DialogFragment>(picker).requireDialog().window!!.decorView, string(R.string.documents))
        val pick = ScreenSteps.follow(picker, PickDocumentActivity::class.java)
        ScreenSteps.tapText(pick.window.decorView, "Brief.pdf")
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals(43L, shadowOf(pick).resultIntent.getParcelableExtra<PickAttachment>("pickedAttachment")!!.documentId)
        assertTrue(pick.isFinishing)
    }

    @Test
    fun aDocumentIsRenamedDescribedFollowedAndDownloadedOnItsScreen() {
        val screen = details("Contract.pdf")
        val title = screen.findViewById<View>(R.id.header_container).findViewById<EditText>(R.id.title)
        // The document's fetch ends with its workspace's policies; its screen is bound by then
        StandIn.awaitTrue("the document's name") { title.text.toString() == "Contract.pdf" && AppDatabase.get().dlpPolicyDao().get(5) != null }
        StandIn.awaitFetchesEnd()
        title.requestFocus()
        title.setText("Signed contract.pdf")
        MainScreen.tap(screen.findViewById(R.id.second_button))
        StandIn.awaitTrue("the new name on the server") { serverDocument(41).fileName == "Signed contract.pdf" }

        val description = screen.findViewById<ExpandableTextSegment>(R.id.expandable_segment).expandableContentView as EditText
        description.requestFocus()
        description.setText("Both parties signed")
        StandIn.awaitTrue("the description on the server") { serverDocument(41).description == "Both parties signed" }

        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the follow sent") { menu.performIdentifierAction(R.id.menu_follow, 0) }
        StandIn.awaitTrue("the document followed on the server") {
            StandIn.call<List<ApiFollowedArtifact>> { PPApplication.getApiClient().getFollowedArtifacts(it) }.map { it.artifactId } == listOf("41")
        }

        MainScreen.tap(screen.findViewById(R.id.details_toolbar_title_right))
        StandIn.awaitTrue("the file handed to a viewer") { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("Signed by both", DocumentUtils.getFileForDocument(AppDatabase.get().documentDao()[41]!!).readText())
    }

    @Test
    fun aDocumentsVersionsAreListedOnItsScreen() {
        val screen = details("Budget.xlsx") as FragmentActivity
        fun versions() = screen.findViewById<View>(R.id.fifth_segment)
        StandIn.awaitTrue("the versions") { versions()?.isShown == true && versions().findViewById<TextView>(R.id.right_text).text.toString() == "2" }
        MainScreen.tap(versions())
        val list = (dialog<DocumentFolderDialog>(screen).requireDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("2  ·  Ada Lind", "1  ·  Bo Ek"), (0 until list.count).map { list.getItem(it).toString().substringBeforeLast("  ·  ") })
    }

    @Test
    fun aDownloadThatTheDocumentsPolicyHoldsBackShowsItsWarningAndReportsTheEvent() {
        var reported: Boolean? = null
        val listener = object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) { if (syncUpload is PostDlpEvent) reported = syncUpload.isSuccess }
        }
        SyncManager.getInstance().addSyncListener(listener)
        val screen = details("Budget.xlsx") as FragmentActivity
        StandIn.awaitTrue("the document's policy") { AppDatabase.get().dlpPolicyDao().get(5) != null }
        StandIn.awaitFetchesEnd()
        MainScreen.tap(screen.findViewById(R.id.details_toolbar_title_right))

        StandIn.awaitTrue("the warning") { "Budgets stay on the server" in texts(dialog<MessageDialog>(screen).requireView()) }
        StandIn.awaitTrue("the event reported") { reported == true }
        SyncManager.getInstance().removeSyncListener(listener)
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun aDownloadThatCannotBeSavedClosesWithoutOpeningAViewer() {
        // A plain file stands where the app keeps its documents folder: the download has nowhere to go
        File(PPApplication.getApp().filesDir, "documents").writeText("")
        val screen = details("Contract.pdf")
        StandIn.awaitTrue("the document's policy") { AppDatabase.get().dlpPolicyDao().get(5) != null }
        StandIn.awaitFetchesEnd()
        MainScreen.tap(screen.findViewById(R.id.details_toolbar_title_right))

        StandIn.awaitTrue("the download's progress") { ShadowDialog.getLatestDialog() is ProgressDialogHolder }
        StandIn.awaitTrue("the progress closed") { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun aDocumentFoundBySearchIsVisitedAndShowsThatTheUserFollowsIt() {
        // Elsewhere the user followed the contract
        StandIn.call<ResponseBody> { PPApplication.getApiClient().submitForm("""{"project_id": 10, "action": "follow",
            "data": [{"artifact_type": "document", "artifact_id": 41}]}""".toRequestBody("application/json".toMediaType()), it) }

        val activity = MainScreen.start()
        ScreenSteps.searchAndOpen(activity, "contract", "Contract.pdf")
        val screen = ScreenSteps.follow(activity, DocumentDetailsActivity::class.java)
        StandIn.awaitTrue("the visit among the recent documents") {
            StandIn.call<List<ApiDocumentV1>> { PPApplication.getApiClient().getDocumentsV1(it) }.map { it.id } == listOf(41L)
        }
        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the document shown as followed") { menu.findItem(R.id.menu_follow)?.title == screen.getString(R.string.remove_from_follow) }
    }
}
