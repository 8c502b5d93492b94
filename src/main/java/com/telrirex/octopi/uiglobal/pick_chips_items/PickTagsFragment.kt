/*
 * Lets the user pick tags for one card or document, either from the project's tags or by typing
 * new ones, and saves the picks on leaving. Arguments from newInstance carry the project, the
 * artifact and the read-only flag. onViewCreated starts the fetches, and the view model then
 * pushes the stored project and artifact tags. These rebuild the picked chips and, through
 * refreshPickState, the list of project tags not yet picked. The back arrow and the save item both
 * run the same save, which uploads unless read-only and then pops the fragment.
 */
package com.telrirex.octopi.uiglobal.pick_chips_items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.CardLabelColor
import com.telrirex.octopi.data.ProjectTag
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.tags.UpdateArtifactTags
import com.telrirex.octopi.utils.extensions.viewBinding as lifecycleBinding
import common.PickTagsViewModelFactory
import decoration.SpacingItemDecoration
import app.ui.binding.PickTagsFragmentBinding
import app.sync.fetch.ArtifactTagsFetch
import app.sync.fetch.ArtifactTagsSync
import app.sync.fetch.ProjectTagsSync
import app.support.ViewUtils

class PickTagsFragment : BasePickChipsFragment() {

    private var tagsBinding: PickTagsFragmentBinding by lifecycleBinding()

    private var projectTags = arrayListOf<ProjectTag>()
    private var artifactTags = arrayListOf<ArtifactTag>()

    companion object {
        fun newInstance(
            projectId: Long,
            artifactId: String,
            artifactType: ArtifactTag.Type,
            toolbarTitle: String,
            tint: Int,
            readOnly: Boolean
        ): Fragment {
            val args = Bundle().apply {
                putLong("projectId", projectId)
                putString("artifactId", artifactId)
                putSerializable("artifactType", artifactType)
                putString("toolBarTitle", toolbarTitle)
                putBoolean("readOnly", readOnly)
            }

            return PickTagsFragment().apply {
                arguments = args

                // The pick arguments go into the same bundle already set as arguments, starting
                // from an empty picked list with inline search on.
                BasePickChipsFragment.putPickArguments(
                    args,
                    ArrayList(),
                    showInlineSearch = true,
                    pickListTitle = PPApplication.getApp().getString(R.string.add_tag),
                    tint = tint
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In read-only mode the screen still opens and closes, but saving skips the upload.
        readOnly = requireArguments().getBoolean("readOnly")
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        // Every transition uses the same slide, whatever transit or nextAnim say.
        return AnimationUtils.loadAnimation(
            PPApplication.getApp(),
            if (enter) R.anim.slide_in_right else R.anim.slide_out_right
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's view is not kept; this fragment's root comes from its own binding.
        super.onCreateView(inflater, container, savedInstanceState)

        tagsBinding = PickTagsFragmentBinding.inflate(inflater, container, false)
        return tagsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val projectId = requireArguments().getLong("projectId")
        val artifactId = requireArguments().getString("artifactId")!!
        val artifactType = requireArguments().getSerializable("artifactType") as ArtifactTag.Type

        // Fetches run only on first creation, not when the view is rebuilt from saved state.
        if (savedInstanceState == null) {
            SyncManager.get().fetch(ProjectTagsSync(projectId))

            when (artifactType) {
                // The artifact id must parse as a number here, or toLong throws; types other than
                // cards and documents start no artifact fetch.
                ArtifactTag.Type.CARDS -> ArtifactTagsSync(artifactId.toLong())
                ArtifactTag.Type.DOCUMENT -> ArtifactTagsFetch(artifactId.toLong())
                else -> null
            }?.let { SyncManager.get().fetch(it) }
        }

        setupToolbar()

        itemsAdapter.style = PickChipsAdapter.ListStyle.CHIPS
        binding.itemsList.addItemDecoration(SpacingItemDecoration(ViewUtils.dp(10), ViewUtils.dp(10)))
        binding.itemsList.setPadding(ViewUtils.dp(12), ViewUtils.dp(8), ViewUtils.dp(12), ViewUtils.dp(8))
        // The divider takes the list's visibility as it stands at this moment.
        binding.itemsDivider.visibility = binding.itemsList.visibility

        val viewModel = ViewModelProvider(
            this,
            PickTagsViewModelFactory(projectId, artifactId, artifactType)
        )[PickTagsViewModel::class.java]
        // Each emission replaces the local copies and rebuilds the picked chips from the stored
        // artifact tags in stored order. Any change to the observed tables therefore resets the
        // picked list to what the database holds.
        viewModel.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            projectTags = ArrayList(it.projectTags)
            artifactTags = ArrayList(it.artifactTags)

            pickedItemsAdapter.clearItems()
            for (tag in artifactTags) {
                pickedItemsAdapter.addItem(PickChipsAdapterItems.Text(tag.name, CardLabelColor.createFromNumber(tag.colorNumber).value))
            }
            pickedItemsAdapter.applyFilters(true)

            // Runs after the picked list is rebuilt, so tags that are already picked are left out
            // of the available list.
            refreshPickState()
        })
    }

    private fun setupToolbar() {
        tagsBinding.toolbar.apply {
            inflateMenu(R.menu.menu_prev_save)
            title = arguments?.getString("toolBarTitle")

            val saveAction = {
                arguments?.let { args ->
                    val artifactType = args.getSerializable("artifactType") as ArtifactTag.Type
                    // Every picked item is cast to Text, and the list index becomes each tag's
                    // order: chips a, b, c save with orders 0, 1, 2. Each chip's color value is
                    // turned back into its color number.
                    val newLabels = pickedItemsAdapter.allItems
                        .map { it as PickChipsAdapterItems.Text }
                        .mapIndexed { index, label ->
                            ArtifactTag(
                                "",
                                args.getString("artifactId")!!,
                                artifactType,
                                label.text,
                                CardLabelColor.createFromValue(label.color).number,
                                index
                            )
                        }

                    // The artifact tags from the last emission are passed alongside the new list.
                    val updateLabels = UpdateArtifactTags.create(
                        args.getLong("projectId"),
                        args.getString("artifactId")!!,
                        artifactType,
                        artifactTags,
                        newLabels
                    )

                    // The back stack is popped whether or not anything was uploaded, and also when
                    // arguments are missing.
                    if (!readOnly) {
                        SyncManager.get().upload(updateLabels)
                    }
                }

                parentFragmentManager.popBackStack()
                true
            }

            // The back arrow saves too, so leaving by the arrow and by the save item behave the
            // same.
            setNavigationOnClickListener { saveAction() }
            setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_save) {
                    saveAction()
                } else {
                    // Other menu items are left unhandled.
                    false
                }
            }
        }
    }

