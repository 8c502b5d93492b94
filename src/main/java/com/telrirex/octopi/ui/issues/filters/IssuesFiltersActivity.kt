/*
 * Lets the user edit the saved issue or risk filter for one project. onCreate reads the project id
 * and kind from the extras written by newIntent and loads that IssuesFilter from AppPreferences.
 * populateAllFilters then fills the panel's expandable segments with checkbox rows. Each row edits
 * one of the filter's HashSets in place and refreshes its section header. The filter is stored
 * again in onPause, and tapping the title clears every set and rebuilds the rows.
 */
package com.telrirex.octopi.ui.issues.filters

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.details.BaseActivity
import app.support.ViewUtils
import app.ui.binding.ExpandableDetailsPanelBinding
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.IssueType
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment

class IssuesFiltersActivity : BaseActivity() {

    private lateinit var binding: ExpandableDetailsPanelBinding

    /**
     * Orders tags by name alone, using the given string comparator, so tags that share a name
     * compare as equal.
     */
    class ArtifactTagComparator(private val comparator: Comparator<String> ) : Comparator<ArtifactTag> {
        override fun compare(a: ArtifactTag, b: ArtifactTag): Int {
            return comparator.compare(a.name, b.name)
        }
    }

    private lateinit var currentFilter : IssuesFilter
    private var projectId : Long = 0
    private var kind : Issue.Kind = Issue.Kind.ISSUE


    companion object{

        /**
         * The extra keys must match the ones read in onCreate; kind is stored as a Serializable.
         */
        fun newIntent(projectId:Long, kind : Issue.Kind):Intent {
            val result = Intent(PPApplication.getApp(), IssuesFiltersActivity::class.java)
            result.putExtra("projectId", projectId)
            result.putExtra("kind", kind)

            return result
        }

        private fun refreshHeader(self: IssuesFiltersActivity, header: ExpandableTextSegment, isChecked: Boolean) {
            self.refreshHeaderIndicator(header, isChecked)
        }

        private fun onNavigateUp(self: IssuesFiltersActivity, v:View?) {
            self.setResult(RESULT_OK)
            self.finish()
        }

        private fun onResetClicked(self: IssuesFiltersActivity, v:View?) {
            self.currentFilter.clearFilters()
            self.populateAllFilters()
        }

    }



    /**
     * display must run parallel to items, since display[i] labels items[i]. set is the live set
     * inside currentFilter, so each toggle changes the filter that onPause saves. The container is
     * rebuilt and replaces the header's content on every call, which lets a reset redraw the whole
     * section.
     */
    private fun <T> populateFilterSection(header: ExpandableTextSegment, set: HashSet<T>, items : List<T>, display:List<String>) {
        header.visibility = View.VISIBLE
        refreshHeaderIndicator(header, set.isNotEmpty())

        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL

        items.forEachIndexed { i, item ->

            val checkListener = { isChecked:Boolean ->
                if (isChecked) {
                    set.add(item)
                } else {
                    set.remove(item)
                }
                refreshHeader(this, header, set.isNotEmpty())
            }
            val row = createFilterRow(display[i], set.contains(item), checkListener)
            container.addView(row)
        }

        header.expandableContentView = container
    }

