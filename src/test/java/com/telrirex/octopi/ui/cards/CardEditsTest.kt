package com.telrirex.octopi.ui.cards

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
import app.sync.StandIn
import app.sync.fetch.BoardDetailFetch
import com.google.gson.JsonObject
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.pick.label.PickLabelDialog

/** The card details edits on screen (dates, points, label, block, custom fields, checklist) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CardEditsTest {
    @get:Rule val standIn = StandIn.signedIn()

    private fun cardOnServer() = StandIn.call<ApiCard> { PPApplication.getApiClient().getCard(200, it) }

    /** Opens card 200 (its board stored) and gives its details tab once the card shows there. */
    private fun open(): CardDetailsFragment2 {
        StandIn.sync(BoardDetailFetch(10, 100))
        StandIn.storeCard(200)
        val activity = Robolectric.buildActivity(CardDetailsActivity::class.java, CardDetailsActivity.createIntent(200, null)).setup().get()
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<CardDetailsFragment>().singleOrNull() }
        StandIn.awaitTrue("the card") { fragment()?.card != null && fragment()?.view != null }
        return fragment()!!.childFragmentManager.fragments.filterIsInstance<CardDetailsFragment2>().single()
    }

    /** Opens the dialog that [open] shows, trying again until the details have what it needs. */
    private inline fun <reified T : Fragment> dialog(details: CardDetailsFragment2, crossinline open: () -> Unit): T {
        val shown = { details.parentFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }
        StandIn.awaitTrue(T::class.java.simpleName) {
            if (shown() == null) open()
            shown()?.view != null
        }
        return shown()!!
    }

    private fun allViews(view: View): List<View> = listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList())

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /** A list row once the list has laid it out. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        StandIn.awaitTrue("row $position") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapRow(list: RecyclerView, position: Int) = row(list, position).performClick()

    private fun saveButton(details: CardDetailsFragment2) =
        (details.requireParentFragment() as CardDetailsFragment).inlineEditToolbar.findViewById<View>(R.id.second_button)

    /** Adds two items to card 200's checklist on the server, opens the card and gives the checklist's list, expanded. */
    private fun openChecklist(): Pair<CardDetailsFragment2, RecyclerView> {
        for (title in listOf("Proofread", "Publish")) {
            StandIn.call<ApiCard> { PPApplication.getApiClient().createCardChecklistItem(200, title, it) }
        }
        val details = open()
        val checklist = details.requireView().findViewById<ChecklistView>(R.id.details_checklist)
        val list = checklist.findViewById<DragListView>(R.id.checklist_drag_list).recyclerView
        StandIn.awaitTrue("the checklist") { list.adapter!!.itemCount == 2 }
        checklist.findViewById<View>(R.id.checklist_header).performClick()
        return Pair(details, list)
    }

    private fun checklistOnServer() = cardOnServer().checklist!!.items!!

    /** The segment that shows the custom field [fieldId], once the card's fields have arrived. */
    private fun fieldSegment(details: CardDetailsFragment2, fieldId: String): View {
        val segment = { views<View>(details.requireView()).firstOrNull { (it.getTag(R.id.custom_field_view) as? CustomField)?.fieldId == fieldId } }
        StandIn.awaitTrue("the $fieldId field") { segment() != null }
        return segment()!!
    }

    private fun customValue(fieldId: String) = cardOnServer().customFields!![fieldId]

    @Test
    fun dueDatePickedReachesTheServer() {
        val details = open()
        val picker = dialog<DatePickerDialog>(details) { details.onMenuItemSelected(5) }
        picker.requireView().findViewById<DatePicker>(R.id.date_picker).updateDate(2027, 2, 15)
        picker.positiveButton.performClick()
        StandIn.awaitTrue("the due date on the server") { cardOnServer().dueDate?.toString("yyyy-MM-dd") == "2027-03-15" }
    }

    @Test
    fun pointsPickedReachTheServer() {
        val details = open()
        val points = dialog<PointsEstimateDialog>(details) { details.onMenuItemSelected(8) }
        tapRow(points.requireView().findViewById(R.id.points_list), Card.POINTS_ESTIMATES.toList().indexOf(3f))
        StandIn.awaitTrue("the points on the server") { cardOnServer().estimate == 3f }
    }

    @Test
    fun labelPickedReachesTheServer() {
        val details = open()
        val labels = dialog<PickLabelDialog>(details) { details.onMenuItemSelected(3) }
        val list = labels.requireView().findViewById<ListView>(R.id.labelListView)
        // The first row is "no label"; the next are the board's labels from id 0.
        list.adapter.getView(3, null, list).findViewById<View>(R.id.container).performClick()
        StandIn.awaitTrue("the label on the server") { cardOnServer().labelId == 2 }
    }

    @Test
    fun blockReasonReachesTheServer() {
        val details = open()
        val block = dialog<BlockReasonDialog>(details) { details.onMenuItemSelected(11) }
        block.requireView().findViewById<EditText>(R.id.block_reason_edit).setText("Waiting for the texts")
        block.positiveButton.performClick()
        StandIn.awaitTrue("the block on the server") { cardOnServer().let { it.isBlocked && it.isBlockedReason == "Waiting for the texts" } }
    }

    @Test
    fun textFieldEditReachesTheServer() {
        val details = open()
        val text = dialog<TextFieldDialog>(details) { ((fieldSegment(details, "notes") as ExpandableTextSegment).expandableContentView as View).performClick() }
        text.requireView().findViewById<EditText>(R.id.searchInput).setText("Check the header")
        text.positiveButton.performClick()
        StandIn.awaitTrue("the text on the server") { customValue("notes")?.asString == "Check the header" }
    }

    @Test
    fun numberFieldEditReachesTheServer() {
        val details = open()
        // Its config asks for a thousand separator.
        assertEquals("1,200", fieldSegment(details, "budget").findViewById<TextView>(R.id.right_text).text.toString())
        val number = dialog<NumberFieldDialog>(details) { fieldSegment(details, "budget").performClick() }
        number.requireView().findViewById<EditText>(R.id.searchInput).setText("2500")
        number.positiveButton.performClick()
        StandIn.awaitTrue("the number on the server") { customValue("budget")?.asDouble == 2500.0 }
    }

    @Test
    fun singleSelectPickReachesTheServer() {
        val details = open()
        val select = dialog<SingleSelectFieldDialog>(details) { fieldSegment(details, "priority").performClick() }
        // The clear entry comes first while an option is selected: Low, then High.
        tapRow(views<RecyclerView>(select.requireView()).single(), 2)
        StandIn.awaitTrue("the option on the server") { (customValue("priority") as? JsonObject)?.get("id")?.asInt == 2 }
    }

    @Test
    fun multiSelectPicksReachTheServer() {
        val details = open()
        val select = dialog<MultiSelectFieldDialog>(details) { fieldSegment(details, "platforms").performClick() }
        tapRow(views<RecyclerView>(select.requireView()).single(), 1)
        select.requireView().findViewById<View>(R.id.primary_text).performClick()
        StandIn.awaitTrue("the options on the server") { customValue("platforms")?.asJsonArray?.map { it.asJsonObject["name"].asString } == listOf("Web", "Mobile") }
    }

    @Test
    fun refusedFieldEditGoesBack() {
        val details = open()
        val text = dialog<TextFieldDialog>(details) { ((fieldSegment(details, "notes") as ExpandableTextSegment).expandableContentView as View).performClick() }
        var upload: SyncUpload? = null
        SyncManager.getInstance().addListener(object : SyncListener.Listener {
            override fun onUploadDone(syncUpload: SyncUpload) { if (syncUpload is SetCustomFieldValue) upload = syncUpload }
        })
        // Someone else deletes the card, so the server refuses the change.
        StandIn.call<Map<String, Long>> { PPApplication.getApiClient().deleteCard(200, it) }
        text.requireView().findViewById<EditText>(R.id.searchInput).setText("Check the header")
        text.positiveButton.performClick()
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
            if (picker() == null && contributors.isShown) generateSequence(contributors) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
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
        details.onMenuItemSelected(2)
        details.requireView().findViewById<ChecklistView>(R.id.details_checklist).findViewById<EditText>(R.id.checklist_input_field).setText("Proofread")
        saveButton(details).performClick()
        StandIn.awaitTrue("the item on the server") { cardOnServer().checklist?.items?.map { it.title } == listOf("Proofread") }
    }

    @Test
    fun checklistItemTickedReachesTheServer() {
        val (_, list) = openChecklist()
        row(list, 1).findViewById<CheckBox>(R.id.checklist_item_done).isChecked = true
        StandIn.awaitTrue("the tick on the server") { checklistOnServer().map { it.done } == listOf(false, true) }
    }

    @Test
    fun checklistItemRenamedReachesTheServer() {
        val (details, list) = openChecklist()
        val title = row(list, 0).findViewById<EditText>(R.id.checklist_item_title)
        title.requestFocus()
        title.setText("Proofread twice")
        saveButton(details).performClick()
        StandIn.awaitTrue("the title on the server") { checklistOnServer().map { it.title } == listOf("Proofread twice", "Publish") }
    }

    @Test
    fun checklistItemDeletedLeavesTheServer() {
        val (_, list) = openChecklist()
        row(list, 0).findViewById<View>(R.id.checklist_item_remove).performClick()
        StandIn.awaitTrue("the item gone from the server") { checklistOnServer().map { it.title } == listOf("Publish") }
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
        row(list, 1).findViewById<CheckBox>(R.id.checklist_item_done).isChecked = true
        StandIn.awaitTrue("the refused upload") { upload != null }
        assertFalse(upload!!.isSuccess)
        assertFalse(AppDatabase.get().checklistDao().getItem(item.id).done)
    }
}