    override val searchHint: String
        get() = PPApplication.getApp().getString(R.string.add_tags_title)

    /**
     * Skips text that is already picked, comparing exactly and with case: with "bug" picked,
     * typing "bug" only clears the box, while "Bug" becomes a new chip.
     */
    override fun addTypedItem(text: String) {
        // If that value is not already picked
        if (!pickedItemsAdapter.allItems
                .map { (it as PickChipsAdapterItems.Text).text }
                .toHashSet()
                .contains(text)
        ) {
            // Create new project tag if it doesn't exist
            val tag = projectTags.firstOrNull { it.name == text }
            // A new project tag gets an empty id and the number of the currently picked color. It
            // is added to the local list that refreshPickState reads, and it is not uploaded here.
            if (tag == null) {
                projectTags.add(
                    ProjectTag(
                        "",
                        requireArguments().getLong("projectId", 0L),
                        text,
                        CardLabelColor.createFromValue(pickedColor).number
                    )
                )
            }

            // And reflect this change in picked items list
            pickedItemsAdapter.addItem(
                PickChipsAdapterItems.Text(text, tag?.colorValue() ?: pickedColor)
            )
            pickedItemsAdapter.applyFilters(true)
        }

        // The box is cleared even when the text was a duplicate.
        binding.inlineSearch.text.clear()
    }

    override fun onSearchTextChanged(text: CharSequence) {
        // A trailing separator commits the text typed before it as a tag
        if (text.isNotBlank() &&
            (text.last() == ' ' ||
                    text.last() == ',' ||
                    text.last() == ';')
        ) {
            // Drops the separator and trims, so "urgent," adds "urgent". An input of only a
            // separator just clears the search box.
            val typed = text.subSequence(0, text.lastIndex).toString().trim()
            // A lone space never reaches here because it is blank. Separators inside the text are
            // kept, so "a, b," adds the single tag "a, b".
            if (typed.isNotEmpty()) addTypedItem(typed) else binding.inlineSearch.text.clear()
        }
    }

    override fun refreshPickState() {
        // Refresh found tags
        itemsAdapter.clearItems()
        // Offers only project tags whose name is not already picked, so picking a tag moves it out
        // of this list.
        for (tag in projectTags) {
            if (pickedItemsAdapter.allItems.none { it is PickChipsAdapterItems.Text && it.text == tag.name }) {
                itemsAdapter.addItem(
                    PickChipsAdapterItems.Text(
                        tag.name,
                        CardLabelColor.createFromNumber(tag.colorNumber).value
                    )
                )
            }
        }
        // Sorts the available tags by their text in natural order.
        itemsAdapter.setComparator(TextItemComparator(ViewUtils.naturalOrdering()))
        // An empty search shows every tag; otherwise a tag shows when its text contains the
        // search, ignoring case, so "urg" matches "Urgent".
        itemsAdapter.setFilters({
            with(binding.inlineSearch) {
                text.toString().isEmpty() || (it is PickChipsAdapterItems.Text && it.text.contains(
                    text.toString(),
                    true
                ))
            }
        })
        itemsAdapter.applyFilters(true)

        // The empty view appears only when nothing is picked and nothing is left to pick.
        setEmptyViewVisibility(
            if (pickedItemsAdapter.allItems.isNotEmpty() ||
                itemsAdapter.allItems.isNotEmpty()
            ) View.GONE else View.VISIBLE
        )
    }

    class TextItemComparator(private val comparator: Comparator<String>) :
        Comparator<PickChipsAdapterItems.BaseItem> {
        override fun compare(
            o1: PickChipsAdapterItems.BaseItem,
            o2: PickChipsAdapterItems.BaseItem
        ): Int {
            // Items that are not Text compare as an empty string.
            val s1 = if (o1 is PickChipsAdapterItems.Text) o1.text else ""
            val s2 = if (o2 is PickChipsAdapterItems.Text) o2.text else ""

            return comparator.compare(s1, s2)
        }
    }
}
