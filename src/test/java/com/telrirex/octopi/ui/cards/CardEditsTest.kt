package com.telrirex.octopi.ui.cards

import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.customfield.dialog.MultiSelectFieldDialog
import app.customfield.dialog.NumberFieldDialog
import app.customfield.dialog.SingleSelectFieldDialog
import app.customfield.dialog.TextFieldDialog
import app.sync.MainScreen
import app.sync.StandIn
import app.sync.ScreenSteps
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.data.MultiSelectFieldValue
import com.telrirex.octopi.data.SingleSelectFieldValue
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import androidx.appcompat.widget.Toolbar
import com.telrirex.octopi.sync.uploads.checklists.UpdateChecklistItem
import com.telrirex.octopi.uiglobal.views.ChecklistView
import com.woxthebox.draglistview.DragListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue
import org.junit.After
import org.junit.Rule
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.pick.label.PickLabelDialog

/** The card details edits on screen (dates, points, label, block, custom fields, checklist) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CardEditsTest {
    @get:Rule val standIn = StandIn.signedIn()

    /**
     * Lets the app finish with the server's answers (the offline queue drops its rows on another
     * thread) before the rule closes the database; a refused upload may keep its row.
     */
    @After
    fun settle() {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline && (SyncManager.getInstance().isSyncing || AppDatabase.get().offlineableSyncUploadDao().getAll().isNotEmpty())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun cardOnServer() = CardScreen.cardOnServer(200)

    /** Opens the user's card from My work and gives its details tab once the card shows there. */
    private fun open(): CardDetailsTabFragment =
        CardScreen.open().childFragmentManager.fragments.filterIsInstance<CardDetailsTabFragment>().single()

    /** Taps the details menu's item [text]. */
    private fun menu(details: CardDetailsTabFragment, text: Int) =
        CardScreen.detailsMenu(details.requireParentFragment() as CardDetailsFragment, details.getString(text))

    /** The dialog that [open] shows, once it has its view. */
    private inline fun <reified T : Fragment> dialog(details: CardDetailsTabFragment, open: () -> Unit): T {
        open()
        val shown = { details.parentFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }
        StandIn.awaitTrue(T::class.java.simpleName) { shown()?.view != null }
        return shown()!!
    }

    private fun allViews(view: View): List<View> = listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList())

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /** A list row once the list has laid it out; a list still waiting for its layout is laid out now. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        StandIn.awaitTrue("row $position") {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, list.measuredHeight)
            }
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapRow(list: RecyclerView, position: Int) = MainScreen.tap(row(list, position))

    private fun saveButton(details: CardDetailsTabFragment) =
        (details.requireParentFragment() as CardDetailsFragment).inlineEditToolbar.findViewById<View>(R.id.second_button)

    /** Adds two items to card 200's checklist on the server, opens the card and gives the checklist's list, expanded. */
    private fun openChecklist(): Pair<CardDetailsTabFragment, RecyclerView> {
        for (title in listOf("Proofread", "Publish")) {
            StandIn.call<ApiCard> { PPApplication.getApiClient().createCardChecklistItem(200, title, it) }
        }
        val details = open()
        val checklist = details.requireView().findViewById<ChecklistView>(R.id.details_checklist)
        val list = checklist.findViewById<DragListView>(R.id.checklist_drag_list).recyclerView
        StandIn.awaitTrue("the checklist") { list.adapter!!.itemCount == 2 }
        MainScreen.tap(checklist.findViewById(R.id.checklist_header))
        return Pair(details, list)
    }

    private fun checklistOnServer() = cardOnServer().checklist!!.items!!

    /** The segment that shows the custom field [fieldId], once the card's fields have arrived. */
    private fun fieldSegment(details: CardDetailsTabFragment, fieldId: String): View {
        val segment = { views<View>(details.requireView()).firstOrNull { (it.getTag(R.id.custom_field_view) as? CustomField)?.fieldId == fieldId } }
        StandIn.awaitTrue("the $fieldId field") { segment() != null }
        return segment()!!
    }

    private fun customValue(fieldId: String) = cardOnServer().customFields!![fieldId]

    @Test
    fun dueDatePickedReachesTheServer() {
        val details = open()
        val picker = dialog<DatePickerDialog>(details) { menu(details, R.string.due_date) }
        picker.requireView().findViewById<DatePicker>(R.id.date_picker).updateDate(2027, 2, 15)
        MainScreen.tap(picker.positiveButton)
        StandIn.awaitTrue("the due date on the server") { cardOnServer().dueDate?.toString("yyyy-MM-dd") == "2027-03-15" }

        // Cancel keeps the date; Clear clears it
        ScreenSteps.tapText(dialog<DatePickerDialog>(details) { menu(details, R.string.due_date) }.requireView(), details.getString(R.string.cancel))
        settle()
        assertEquals("2027-03-15", cardOnServer().dueDate?.toString("yyyy-MM-dd"))
        ScreenSteps.tapText(dialog<DatePickerDialog>(details) { menu(details, R.string.due_date) }.requireView(), details.getString(R.string.clear))
        StandIn.awaitTrue("the due date cleared on the server") { cardOnServer().dueDate == null }
    }

    @Test
    fun pointsPickedReachTheServer() {
        val details = open()
        val points = dialog<PointsEstimateDialog>(details) { menu(details, R.string.menu_points_estimate) }
        tapRow(points.requireView().findViewById(R.id.points_list), Card.POINTS_ESTIMATES.toList().indexOf(3f))
        StandIn.awaitTrue("the points on the server") { cardOnServer().estimate == 3f }
    }

    @Test
    fun labelPickedReachesTheServer() {
        val details = open()
        val labels = dialog<PickLabelDialog>(details) { menu(details, R.string.menu_apply_label) }
        val list = labels.requireView().findViewById<ListView>(R.id.labelListView)
        // The first row is "no label"; the next are the board's labels from id 0.
        StandIn.awaitTrue("the labels") { list.childCount > 3 }
        MainScreen.tap(list.getChildAt(3).findViewById(R.id.container))
        StandIn.awaitTrue("the label on the server") { cardOnServer().labelId == 2 }
    }

    @Test
    fun blockReasonReachesTheServer() {
        val details = open()
        val block = dialog<BlockReasonDialog>(details) { menu(details, R.string.menu_blocked) }
        block.requireView().findViewById<EditText>(R.id.block_reason_edit).setText("Waiting for the texts")
        MainScreen.tap(block.positiveButton)
        StandIn.awaitTrue("the block on the server") { cardOnServer().let { it.isBlocked && it.isBlockedReason == "Waiting for the texts" } }

        // Cancel keeps the block; Clear lifts it
        ScreenSteps.tapText(dialog<BlockReasonDialog>(details) { menu(details, R.string.menu_blocked) }.requireView(), details.getString(R.string.cancel))
        settle()
        assertEquals(true, cardOnServer().isBlocked)
        ScreenSteps.tapText(dialog<BlockReasonDialog>(details) { menu(details, R.string.menu_blocked) }.requireView(), details.getString(R.string.clear))
        StandIn.awaitTrue("the block lifted on the server") { !cardOnServer().isBlocked }
    }

    @Test
    fun textFieldEditReachesTheServer() {
        val details = open()
        val text = dialog<TextFieldDialog>(details) { MainScreen.tap((fieldSegment(details, "notes") as ExpandableTextSegment).expandableContentView as View) }
        text.requireView().findViewById<EditText>(R.id.searchInput).setText("Check the header")
        MainScreen.tap(text.positiveButton)
        StandIn.awaitTrue("the text on the server") { customValue("notes")?.asString == "Check the header" }
    }

    @Test
    fun numberFieldEditReachesTheServer() {
        val details = open()
        // Its config asks for a thousand separator.
        assertEquals("1,200", fieldSegment(details, "budget").findViewById<TextView>(R.id.right_text).text.toString())
        val number = dialog<NumberFieldDialog>(details) { MainScreen.tap(fieldSegment(details, "budget")) }
        number.requireView().findViewById<EditText>(R.id.searchInput).setText("2500")
        MainScreen.tap(number.positiveButton)
        StandIn.awaitTrue("the number on the server") { customValue("budget")?.asDouble == 2500.0 }
    }

    @Test
    fun singleSelectPickReachesTheServer() {
        val details = open()
        val select = dialog<SingleSelectFieldDialog>(details) { MainScreen.tap(fieldSegment(details, "priority")) }
        // The clear entry comes first while an option is selected: Low, then High.
        tapRow(views<RecyclerView>(select.requireView()).single(), 2)
        StandIn.awaitTrue("the option on the server") { (customValue("priority") as? JsonObject)?.get("id")?.asInt == 2 }
    }

    @Test
    fun multiSelectPicksReachTheServer() {
        val details = open()
        val select = dialog<MultiSelectFieldDialog>(details) { MainScreen.tap(fieldSegment(details, "platforms")) }
        tapRow(views<RecyclerView>(select.requireView()).single(), 1)
        MainScreen.tap(select.requireView().findViewById(R.id.primary_text))
        StandIn.awaitTrue("the options on the server") { customValue("platforms")?.asJsonArray?.map { it.asJsonObject["name"].asString } == listOf("Web", "Mobile") }
    }

    @Test
    fun refusedFieldEditGoesBack() {
        val details = open()
        val text = dialog<TextFieldDialog>(details) { MainScreen.tap((fieldSegment(details, "notes") as ExpandableTextSegment).expandableContentView as View) }
        var upload: SyncUpload? = null
        SyncManager.getInstance().addListener(object : SyncListener.Listener {
            override fun onUploadDone(syncUpload: SyncUpload) { if (syncUpload is SetCustomFieldValue) upload = syncUpload }
        })
        // Someone else deletes the card, so the server refuses the change.
        StandIn.call<Map<String, Long>> { PPApplication.getApiClient().deleteCard(200, it) }
        text.requireView().findViewById<EditText>(R.id.searchInput).setText("Check the header")
        MainScreen.tap(text.positiveButton)
        StandIn.awaitTrue("the refused upload") { upload != null }
        assertFalse(upload!!.isSuccess)
        assertEquals("Check the footer", AppDatabase.get().customFieldDao().getValue("200", "notes")!!.fieldValue.stringValue())
    }

    @Test
    fun contributorAddedReachesTheServer() {
        // Bo contributes already, so the contributors segment shows.
        StandIn.call<ApiCard> { PPApplication.getApiClient().updateCard(200, """{"contributor_ids": [2]}""", it) }
        val details = open()
        val activity = details.requireActivity()
        val picker = { activity.supportFragmentManager.fragments.filterIsInstance<AssigneePickerFragment>().firstOrNull() }
        StandIn.awaitTrue("the contributors picker") {
            val contributors = details.requireView().findViewById<View>(R.id.contributors_view)
            if (picker() == null && contributors.isShown) MainScreen.tap(generateSequence(contributors) { it.parent as? View }.first { it.hasOnClickListeners() })
            picker()?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 1
        }
        // Ada is the one choice left besides Bo.
        tapRow(picker()!!.requireView().findViewById(R.id.list), 0)
        picker()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        StandIn.awaitTrue("the contributors on the server") { cardOnServer().contributors.map { it.id }.toSet() == setOf(1L, 2L) }
    }

    @Test
    fun checklistItemAddedReachesTheServer() {
        val details = open()
        menu(details, R.string.menu_manage_checklist)
        details.requireView().findViewById<ChecklistView>(R.id.details_checklist).findViewById<EditText>(R.id.checklist_input_field).setText("Proofread")
        MainScreen.tap(saveButton(details))
        StandIn.awaitTrue("the item on the server") { cardOnServer().checklist?.items?.map { it.title } == listOf("Proofread") }
        StandIn.awaitTrue("the count 0/1") { ScreenSteps.findText(details.requireView(), "0/1")?.isShown == true }
    }

    @Test
    fun checklistItemTickedReachesTheServer() {
        val (details, list) = openChecklist()
        MainScreen.tap(row(list, 1).findViewById(R.id.checklist_item_done))
        StandIn.awaitTrue("the tick on the server") { checklistOnServer().map { it.done } == listOf(false, true) }
        // The card's count follows, on screen and in the app's store
        StandIn.awaitTrue("the count 1/2") { ScreenSteps.findText(details.requireView(), "1/2")?.isShown == true }
        assertEquals(1, AppDatabase.get().cardDao().get(200, false)!!.checklistDone)
    }

    @Test
    fun checklistItemRenamedReachesTheServer() {
        val (details, list) = openChecklist()
        val title = row(list, 0).findViewById<EditText>(R.id.checklist_item_title)
        MainScreen.tap(title)
        title.requestFocus()
        // The checklist rebinds its rows once a title takes the focus; the user types after that.
        shadowOf(Looper.getMainLooper()).idle()
        title.setText("Proofread twice")
        MainScreen.tap(saveButton(details))
        StandIn.awaitTrue("the title on the server") { checklistOnServer().map { it.title } == listOf("Proofread twice", "Publish") }
    }

    @Test
    fun checklistItemDeletedLeavesTheServer() {
        val (details, list) = openChecklist()
        MainScreen.tap(row(list, 0).findViewById(R.id.checklist_item_remove))
        StandIn.awaitTrue("the item gone from the server") { checklistOnServer().map { it.title } == listOf("Publish") }
        StandIn.awaitTrue("the count 0/1") { ScreenSteps.findText(details.requireView(), "0/1")?.isShown == true }
    }

    @Test
    fun refusedTickGoesBack() {
        val (_, list) = openChecklist()
        var upload: SyncUpload? = null
        SyncManager.getInstance().addListener(object : SyncListener.Listener {
            override fun onUploadDone(syncUpload: SyncUpload) { if (syncUpload is UpdateChecklistItem) upload = syncUpload }
        })
        // Someone else deletes the item, so the server refuses the tick.
        val item = checklistOnServer()[1]
        PPApplication.getApiClient().api.deleteChecklistItem(cardOnServer().checklist!!.id, item.id).execute()
        MainScreen.tap(row(list, 1).findViewById(R.id.checklist_item_done))
        StandIn.awaitTrue("the refused upload") { upload != null }
        assertFalse(upload!!.isSuccess)
        assertFalse(AppDatabase.get().checklistDao().getItem(item.id).done)
    }

    @Test
    fun addedItemGoesLastUnderItsServerId() {
        val (details, _) = openChecklist()
        menu(details, R.string.menu_manage_checklist)
        details.requireView().findViewById<ChecklistView>(R.id.details_checklist).findViewById<EditText>(R.id.checklist_input_field).setText("Check links")
        MainScreen.tap(saveButton(details))
        StandIn.awaitTrue("the item on the server") { checklistOnServer().map { it.title } == listOf("Proofread", "Publish", "Check links") }
        val ids = checklistOnServer().map { it.id }
        StandIn.awaitTrue("the stored items in order") {
            AppDatabase.get().checklistDao().getWithParts("200", Checklist.ArtifactType.CARD)!!.items.sortedBy { it.order }.map { it.id } == ids
        }
    }

    @Test
    fun selectValuesParseAndGoOutAsTheirOptions() {
        val config = JsonParser.parseString("""{"options": [{"id": "1", "name": "Low"}, {"id": "b", "name": "High"}]}""").asJsonObject
        val single = CustomFieldValue.getFieldValue(CustomField.FieldType.SINGLE_SELECT, config, JsonParser.parseString("""{"id": 1, "name": "Low"}"""))
        assertEquals("Low", single.stringValue())
        // A numeric option id goes out as a number, any other as text; an id that no option has sends nothing.
        assertEquals("""{"id":1,"name":"Low","index":0}""", single.jsonValue().toString())
        assertEquals("""{"id":"b","name":"High","index":0}""", SingleSelectFieldValue("B", config).jsonValue().toString())
        assertEquals(JsonNull.INSTANCE, SingleSelectFieldValue("c", config).jsonValue())
        val multi = CustomFieldValue.getFieldValue(CustomField.FieldType.MULTI_SELECT, config, JsonNull.INSTANCE) as MultiSelectFieldValue
        assertEquals(JsonNull.INSTANCE, multi.jsonValue())
        multi.setSelected("b", true)
        multi.setSelected("1", true)
        multi.setSelected("b", false)
        assertEquals("1", multi.stringValue())
        assertEquals("""[{"id":1,"name":"Low","index":0}]""", multi.jsonValue().toString())
    }
}
