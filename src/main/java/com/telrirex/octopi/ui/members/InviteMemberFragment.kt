package com.telrirex.octopi.ui.members

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ViewUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.DryInviteMembers
import com.telrirex.octopi.sync.uploads.InviteMember
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import uitools.ProgressDialogFragment
import kotlinx.coroutines.launch
import utils.ResourceUtils

/**
 * Invites people to the project (or, with none, the organisation) by e-mail. Typed addresses
 * that aren't e-mail addresses go straight to the invalid ones; the rest are checked by the
 * server first (a dry run, DryInviteUploadCallback), which sorts them into members to add,
 * external users and invalid addresses. Tapping a chip drops it; the added ones are invited.
 */
class InviteMemberFragment : Fragment() {

    companion object {
        fun newInstance(project: Project?): InviteMemberFragment {
            return InviteMemberFragment().apply {
                arguments = Bundle().apply { putParcelable("project", project) }
            }
        }
    }

    val addedMembersAdapter = PickChipsAdapter()
    val externalMembersAdapter = PickChipsAdapter()
    val invalidEmailsAdapter = PickChipsAdapter()

    private lateinit var emailInput: EditText
    private lateinit var messageInput: EditText
    private lateinit var inviteButton: Button
    private lateinit var addedSection: View
    private lateinit var externalSection: View
    private lateinit var invalidSection: View

    private val projectId: Long
        get() = requireArguments().getParcelable<Project>("project")?.id ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = ViewUtils.dpToPx(16f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        emailInput = EditText(context).apply { setHint(R.string.invite_email_hint) }
        content.addView(emailInput)
        content.addView(Button(context).apply {
            setText(R.string.generic_add_member)
            setOnClickListener { addTypedAddresses() }
        })
        addedSection = addSection(content, R.string.invite_added_members_title, addedMembersAdapter)
        externalSection = addSection(content, R.string.invite_external_users_title, externalMembersAdapter)
        invalidSection = addSection(content, R.string.invite_invalid_addresses_title, invalidEmailsAdapter)
        messageInput = EditText(context).apply { setHint(R.string.message_hint) }
        content.addView(messageInput)
        inviteButton = Button(context).apply {
            setText(R.string.nav_add_members)
            setOnClickListener { sendInvites() }
        }
        content.addView(inviteButton)

        addedMembersAdapter.listener = AddedMemberChipListener(addedMembersAdapter, this)
        externalMembersAdapter.listener = ExternalUserChipListener(externalMembersAdapter, this)
        invalidEmailsAdapter.listener = InvalidEmailChipListener(invalidEmailsAdapter, this)
        updateMembersSection()
        updateGroupsSection()
        refreshEmailSections()
        return ScrollView(context).apply { addView(content) }
    }

    private fun addSection(parent: LinearLayout, titleRes: Int, adapter: PickChipsAdapter): View {
        val section = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        section.addView(TextView(parent.context).apply { setText(titleRes) })
        section.addView(RecyclerView(parent.context).apply {
            layoutManager = LinearLayoutManager(parent.context)
            this.adapter = adapter
            isNestedScrollingEnabled = false
        })
        parent.addView(section)
        return section
    }

    /**
     * Splits the typed text at commas, semicolons and white space; addresses already shown are
     * left out. Malformed ones are listed as invalid at once, the others go to the dry run.
     */
    private fun addTypedAddresses() {
        val shown = (addedMembersAdapter.allItems + externalMembersAdapter.allItems + invalidEmailsAdapter.allItems)
            .mapNotNull { (it as? PickChipsAdapterItems.Text)?.text }
            .toSet()
        val typed = emailInput.text.split(Regex("[,;\\s]+")).map { it.trim() }.filter { it.isNotEmpty() && it !in shown }.toSet()
        emailInput.setText("")
        val (valid, malformed) = typed.partition { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        for (address in malformed) {
            invalidEmailsAdapter.addItem(PickChipsAdapterItems.Text(address, ResourceUtils.getColor(R.color.colorPrimaryText)))
        }
        refreshEmailSections()
        if (valid.isNotEmpty()) {
            val dryRun = DryInviteMembers(projectId, valid.toSet())
            dryRun.setSyncListener(DryInviteUploadCallback(dryRun, valid.toSet(), this))
            SyncManager.getInstance().addUpload(dryRun)
        }
    }

    private fun sendInvites() {
        val emails = addedMembersAdapter.allItems.mapNotNull { (it as? PickChipsAdapterItems.Text)?.text }
        if (emails.isEmpty()) {
            return
        }
        val invite = InviteMember(projectId, emails, emptyList(), messageInput.text.toString().trim())
        val dialog = ProgressDialogFragment.newInstance(getString(R.string.progress_dialog_default_title))
        dialog.show(parentFragmentManager, InviteMember::class.java.simpleName)
        invite.setSyncListener(InviteUploadDoneCallback(dialog, this))
        viewLifecycleOwner.lifecycleScope.launch(block = InviteMemberCoroutine(invite))
    }

    /** Shows the members to add when there are any, and offers the invite only then. */
    fun updateMembersSection() {
        addedMembersAdapter.applyFilters(true)
        addedSection.visibility = if (addedMembersAdapter.allItems.isEmpty()) View.GONE else View.VISIBLE
        inviteButton.isEnabled = addedMembersAdapter.allItems.isNotEmpty()
    }

    /** Shows the external users when there are any. */
    fun updateGroupsSection() {
        externalMembersAdapter.applyFilters(true)
        externalSection.visibility = if (externalMembersAdapter.allItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the external users and the invalid addresses when there are any. */
    fun refreshEmailSections() {
        updateGroupsSection()
        invalidEmailsAdapter.applyFilters(true)
        invalidSection.visibility = if (invalidEmailsAdapter.allItems.isEmpty()) View.GONE else View.VISIBLE
    }
}
