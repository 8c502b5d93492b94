/*
 * Edits one project's document filter: an under-review flag, file formats, a 14-day modified
 * window, tags and the users who modified documents. onCreate loads the filter by the "projectId"
 * extra, builds the expandable sections through populateFilterSections and bindMembersList, and on
 * first creation only starts a tag fetch. Every toggle changes the shared currentFilter in place
 * and restyles its section header. Members are picked in PickMembersActivity under request code 1.
 * The filter is written back in onPause, and both the toolbar arrow and back press return
 * RESULT_OK.
 */
package com.telrirex.octopi.ui.documents.filters

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.details.BaseActivity
import app.support.ViewUtils
import app.sync.fetch.DocumentTagsFetch
import app.ui.binding.ExpandableDetailsBinding
import app.ui.binding.SegmentRecyclerBinding
import decoration.SpacingItemDecoration
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import com.telrirex.octopi.uiglobal.pick_chips_items.PickMembersActivity
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import org.joda.time.DateTime

class DocumentFiltersActivity: BaseActivity() {
    /**
     * Single mutable filter that every section listener writes into; it is persisted as a whole in
     * onPause.
     */
    private lateinit var currentFilter: DocumentFilter
    private lateinit var membersList: RecyclerView
    /**
     * Built in onCreate before populateFilterSections runs, because that method fills it with the
     * filter's users.
     */
    private lateinit var membersAdapter: PickChipsAdapter
    /**
     * Replaced by a fresh inflation on every populateFilterSections call, so bindMembersList must
     * run after it to point membersList at the new recycler.
     */
    private lateinit var modifiedByBinding: SegmentRecyclerBinding
    private lateinit var binding: ExpandableDetailsBinding

    companion object {
        /**
         * onCreate reads the "projectId" extra with -1 as the value when it is absent.
         */
        fun createIntent(projectId: Long): Intent {
            val i = Intent(PPApplication.getApp(), DocumentFiltersActivity::class.java)
            i.putExtra("projectId", projectId)
            return i
        }
    }