    private fun createFilterRow(text : String, checked: Boolean, checkListener : (isChecked:Boolean)->Unit) : TextSegment {
        val result = TextSegment(this)

        // Takes the theme's selectable background so rows give touch feedback; the typed array is
        // recycled once the drawable is read.
        val attrs = result.context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground))
        val drawableFromTheme = attrs.getDrawable(0)
        attrs.recycle()
        result.background = drawableFromTheme

        result.setLeftText(text)
        result.setLeftTextColor(getColor(R.color.dark_text))
        result.setLeftImageSize(ViewUtils.dpToPx(16))
        // INVISIBLE keeps the 16dp space of the left image, so the row text stays in line.
        result.setLeftImageVisibility(View.INVISIBLE)

        result.setRightImageResource(if (checked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
        result.setRightImageColorFilter(getColor(R.color.black))
        result.setRightImageSize(ViewUtils.dpToPx(16))

        result.tag = checked   // remember current check state
        result.setOnClickListener {
            // The tag holds the state the click flips. A row created checked starts as true; the
            // first click sets false, shows the unchecked box and calls the listener with false,
            // which removes the item.
            var state : Boolean = result.tag as Boolean
            state = !state
            result.tag = state
            result.setRightImageResource(if (state) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)

            checkListener(result.tag as Boolean)
        }

        return result
    }

    private fun populateAllFilters() {
        val dao = AppDatabase.get().issueDao()
        // Issues of this project and kind supply the assignee, tag and type choices, so only
        // values that appear on them are listed.
        val issues = dao.getList(projectId, kind)

        // status

        val validStatuses = Issue.Status.values().filter { s -> s != Issue.Status.UNKNOWN }
        populateFilterSection(binding.segmentOne, this.currentFilter.statuses, validStatuses, validStatuses.map{s -> s.title})


        // assignee

        val assignees = HashSet<SimpleUser>()

        issues.forEach {
            val assignee = it.assignee
            if (assignee != null) {
                assignees.add(assignee)
            }
        }
        // A user with id 0 and the no-assignee label is always added, so this section has a row
        // even when no issue has an assignee.
        val none = SimpleUser(0, getString(R.string.card_details_no_assignee), null)
        assignees.add(none)

        // Both lists walk the same HashSet, so each name stays matched to its user, but the row
        // order is not sorted.
        populateFilterSection(binding.segmentTwo, this.currentFilter.assignees, assignees.toList(), assignees.map{u -> u.name})


        //  tags
        val atdao = AppDatabase.get().artifactTagDao()
        val validIds = issues.map { it.id }

        val allTags = atdao.getList(ArtifactTag.Type.ISSUE)
        // artifactId is converted to Long so it can be compared with issue ids; tags on other
        // issues are dropped.
        val filteredTags = allTags.filter{t -> validIds.contains(t.artifactId.toLong())}
        val allTagSorted = filteredTags.sortedWith(ArtifactTagComparator(ViewUtils.naturalOrdering()))
        // Sorting first and then calling distinct keeps one row per name, in the comparator's
        // order, even when many issues share a tag.
        val tagNames = allTagSorted.map{t -> t.name}.distinct()
        populateFilterSection(binding.segmentThree, this.currentFilter.tags, tagNames, tagNames)


        // Risks fill segments six and seven, and other kinds fill four and five; the other pair is
        // left unfilled here.
        if (this.kind != Issue.Kind.RISK) {


            // levels

            val validLevels = Issue.Level.values().filter { l -> l != Issue.Level.UNKNOWN }
            populateFilterSection(binding.segmentFour, this.currentFilter.issuePriorities, validLevels, validLevels.map{l -> l.title})


            // types

            val validTypes = HashSet<IssueType>()
            issues.forEach{
                val type = it.type
                if (type != null) {
                    validTypes.add(type)
                }
            }

            populateFilterSection(binding.segmentFive, this.currentFilter.issueTypes, validTypes.toList(), validTypes.map{t -> t.title})


        } else {
            // levels

            val validLevels = listOf(1, 2, 3, 4, 6, 9);
            // Each label is just the number's own text.
            populateFilterSection(binding.segmentSix, this.currentFilter.riskLevels, validLevels, validLevels.map{l -> l.toString()})


            // responses

            val validResponses = Issue.Response.values().filter { l -> l != Issue.Response.UNKNOWN }
            populateFilterSection(binding.segmentSeven, this.currentFilter.riskResponses, validResponses, validResponses.map{l -> l.title})


        }
    }


    private fun refreshHeaderIndicator(headerView: ExpandableTextSegment, listFilled:Boolean) {
        val  firstImage = headerView.findViewById<View>(R.id.right_image)
        // Sets only the right padding of the right image to 5dp and keeps its other paddings.
        firstImage.setPadding( firstImage.paddingLeft, firstImage.paddingTop, ViewUtils.dpToPx(5),  firstImage.paddingBottom)

        // The secondary image shows only while the section has at least one selection.
        headerView.setRightSecondaryImageVisibility(if (listFilled) View.VISIBLE else View.GONE)
        headerView.expandableContentContainer.setBackgroundColor(getColor(R.color.light))

    }


    private fun setupViews() {
        // Any kind other than ISSUE gets the risks title.
        binding.subtitleView.text = if (kind == Issue.Kind.ISSUE) getString(R.string.pp_issues_title) else getString(R.string.risks)

        @Suppress("DEPRECATION")
        val drawable = ViewUtils.tintedDrawable(R.drawable.ic_back_24dp, PPApplication.getAppColor(R.color.black))
        binding.toolbar.navigationIcon = drawable
        binding.toolbar.setNavigationOnClickListener { v -> onNavigateUp(this, v) }

        // A click on the title acts as the reset action.
        binding.titleView.setOnClickListener{ v -> onResetClicked(this, v) }
    }


    override fun onBackPressed() {
        // Going back returns RESULT_OK, the same result as the toolbar's up arrow.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ExpandableDetailsPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing project id falls back to -1, while a missing kind makes the cast throw.
        this.projectId = intent.getLongExtra("projectId", -1)
        this.kind = intent.getSerializableExtra("kind") as Issue.Kind

        // binding must be inflated before setupViews and populateAllFilters, and the filter must
        // be loaded before populateAllFilters reads its sets.
        this.currentFilter = AppPreferences.requireInstance().getIssuesFilter(this.projectId, this.kind)

        setupViews()
        populateAllFilters()
    }

    override fun onPause() {
        super.onPause()
        // Storing the filter on every pause keeps the toggles when the screen finishes or goes to
        // the background.
        AppPreferences.requireInstance().setIssuesFilter(this.currentFilter)
    }

}
