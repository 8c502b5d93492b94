package com.telrirex.octopi.uiglobal.pick_chips_items

import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.details.AccessibleGroupOrUserListLoader
import app.details.AccessibleGroupOrUserViewModelFactory
import app.sync.fetch.AccessibleGroupsFetch
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.sync.SyncManager

/**
 * Picks members (and, where allowed, groups, teams or typed e-mail addresses) among those who can
 * reach one artifact. The list comes from the database and is refreshed from the server once.
 */
open class PickMembersFragment : BasePickChipsFragment() {

    private var choices: List<AccessibleGroupOrUser> = emptyList()

    companion object Factory {
        fun newInstanceWithDefaults(
            artifactType: AccessibleGroupOrUser.ArtifactType,
            artifactId: String,
            addedMembers: ArrayList<Parcelable>,
            includeMe: Boolean = true,
            includeGroups: Boolean = false,
            includeTeams: Boolean = false,
            allowEmails: Boolean = false,
            excludeMemberIds: LongArray = longArrayOf(),
            showInlineSearch: Boolean = true,
            singlePick: Boolean = false,
            tint: Int = PPApplication.getAppColor(R.color.lead)
        ): PickMembersFragment = PickMembersFragment().apply {
            arguments = createArguments(artifactType, artifactId, addedMembers, includeMe, includeGroups, includeTeams,
                allowEmails, excludeMemberIds, showInlineSearch, singlePick, tint)
        }

        fun createArguments(
            artifactType: AccessibleGroupOrUser.ArtifactType,
            artifactId: String,
            addedMembers: ArrayList<Parcelable>,
            includeMe: Boolean,
            includeGroups: Boolean,
            includeTeams: Boolean,
            allowEmails: Boolean,
            excludeMemberIds: LongArray,
            showInlineSearch: Boolean,
            singlePick: Boolean,
            tint: Int
        ): Bundle = Bundle().apply {
            putSerializable("artifactType", artifactType)
            putString("artifactId", artifactId)
            putBoolean("includeMe", includeMe)
            putBoolean("includeGroups", includeGroups)
            putBoolean("includeTeams", includeTeams)
            putBoolean("allowEmails", allowEmails)
            putLongArray("excludeMemberIds", excludeMemberIds)
            putPickArguments(this, ArrayList(addedMembers.filterIsInstance<PickChipsAdapterItems.BaseItem>()),
                showInlineSearch = showInlineSearch, singlePick = singlePick, tint = tint)
        }
    }

    override val searchHint: String
        get() = PPApplication.getApp().getString(R.string.search_hint)

    /** The picked members, groups and e-mail addresses, in the order they were picked. */
    fun getSelectedItems(): ArrayList<Parcelable> = ArrayList(pickedItemsAdapter.allItems)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.pick_chips_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val artifactType = args.getSerializable("artifactType") as AccessibleGroupOrUser.ArtifactType
        val artifactId = args.getString("artifactId") ?: ""

        if (savedInstanceState == null && artifactId.isNotEmpty() && artifactId != "0") {
            SyncManager.get().fetch(AccessibleGroupsFetch(artifactType, artifactId))
        }

        val loader = ViewModelProvider(this, AccessibleGroupOrUserViewModelFactory(artifactType, artifactId,
            args.getBoolean("includeGroups"), args.getBoolean("includeTeams")))[AccessibleGroupOrUserListLoader::class.java]
        loader.observe(viewLifecycleOwner) { list ->
            choices = list?.filterNotNull() ?: emptyList()
            refreshPickState()
        }
    }

    override fun onSearchTextChanged(text: CharSequence) {}

    /** A typed text is taken only where e-mail addresses are allowed and it is one. */
    override fun addTypedItem(text: String) {
        if (requireArguments().getBoolean("allowEmails") && Patterns.EMAIL_ADDRESS.matcher(text).matches() &&
            pickedItemsAdapter.allItems.none { it is PickChipsAdapterItems.Text && it.text == text }) {
            pickedItemsAdapter.addItem(PickChipsAdapterItems.Text(text))
            pickedItemsAdapter.applyFilters(true)
        }
    }

    override fun refreshPickState() {
        val args = requireArguments()
        val excluded = (args.getLongArray("excludeMemberIds") ?: longArrayOf()).toMutableSet()
        if (!args.getBoolean("includeMe", true)) {
            excluded.add(AppPreferences.requireInstance().currentUserId)
        }
        val pickedIds = pickedItemsAdapter.allItems.filterIsInstance<PickChipsAdapterItems.BaseModelItem>().map { it.id }.toSet()
        val search = binding.inlineSearch.text.toString()

        itemsAdapter.clearItems()
        choices.filter { it.userId !in excluded && it.userId !in pickedIds && it.userName.contains(search, true) }
            .sortedBy { it.userName.lowercase() }
            .forEach { itemsAdapter.addItem(if (it.isGroup) PickChipsAdapterItems.Group(it) else PickChipsAdapterItems.Member(it)) }
        itemsAdapter.applyFilters(true)

        setEmptyViewVisibility(if (itemsAdapter.allItems.isEmpty() && pickedItemsAdapter.allItems.isEmpty()) View.VISIBLE else View.GONE)
    }
}