    /**
     * Keeps the checked state in the view's tag as a Boolean. A click flips it, swaps the check
     * icon and passes the new state to the listener, so a segment built with false reports true on
     * its first click.
     */
    private fun createToggleSegment(text: String, isToggled: Boolean, listener: (Boolean) -> Unit): TextSegment {
        val v = TextSegment(this).apply {
            // Uses the theme's selectable background for click feedback, and the typed array is
            // recycled once the drawable is read.
            context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground)).apply {
                this.getDrawable(0).also {
                    background = it
                }
                recycle()
            }
            setLeftText(text)
            setLeftTextColor(getColor(R.color.text_color))
            setLeftImageSize(ViewUtils.dpToPx(16))
            // INVISIBLE rather than GONE keeps the left image's 16dp space in the layout.
            setLeftImageVisibility(View.INVISIBLE)
            setRightImageResource(if (isToggled) R.drawable.icon_check else R.drawable.icon_check_empty)
            setRightImageColorFilter(getColor(R.color.lines))
            setRightImageSize(ViewUtils.dpToPx(16))
            tag = isToggled
            setOnClickListener {
                tag = !(tag as Boolean)
                setRightImageResource(if (tag == true) R.drawable.icon_check else R.drawable.icon_check_empty)
                listener(tag as Boolean)
            }
        }
        return v
    }

    /**
     * Shows the header's secondary right image only while its section holds an active value; it is
     * called when a section is built and after each change to that section.
     */
    private fun styleHeader(headerView: ExpandableTextSegment, isTagged: Boolean) {
        // Narrow the right padding of the header's left part
        headerView.findViewById<View>(R.id.left_layout).apply {
            updatePadding(right = ViewUtils.dpToPx(5))
        }
        headerView.setRightSecondaryImageVisibility(if (isTagged) View.VISIBLE else View.GONE)
        headerView.expandableContentContainer.setBackgroundColor(getColor(R.color.backround))
    }

    /**
     * Rebuilds the content of all five sections from currentFilter, replacing any earlier content
     * views. This lets the title-click reset reuse it.
     */
    private fun populateFilterSections() {
        binding.apply {
            styleHeader(segmentFirst, currentFilter.underReview)
            segmentFirst.setExpandableContentView(createToggleSegment(getString(R.string.documents_filter_under_review), currentFilter.underReview) {
                currentFilter.underReview = it
                styleHeader(segmentFirst, it)
            })

            styleHeader(segmentSecond, currentFilter.fileFormats.size > 0)
            LinearLayout(this@DocumentFiltersActivity).apply {
                orientation = LinearLayout.VERTICAL
                // The same key is used both for the initial contains check and for the listener,
                // so a stored format shows as checked and toggles that same entry.
                addView(createToggleSegment(getString(R.string.documents_filter_pdfs), currentFilter.fileFormats.contains("pdf"), FileFormatToggleListener( "pdf")))
                addView(createToggleSegment(getString(R.string.documents_title), currentFilter.fileFormats.contains("word"), FileFormatToggleListener("word")))
                addView(createToggleSegment(getString(R.string.documents_filter_spreadsheets), currentFilter.fileFormats.contains("excel"), FileFormatToggleListener( "excel")))
                addView(createToggleSegment(getString(R.string.documents_filter_presentations), currentFilter.fileFormats.contains("powerpoint"), FileFormatToggleListener("powerpoint")))
                addView(createToggleSegment(getString(R.string.documents_filter_images), currentFilter.fileFormats.contains("image"), FileFormatToggleListener("image")))
                addView(createToggleSegment(getString(R.string.documents_filter_drawings), currentFilter.fileFormats.contains("draw"), FileFormatToggleListener("draw")))
                addView(createToggleSegment(getString(R.string.documents_filter_archives), currentFilter.fileFormats.contains("archive"), FileFormatToggleListener("archive")))
                addView(createToggleSegment(getString(R.string.documents_filter_videos), currentFilter.fileFormats.contains("video"), FileFormatToggleListener("video")))
                addView(createToggleSegment(getString(R.string.documents_filter_audio), currentFilter.fileFormats.contains("audio"), FileFormatToggleListener("audio")))
                addView(createToggleSegment(getString(R.string.documents_filter_text_files), currentFilter.fileFormats.contains("text"), FileFormatToggleListener("text")))
                addView(createToggleSegment(getString(R.string.documents_filter_other), currentFilter.fileFormats.contains("others"), FileFormatToggleListener("others")))
            }.also {
                segmentSecond.setExpandableContentView(it)
            }

            // The date section counts as set only when both bounds are present; a filter with a
            // single bound shows as unchecked.
            val dateFilterIsSet = currentFilter.startDate != null && currentFilter.endDate != null
            styleHeader(segmentThird, dateFilterIsSet)
            segmentThird.setExpandableContentView(createToggleSegment(getString(R.string.documents_filter_modified_last14_days), dateFilterIsSet) { isToggled ->
                currentFilter.also {
                    // Turning the toggle on fixes the window at that moment: endDate is now in
                    // millis and startDate is 14 days earlier. It does not roll forward later.
                    // Turning it off clears both bounds.
                    it.endDate = if(isToggled){
                        DateTime.now().millis
                    } else {
                        null
                    }

                    it.startDate = if(isToggled){
                        DateTime.now().minusDays(14).millis
                    } else {
                        null
                    }
                    styleHeader(segmentThird, isToggled)
                }
            })

            populateTags()

            styleHeader(segmentFourth, currentFilter.users.size > 0)
            // Each call inflates a new member segment, whose row opens the member picker.
            modifiedByBinding = SegmentRecyclerBinding.inflate(layoutInflater).apply {
                segmentFourth.setExpandableContentView(root)
                segment.also {
                    it.setLeftImageVisibility(View.INVISIBLE)
                    it.setOnClickListener {
                        val pickIntent = PickMembersActivity.createIntent(
                                PPApplication.getApp().getString(R.string.generic_add_member),
                                AccessibleGroupOrUser.ArtifactType.PROJECT,
                                intent.getLongExtra("projectId", -1).toString(),
                                ArrayList(membersAdapter.allItems))
                        // Request code 1 is the only code onActivityResult acts on.
                        startActivityForResult(pickIntent, 1)
                    }
                }
            }
            membersAdapter.apply {
                // Seeds the chips from the filter's saved users.
                setItems(currentFilter.users.map { PickChipsAdapterItems.Member(it) })
                applyFilters(true)
            }
        }
    }

    /**
     * Builds one toggle per tag stored for the filter's project, sorted by name with ViewUtils'
     * natural ordering. It runs when the sections are built and again after a successful tag
     * fetch.
     */
    private fun populateTags() {
        styleHeader(binding.segmentFifth, currentFilter.tags.size > 0)
        LinearLayout(this@DocumentFiltersActivity).apply {
            orientation = LinearLayout.VERTICAL
            val tags = AppPreferences.requireInstance().getDocumentsTags(currentFilter.projectId).sortedWith(compareBy(ViewUtils.naturalOrdering()) { it.name })
            for (tag in tags) {
                addView(createToggleSegment(tag.name, currentFilter.tags.contains(tag.name), TagToggleListener(tag.name)))
            }
        }.also {
            binding.segmentFifth.setExpandableContentView(it)
            // With no stored tags the whole tag section is hidden.
            binding.segmentFifth.visibility = if (it.childCount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Acts on request code 1 whenever data is present. The returned list replaces the chips, and
     * the filter's users are then rebuilt from the chips.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1 && data != null){
            membersAdapter.apply {
                // The picker's choice arrives as the parcelable list "resultMembers".
                setItems(data.getParcelableArrayListExtra("resultMembers"))
                applyFilters(true)
                membersList.visibility = if(itemCount > 0){
                    View.VISIBLE
                } else {
                    View.GONE
                }
                currentFilter.also {
                    // Clearing and refilling from allItems makes the filter's users mirror the
                    // picked list exactly. Each item is treated as a Member.
                    it.users.clear()
                    for(user in allItems){
                        it.users.add(SimpleUser().apply {
                            userId = (user as PickChipsAdapterItems.Member).member.id
                            userName = user.member.name
                            avatar = user.member.avatarUrl
                        })
                    }
                }
            }
            styleHeader(binding.segmentFourth, currentFilter.users.size > 0)
        }
    }

    override fun onBackPressed() {
        // The filter itself is saved by onPause, which runs as the activity leaves.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Points membersList at the recycler of the "modified by" segment that populateFilterSections
     * made last, and sets it up to show the filter's users as chips.
     */
    private fun bindMembersList() {
        // The visibility is set from currentFilter.users at bind time; later it changes only in
        // onActivityResult.
        membersList = modifiedByBinding.recyclerView.also {
            it.visibility =  if(currentFilter.users.size > 0){
                View.VISIBLE
            } else {
                View.GONE
            }
            it.layoutManager = ChipsLayoutManager.newBuilder(this)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL).build()
            it.adapter = membersAdapter
            // Each call gets a recycler from a fresh binding, so spacing decorations do not pile
            // up across resets.
            it.addItemDecoration(SpacingItemDecoration(ViewUtils.dpToPx(4),ViewUtils.dpToPx(4)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExpandableDetailsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        val projectId = intent.getLongExtra("projectId", -1)
        // The filter is looked up per project, so each project keeps its own settings.
        currentFilter = AppPreferences.requireInstance().getDocumentsFilter(projectId)
        binding.apply {
            subtitleView.text = PPApplication.getApp().getString(R.string.filters_of_type_document)
            toolbar.navigationIcon = ResourcesCompat.getDrawable(PPApplication.getApp().resources, R.drawable.icon_arrow_back, PPApplication.getApp().theme)
            toolbar.setNavigationOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
            // Tapping the title clears the filter, then rebuilds the sections and rebinds the
            // member list in that order.
            titleView.setOnClickListener {
                currentFilter.reset()
                populateFilterSections()
                bindMembersList()
            }
        }

        // Clicking a chip removes every user with that member's id from the filter and removes the
        // chip from the adapter.
        membersAdapter = PickChipsAdapter(listener = object : PickChipsAdapter.ItemClickListener {
            override fun onItemClick(item: PickChipsAdapterItems.BaseItem) {
                currentFilter.also {
                    it.users.removeAll(UserIdMatcher(item))
                    membersAdapter.allItems.remove(item)
                    membersAdapter.applyFilters(true)
                    styleHeader(binding.segmentFourth, it.users.size > 0)
                }
            }
        })
        // Both calls must follow the adapter's creation, and bindMembersList needs the
        // modifiedByBinding that populateFilterSections makes.
        populateFilterSections()
        bindMembersList()

        // On recreation from saved state no new fetch is queued; the tags come from what
        // AppPreferences already holds.
        if(savedInstanceState == null) {
            DocumentTagsFetch(projectId).also { fetch ->
                fetch.setSyncListener(object : SyncListener.OnFetchDoneListener {
                    override fun onFetchDone(syncFetch: SyncFetch) {
                        if (syncFetch.isSuccess) {
                            // The tag section is rebuilt after a successful fetch so the tag list
                            // reflects the fetched tags; toggles made before the fetch finished
                            // are kept, less the tags the fetch found gone.
                            currentFilter.tags.retainAll(AppPreferences.requireInstance().getDocumentsTags(projectId).map { it.name }.toSet())
                            populateTags()
                        }
                    }
                })
                SyncManager.getInstance().addFetch(fetch)
            }
        }
    }

    /**
     * Adds or removes one format key for its toggle and refreshes the formats header from the
     * resulting count.
     */
    private inner class FileFormatToggleListener(val format: String): (Boolean) -> Unit{
        override fun invoke(isToggled: Boolean) {
            if(isToggled){
                currentFilter.fileFormats.add(format)
            } else {
                currentFilter.fileFormats.remove(format)
            }
            styleHeader(binding.segmentSecond, currentFilter.fileFormats.size > 0)
        }
    }

    /**
     * Adds or removes one tag name and refreshes the tag header, which shows as active while any
     * tag is selected.
     */
    private inner class TagToggleListener(val tag: String): (Boolean) -> Unit{
        override fun invoke(isToggled: Boolean) {
            if(isToggled){
                currentFilter.tags.add(tag)
            } else {
                currentFilter.tags.remove(tag)
            }
            styleHeader(binding.segmentFifth, currentFilter.tags.size > 0)
        }
    }

    /**
     * Predicate for removeAll that matches users by userId against the clicked chip's member id,
     * treating the chip as a Member.
     */
    private inner class UserIdMatcher(val user: PickChipsAdapterItems.BaseItem): (SimpleUser) -> Boolean {
        override fun invoke(t: SimpleUser): Boolean {
            return t.userId == (user as PickChipsAdapterItems.Member).member.id
        }
    }

    /**
     * Saves on every pause, including when the member picker opens, so the stored filter always
     * holds the latest toggles.
     */
    override fun onPause() {
        super.onPause()
        AppPreferences.requireInstance().setDocumentsFilter(currentFilter)
    }
}
