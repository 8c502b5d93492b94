package com.telrirex.octopi.ui.members

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.GridView
import app.member.ListItem
import app.member.MemberDetailsFragment
import app.sync.MainScreen
import app.sync.StandIn
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import java.nio.file.Path

/** The members screen of the Website, which the seed's user administers, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MemberRemovalTest {
    private fun member(id: Long, first: String, last: String) = """{"id": $id, "project_id": 10, "name": "$first $last",
        "first_name": "$first", "last_name": "$last", "email": "${first.lowercase()}@example.org", "avatar": null,
        "pending": false, "role": "member", "type": "user"}"""

    /** The seed in stubs/server with the user as the Website's admin and its two members, written to a temporary file. */
    private fun seed(): Path {
        val seed = StandIn.seed()
        seed.getAsJsonArray("projects")[0].asJsonObject.addProperty("membership_type", "admin")
        seed.add("project_members", JsonParser.parseString("[" + member(1, "Ada", "Lind") + "," + member(2, "Bo", "Ek") + "]"))
        return StandIn.seedFile(seed.toString())
    }

    @get:Rule
    val server = StandIn.signedIn(seed())

    /** The device's contacts: raw contacts and their data rows in a database of the test's own. */
    class Contacts : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT)")
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT, " + (1..15).joinToString { "data$it" } + ")")
            return true
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val row = ContentValues(values)
            if (uri.pathSegments[0] == "data") row.put("contact_id", row.getAsLong("raw_contact_id"))
            return ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, row))
        }

        /** data/emails and data/phones hold the rows of one kind. */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val kind = mapOf("emails" to Email.CONTENT_ITEM_TYPE, "phones" to Phone.CONTENT_ITEM_TYPE)[uri.pathSegments.getOrNull(1)]
            val where = listOfNotNull(selection, kind?.let { "mimetype = '$it'" }).joinToString(" AND ")
            return db.query(uri.pathSegments[0], projection, where.ifEmpty { null }, args, null, null, order)
        }

        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var activity: MainActivity
    private lateinit var grid: GridView

    private fun names() = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ListItem).text }

    /** Opens the Website's members screen from the main screen's drawer and waits for Bo Ek there. */
    private fun openMembers() {
        activity = MainScreen.start()
        MainScreen.open(activity, activity.getString(R.string.Members))
        MainScreen.pickWorkspace(activity, "Website")
        grid = activity.findViewById(R.id.grid)
        StandIn.awaitTrue("the members") { names().contains("Bo Ek") && grid.childCount == names().size }
    }

    /** The row that shows [name], as the user sees it. */
    private fun row(name: String) = grid.getChildAt(names().indexOf(name))

    @Test
    fun anAdminRemovesAMemberFromTheMembersScreen() {
        openMembers()

        grid.onItemLongClickListener.onItemLongClick(grid, row("Bo Ek"), names().indexOf("Bo Ek"), 0)
        StandIn.awaitTrue("the dialog") { activity.supportFragmentManager.fragments.any { it is RemoveMemberDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RemoveMemberDialog>().single()
        StandIn.awaitTrue("the dialog's buttons") { dialog.positiveButton != null }
        MainScreen.tap(dialog.positiveButton)
        StandIn.awaitTrue("the removal") { names() == listOf(activity.getString(R.string.Members), "Ada Lind") }
    }

    @Test
    fun aMemberIsSavedAsAContactOnceFromTheirDetails() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(PPApplication.getApp()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        openMembers()
        fun details() = activity.supportFragmentManager.fragments.filterIsInstance<MemberDetailsFragment>().singleOrNull()
        fun addButton() = details()?.view?.findViewById<View>(R.id.add_contact_button)
        fun tapBo() = grid.performItemClick(row("Bo Ek"), names().indexOf("Bo Ek"), 0)

        tapBo()
        StandIn.awaitTrue("the member's details with the add button") { addButton()?.visibility == View.VISIBLE }
        MainScreen.tap(addButton()!!)
        StandIn.awaitTrue("the saved contact") { details() == null }
        PPApplication.getApp().contentResolver.query(Phone.CONTENT_URI, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("+46 70 123 45 67", it.getString(it.getColumnIndexOrThrow(Phone.NUMBER)))
        }

        // The contact is found again: the details offer no second one
        tapBo()
        StandIn.awaitTrue("the member's details") { details()?.view?.findViewById<View>(R.id.content_scroll)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, addButton()!!.visibility)
    }
}
