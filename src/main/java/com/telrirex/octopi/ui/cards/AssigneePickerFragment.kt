package com.telrirex.octopi.ui.cards

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PickTagsFragmentBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardContributor
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.data.UserBase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import com.telrirex.octopi.uiglobal.pick_chips_items.PickMembersFragment

/**
 * Picks a card's assignee (PRIMARY, one member) or its contributors (MULTIPLE) among the members
 * who can reach the card. Leaving the screen uploads the change when there is one.
 */
class AssigneePickerFragment : PickMembersFragment() {

    enum class Mode { PRIMARY, MULTIPLE }

    companion object {
        fun newInstance(card: Card, mode: Mode, tint: Int): AssigneePickerFragment {
            val picked = ArrayList<Parcelable>()
            when (mode) {
                Mode.PRIMARY -> card.assignee?.let { picked.add(PickChipsAdapterItems.Member(it)) }
                Mode.MULTIPLE -> card.contributors.forEach { picked.add(PickChipsAdapterItems.Member(it.user)) }
            }
            return AssigneePickerFragment().apply {
                arguments = createArguments(AccessibleGroupOrUser.ArtifactType.CARD, card.id.toString(), picked,
                    includeMe = true, includeGroups = false, includeTeams = false, allowEmails = false,
                    excludeMemberIds = longArrayOf(), showInlineSearch = true, singlePick = mode == Mode.PRIMARY, tint = tint).apply {
                    putParcelable("card", card)
                    putSerializable("mode", mode)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PickTagsFragmentBinding.inflate(inflater, container, false)
        val mode = requireArguments().getSerializable("mode") as Mode
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_prev_save)
            title = PPApplication.getApp().getString(if (mode == Mode.PRIMARY) R.string.assignee else R.string.contributors)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_save) {
                    save()
                    parentFragmentManager.popBackStack()
                    true
                } else {
                    false
                }
            }
        }
        return binding.root
    }

    private fun save() {
        val card = requireArguments().getParcelable<Card>("card") ?: return
        val users = getSelectedItems().filterIsInstance<PickChipsAdapterItems.Member>().map { it.member }
        val builder = UpdateCardProperty.Builder(card.id)
        when (requireArguments().getSerializable("mode") as Mode) {
            Mode.PRIMARY -> {
                val assignee: UserBase? = users.firstOrNull()
                if (assignee?.id == card.assignee?.id) return
                builder.setAssignee(card.assignee, assignee)
            }
            Mode.MULTIPLE -> {
                val contributors = users.map { CardContributor(card.id, card.boardId, SimpleUser(it.id, it.name, it.avatarUrl)) }
                if (contributors.map { it.user.id } == card.contributors.map { it.user.id }) return
                builder.setContributors(card.contributors, contributors)
            }
        }
        SyncManager.get().enqueue(builder.build())
    }
}
