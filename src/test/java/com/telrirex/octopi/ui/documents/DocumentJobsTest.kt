package com.telrirex.octopi.ui.documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.fetch.ProjectFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer
import com.telrirex.octopi.sync.api_models.ApiFollowedArtifact
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import folder.UploadFileDialog
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.sync.fetch.DocumentContainerSync
import app.sync.fetch.DocumentReviewFetch
import app.sync.fetch.DocumentVersionsFetch
import app.sync.fetch.DocumentSync2
import app.sync.fetch.DlpPolicySync
import belvenor.FilteredDocumentsSync
import com.google.gson.JsonParser
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.documents.filters.DocumentFilter
import com.telrirex.octopi.utils.DocumentUtils
import com.telrirex.octopi.ui.documents.review.CreateReviewActivity
import com.telrirex.octopi.ui.documents.review.CreateReviewWorkflowFragment
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity
import com.telrirex.octopi.ui.documents.review.DocumentReviewStepSegment
import com.telrirex.octopi.ui.documents.review.FinishDocumentReviewDialog
import dialog.folder.CreateFolderDialog
import dialogs.MessageDialog
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.sync.uploads.documents.PostDlpEvent
import documents.DocumentFolderDialog
import androidx.appcompat.app.AlertDialog
import app.sync.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Path
import app.sync.MainScreen
import app.sync.ScreenSteps
import com.telrirex.octopi.sync.api_models.ApiDocumentV1
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody

/**
 * The document jobs against the stand-in server, seeded with a folder of the Website workspace
 * holding a PDF in review (Ada's) and a spreadsheet (Bo's), and the PDF's two-step review.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentJobsTest {
    private fun document(id: Long, containerId: Long?, type: String, name: String, createdBy: Long, created: Long, reviewId: Long?) = """
        {"id": $id, "container_id": $containerId, "project_id": 10, "ver_nr": null, "type": "$type", "third_party_type": null,
         "color": null, "file_name": "$name", "os_file_name": "$name", "folder_name": "", "mime": null, "description": null,
         "url_link": null, "num_comments": 0, "size": 0, "modified_by": null, "modified_by_text": null, "created_by": $createdBy,
         "created_by_text": "", "modified_time": $created, "created_time": $created, "is_locked": false, "can_unlock": false,
         "is_signed": false, "access": "write", "ongoing_review_id": $reviewId, "has_finished_reviews": false, "policy": null,
         "review": null, "latest_review_id": null}"""

    private fun step(id: Long, iter: Int, name: String, current: Boolean, participant: Long) = """
        {"id": $id, "is_current": $current, "name": "$name", "due_date": "2027-01-10", "status": "pending", "step_iter": $iter,
         "participants": [{"id": $participant, "name": "", "img_src": "", "status": "pending", "comments": []}]}"""

    private fun version(number: Int, userName: String, time: Long) = """
        {"id": "90$number", "doc_id": 602, "descr": null, "timestamp": $time, "type": "file", "size": "10", "ver_nr": "$number",
         "user_id": "${if (userName == "Ada Lind") 1 else 2}", "user_name": "$userName"}"""

    /** The seed in stubs/server with this test's data added, written to a temporary file. */
    private fun seed(): Path {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.add("documents", JsonParser.parseString("[" + listOf(
            document(600, null, "folder", "Specs", 1, 1767225600, null),
            document(601, 600, "file", "Contract.pdf", 1, 1767225600, 700).replace("}", ", \"content\": \"Signed by both\"}"),
            document(602, 600, "file", "Budget.xlsx", 2, 1769904000, null).replace("\"ver_nr\": null", "\"ver_nr\": \"2\"")
                .replace("\"policy\": null", "\"policy\": {\"policy_id\": 5}")
                .replace("}", ", \"versions\": [${version(1, "Bo Ek", 1769904000)}, ${version(2, "Ada Lind", 1769990400)}]}")).joinToString(",") + "]"))
        seed.add("reviews", JsonParser.parseString("""[{"id": 700, "name": "Contract check", "message": "", "review_finished": false,
            "review_finished_by_user": false, "can_add_comment": true, "is_user_participant": true, "initiator_name": "Bo Ek",
            "initiator": 2, "doc_id": 601, "due_time": 1800000000, "participants": [],
            "steps": [${step(710, 1, "Legal", true, 1)}, ${step(711, 2, "Board", false, 2)}]},
            {"id": 701, "name": "Wording", "message": "", "review_finished": false, "review_finished_by_user": false, "can_add_comment": true,
             "is_user_participant": true, "initiator_name": "Bo Ek", "initiator": 2, "doc_id": 601, "due_time": 1800000000, "steps": [],
             "participants": [{"id": 1, "name": "Ada Lind", "img_src": "", "status": "pending", "comments": []},
                              {"id": 2, "name": "Bo Ek", "img_src": "", "status": "pending", "comments": []}]}]"""))
        seed.add("review_templates", JsonParser.parseString("""[{"id": 800, "project_id": 10, "name": "Two-step check", "message": "",
            "progress_mode": "sequential", "is_review_lock": false, "steps": [
            {"id": "s1", "name": "Legal", "due_in_days": 3, "participants": [{"id": 2, "name": "Bo Ek", "img_src": "", "status": "", "comments": []}]},
            {"id": "s2", "name": "Board", "due_in_days": 7, "participants": [{"id": 1, "name": "Ada Lind", "img_src": "", "status": "", "comments": []}]}]}]"""))
        seed.add("dlp_policies", JsonParser.parseString("""[{"id": 5, "project_id": 10, "name": "Confidential",
            "rules": [{"user_event": "ANY_DOWNLOAD", "is_block": true, "warning_message": "Budgets stay on the server"}]}]"""))
        seed.getAsJsonArray("projects")[0].asJsonObject.add("tools",
            JsonParser.parseString("""{"documents": {"container_id": 600, "access": "write"}}"""))
        return File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath()
    }

    @get:Rule
    val server = StandIn.signedIn(seed(), closeDatabase = false)

    private fun awaitTrue(what: String, condition: () -> Boolean) = StandIn.awaitTrue(what, condition)

    private val activity get() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun serverDocument(id: Long) = StandIn.call<ApiDocument> { PPApplication.getApiClient().getDocument(id, it) }

    private fun serverFolder(id: Long) =
        StandIn.call<ApiDocumentContainer> { PPApplication.getApiClient().getDocumentContainer(id, it) }.contents!!.map { it.fileName }

    @Test
    fun aFolderIsBrowsedAndAFolderCreatedInIt() {
        val loader = DocumentBrowseLoader(600)
        var names: Set<String> = emptySet()
        loader.observeForever { data -> names = data?.documents?.map { it.name }?.toSet() ?: emptySet() }
        SyncManager.getInstance().fetch(DocumentContainerSync(600))
        awaitTrue("the folder's files") { names == setOf("Contract.pdf", "Budget.xlsx") }

        val dialog = CreateFolderDialog.newInstance(10, 600)
        dialog.showDialog(activity.supportFragmentManager)
        awaitTrue("the dialog") { dialog.view != null }
        dialog.requireView().findViewById<EditText>(R.id.name_input).setText(" Drafts ")
        dialog.positiveButton.performClick()
        awaitTrue("the new folder") { names == setOf("Contract.pdf", "Budget.xlsx", "Drafts") }
        SyncManager.getInstance().fetch(DocumentContainerSync(600))
        awaitTrue("the folder as the server keeps it") { names.size == 3 && "Drafts" in names }
    }

    @Test
    fun filtersNarrowTheListToMatchingFiles() {
        fun filtered(filter: DocumentFilter): List<String> {
            AppPreferences.requireInstance().setDocumentsFilter(filter)
            val sync = FilteredDocumentsSync(10, 1)
            assertTrue(StandIn.sync(sync))
            return sync.result!!.contents!!.map { it.fileName }
        }
        assertEquals(listOf("Contract.pdf", "Budget.xlsx"), filtered(DocumentFilter(10)))
        assertEquals(listOf("Contract.pdf"), filtered(DocumentFilter(10, underReview = true)))
        assertEquals(listOf("Budget.xlsx"), filtered(DocumentFilter(10, fileFormats = hashSetOf("xlsx"))))
        assertEquals(listOf("Budget.xlsx"), filtered(DocumentFilter(10, startDate = 1769904000000L, endDate = 1769990400000L)))
    }

    @Test
    fun aParticipantApprovesTheCurrentStepOnTheReviewScreenAndTheReviewMovesOn() {
        assertTrue(StandIn.sync(DocumentReviewFetch(700)))
        val screen = Robolectric.buildActivity(DocumentReviewDetailsActivity::class.java, DocumentReviewDetailsActivity.createIntentWithReview(601, 700)).setup().get()
        val legal = screen.findViewById<DocumentReviewStepSegment>(R.id.reviewStep1)
        awaitTrue("the review's first step") { legal.leftText.toString() == "Legal" }
        legal.findViewById<View>(R.id.review_approve_step).performClick()

        fun dialog() = legal.findFragment<Fragment>().parentFragmentManager.fragments.filterIsInstance<FinishDocumentReviewDialog>().singleOrNull()
        awaitTrue("the dialog") { dialog()?.view != null }
        dialog()!!.positiveButton.performClick()
        awaitTrue("the next step") { AppDatabase.get().documentReviewDao().getWithParts(700)?.getCurrentStep()?.name == "Board" }
        assertTrue(AppDatabase.get().documentReviewDao().getWithParts(700)!!.steps[0].isFinishedByUser(1))
    }

    @Test
    fun aParticipantFinishesHerPartOfAReviewWithoutStepsFromTheReviewScreen() {
        assertTrue(StandIn.sync(DocumentReviewFetch(701)))
        val screen = Robolectric.buildActivity(DocumentReviewDetailsActivity::class.java, DocumentReviewDetailsActivity.createIntentWithReview(601, 701)).setup().get()
        val fab = screen.findViewById<View>(R.id.fab)
        awaitTrue("the finish button") { fab.visibility == View.VISIBLE }
        fab.performClick()

        fun dialog() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<FinishDocumentReviewDialog>().singleOrNull()
        awaitTrue("the dialog") { dialog()?.view != null }
        dialog()!!.requireView().findViewById<EditText>(R.id.document_review_comment).setText("Fine by me")
        dialog()!!.positiveButton.performClick()
        awaitTrue("her part finished") { AppDatabase.get().documentReviewDao().getWithParts(701)?.finishedByUser == true }
        val review = AppDatabase.get().documentReviewDao().getWithParts(701)!!
        assertEquals(listOf(true, false), review.participants.sortedBy { it.user.userId }.map { it.isFinished() })
        assertFalse(review.finished)
        awaitTrue("the finish button gone") { fab.visibility != View.VISIBLE }
    }

    @Test
    fun aReviewIsStartedFromATemplateOnTheCreateReviewScreen() {
        assertTrue(StandIn.sync(DocumentContainerSync(600)))
        val create = Robolectric.buildActivity(CreateReviewActivity::class.java, CreateReviewActivity.createIntent(10, AppDatabase.get().documentDao()[602]!!)).setup().get()
        create.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        fun steps() = create.supportFragmentManager.fragments.filterIsInstance<CreateReviewWorkflowFragment>().singleOrNull()?.view?.let { (it as ViewGroup).getChildAt(2) as ViewGroup }
        awaitTrue("the first template's steps") { steps()?.childCount == 2 }
        create.findViewById<View>(R.id.pager_subtitle).performClick()

        awaitTrue("the review") { AppDatabase.get().documentReviewDao().getAll().any { it.documentId == 602L } }
        val stored = AppDatabase.get().documentReviewDao().getAll().single { it.documentId == 602L }
        val review = AppDatabase.get().documentReviewDao().getWithParts(stored.id)!!
        assertEquals(listOf("Legal", "Board"), review.steps.map { it.name })
        assertEquals("Legal", review.getCurrentStep()!!.name)
        assertTrue(review.steps[0].isParticipant(2) && review.steps[1].isParticipant(1))
    }

    @Test
    fun aFileIsUploadedIntoAFolder() {
        val file = File(PPApplication.getApp().cacheDir, "Minutes.txt").apply { writeText("Agreed") }
        UploadFileDialog.newInstance(10, 600, Uri.fromFile(file), false).show(activity.supportFragmentManager)
        awaitTrue("the file in the folder on the server") { "Minutes.txt" in serverFolder(600) }
        awaitTrue("the file in the folder") { AppDatabase.get().documentDao().getList(600).any { it.name == "Minutes.txt" } }
    }

    @Test
    fun aDocumentIsPickedFromTheWorkspacesFolder() {
        val project = ProjectFetch(10).also { assertTrue(StandIn.sync(it)) }.project!!
        val pick = Robolectric.buildActivity(PickDocumentActivity::class.java, PickDocumentActivity.createIntent(project)).setup().get()
        val list = pick.findViewById<RecyclerView>(R.id.list_recycler_view)
        fun row(name: String) = list.children.firstOrNull { (it.tag as? DocumentBrowseItem)?.document?.name == name }
        awaitTrue("the folder's files") { row("Budget.xlsx") != null }
        row("Budget.xlsx")!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals(602L, shadowOf(pick).resultIntent.getParcelableExtra<PickAttachment>("pickedAttachment")!!.documentId)
        assertTrue(pick.isFinishing)
    }

    @Test
    fun aDocumentIsRenamedDescribedFollowedAndDownloadedOnItsScreen() {
        val details = Robolectric.buildActivity(DocumentDetailsActivity::class.java, DocumentDetailsActivity.createIntent(601)).setup()
        val screen = details.get()
        val title = screen.findViewById<View>(R.id.header_container).findViewById<EditText>(R.id.title)
        awaitTrue("the document's name") { title.text.toString() == "Contract.pdf" }
        title.requestFocus()
        title.setText("Signed contract.pdf")
        screen.findViewById<View>(R.id.second_button).performClick()
        awaitTrue("the new name on the server") { serverDocument(601).fileName == "Signed contract.pdf" }

        val description = screen.findViewById<ExpandableTextSegment>(R.id.expandable_segment).expandableContentView as EditText
        description.requestFocus()
        description.setText("Both parties signed")
        awaitTrue("the description on the server") { serverDocument(601).description == "Both parties signed" }

        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        awaitTrue("the follow sent") { menu.performIdentifierAction(R.id.menu_follow, 0) }
        awaitTrue("the document followed on the server") {
            StandIn.call<List<ApiFollowedArtifact>> { PPApplication.getApiClient().getFollowedArtifacts(it) }.map { it.artifactId } == listOf("601")
        }

        screen.findViewById<View>(R.id.details_toolbar_title_right).performClick()
        awaitTrue("the file handed to a viewer") { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("Signed by both", DocumentUtils.getFileForDocument(AppDatabase.get().documentDao()[601]!!).readText())
        details.destroy()
    }

    @Test
    fun aDocumentsVersionsAreListedOnItsScreen() {
        assertTrue(StandIn.sync(DocumentVersionsFetch(602)))
        val details = Robolectric.buildActivity(DocumentDetailsActivity::class.java, DocumentDetailsActivity.createIntent(602)).setup()
        val screen = details.get()
        fun versions() = screen.findViewById<View>(R.id.fifth_segment)
        awaitTrue("the versions") { versions()?.visibility == View.VISIBLE && versions().findViewById<TextView>(R.id.right_text).text.toString() == "2" }
        versions().performClick()

        fun dialog() = versions().findFragment<Fragment>().parentFragmentManager.findFragmentByTag(DocumentFolderDialog.TAG) as DocumentFolderDialog?
        awaitTrue("the dialog") { dialog()?.dialog?.isShowing == true }
        val list = (dialog()!!.requireDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("2  ·  Ada Lind", "1  ·  Bo Ek"), (0 until list.count).map { list.getItem(it).toString().substringBeforeLast("  ·  ") })
        details.destroy()
    }

    @Test
    fun aDownloadThatTheDocumentsPolicyHoldsBackShowsItsWarningAndReportsTheEvent() {
        var reported: Boolean? = null
        val listener = object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) { if (syncUpload is PostDlpEvent) reported = syncUpload.isSuccess }
        }
        SyncManager.getInstance().addSyncListener(listener)
        assertTrue(StandIn.sync(DocumentSync2(602)) && StandIn.sync(DlpPolicySync(10)))
        val details = Robolectric.buildActivity(DocumentDetailsActivity::class.java, DocumentDetailsActivity.createIntent(602)).setup()
        val screen = details.get()
        val title = screen.findViewById<View>(R.id.header_container).findViewById<EditText>(R.id.title)
        awaitTrue("the document") { title.text.toString() == "Budget.xlsx" }
        screen.findViewById<View>(R.id.details_toolbar_title_right).performClick()

        fun texts(view: View): List<String> = if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.text?.toString())
        awaitTrue("the warning") { screen.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().singleOrNull()?.view?.let { "Budgets stay on the server" in texts(it) } == true }
        awaitTrue("the event reported") { reported == true }
        SyncManager.getInstance().removeSyncListener(listener)
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        details.destroy()
    }

    @Test
    fun aDocumentFoundBySearchIsVisitedAndShowsThatTheUserFollowsIt() {
        // Elsewhere the user followed the contract
        StandIn.call<ResponseBody> { PPApplication.getApiClient().submitForm("""{"project_id": 10, "action": "follow",
            "data": [{"artifact_type": "document", "artifact_id": 601}]}""".toRequestBody("application/json".toMediaType()), it) }

        val activity = MainScreen.start()
        ScreenSteps.searchAndOpen(activity, "contract", "Contract.pdf")
        val screen = ScreenSteps.follow(activity, DocumentDetailsActivity::class.java)
        awaitTrue("the visit among the recent documents") {
            StandIn.call<List<ApiDocumentV1>> { PPApplication.getApiClient().getDocumentsV1(it) }.map { it.id } == listOf(601L)
        }
        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        awaitTrue("the document shown as followed") { menu.findItem(R.id.menu_follow)?.title == screen.getString(R.string.remove_from_follow) }
    }
}
