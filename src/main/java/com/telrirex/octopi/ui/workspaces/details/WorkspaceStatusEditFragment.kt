/*
 * Lets the user edit a project's KPI reports in a vertical list and queue the edited values for
 * upload. onViewCreated reads the project id, wires the toolbar and the dialog result listeners,
 * then loads the KPIs with their reports from the database, maps them to adapter items and renders
 * category headers plus one row per report into kpiList. Each row's root view carries its
 * KpiReport as tag, and the reports list holds those same objects. Date picks and dialog results
 * therefore change a report in place, matched by kpiId, and refreshValues re-binds every row from
 * the reports. Save hands reports to the sync manager and closes the activity.
 */
package com.telrirex.octopi.ui.workspaces.details

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import analytics.AnalyticsEvent
import app.kpi.overview.AdapterItem
import app.kpi.overview.CategoryAdapterItem
import app.kpi.overview.KpiMapper
import app.kpi.overview.KpiReportAdapterItem
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Kpi
import com.telrirex.octopi.data.KpiDateReport
import com.telrirex.octopi.data.KpiMonetaryReport
import com.telrirex.octopi.data.KpiNumericReport
import com.telrirex.octopi.data.KpiOption
import com.telrirex.octopi.data.KpiPercentageReport
import com.telrirex.octopi.data.KpiReport
import com.telrirex.octopi.data.KpiSingleSelectReport
import com.telrirex.octopi.data.KpiStatusReport
import com.telrirex.octopi.data.KpiTextReport
import app.ui.binding.ItemHeaderBinding as HeaderBinding
import app.ui.binding.HeaderEditBinding
import app.ui.binding.WorkspaceStatusEditActivityBinding
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.UpdateKpiReports
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.utils.extensions.viewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import utils.ResourceUtils
import utils.addTextChangedListener
import utils.colorize

class WorkspaceStatusEditFragment : Fragment(), DatePickerDialog.DateSelectedCallback {

    companion object {
        /**
         * Builds the fragment with the project id in its arguments; onViewCreated reads it back
         * with requireArguments, which throws if the fragment was created without arguments.
         */
        fun newInstance(projectId: Long): WorkspaceStatusEditFragment {
            return WorkspaceStatusEditFragment().also {
                it.arguments = Bundle().apply {
                    putLong("projectId", projectId)
                }
            }
        }
    }

    private var binding: WorkspaceStatusEditActivityBinding by viewBinding()
    /**
     * Holds the reports that got a row, in display order. Save uploads this list and the result
     * handlers search it by kpiId. It stays empty until the database load has rendered.
     */
    private var reports = ArrayList<KpiReport>()

    /**
     * A report is kept only when bindReportRow accepts it, so a single-select report without
     * options gets neither a row nor a place in reports, and it is not part of the upload.
     */
    private fun addReportView(inflater: LayoutInflater, report: KpiReport) {
        HeaderEditBinding.inflate(inflater).also {
            if (bindReportRow(it, report)) {
                binding.kpiList.addView(it.root)
                reports.add(report)
            }
        }
    }

    /**
     * Only children whose tag holds a KpiReport are rebound, so category headers, which never get
     * that tag here, are skipped. Rebinding rewrites the text, hint and click handlers from each
     * report's current state.
     */
    private fun refreshValues() {
        binding.kpiList.children.forEach { view ->
            (view.tag as? KpiReport)?.let {
                bindReportRow(HeaderEditBinding.bind(view), it)
            }
        }
    }

    /**
     * Returns false only for a single-select report with null or empty options. Every other type
     * keeps the text field showing its display value, including types that no branch below
     * matches. Setting the tag first is what lets refreshValues and the result handlers find the
     * report again.
     */
    private fun bindReportRow(binder: HeaderEditBinding, report: KpiReport): Boolean {
        binder.root.tag = report
        binder.subtitleView.text = report.kpiName
        binder.editText.visibility = View.VISIBLE
        binder.editText.setText(report.displayValue())
        // The listener writes only into a KpiTextReport, and it stores null instead of blank
        // input.
        binder.editText.addTextChangedListener {
            if (report is KpiTextReport)
                report.text = if (it.isBlank()) null else it.toString()
        }
        when (report) {
            is KpiMonetaryReport,
            is KpiNumericReport,
            is KpiPercentageReport -> {
                if (report is KpiMonetaryReport)
                    binder.subtitleView.text =
                        ResourceUtils.format("%s (%s)", report.kpiName, report.currency)
                // Monetary, numeric and percentage values are capped at 16 characters, and only
                // percentages also accept a decimal point.
                binder.editText.filters += InputFilter.LengthFilter(16)
                binder.editText.hint = ResourceUtils.getString(R.string.entity_info_field_none)
                binder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                if (report is KpiPercentageReport)
                    binder.editText.inputType =
                        binder.editText.inputType or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            is KpiDateReport -> {
                // The field cannot take focus, so a tap reaches the click listener and the date
                // changes only through the picker.
                binder.editText.isFocusable = false
                binder.editText.hint = ResourceUtils.getString(R.string.entity_info_field_none)
                binder.editText.setOnClickListener {
                    openDatePicker(report, it)
                }
            }
            is KpiStatusReport -> {
                // A status report shows its text in the field, while the status itself goes in the
                // title view, which opens the picker.
                binder.editText.setText(report.text)
                binder.titleView.visibility = View.VISIBLE
                binder.titleView.text = report.status.title
                binder.titleView.setOnClickListener {
                    openStatusDialog(report, it)
                }
            }
            is KpiSingleSelectReport -> {
                if (report.options.isNullOrEmpty())
                    return false
                // A single-select value is shown only in the title label, so the text field is
                // hidden.
                binder.editText.visibility = View.GONE
                binder.titleView.text = report.displayValue()
                binder.titleView.visibility = View.VISIBLE
                binder.titleView.setOnClickListener {
                    openSingleSelectDialog(report, it)
                }
            }
        }
        return true
    }

    private fun openDatePicker(report: KpiReport, view: View) {
        // Take focus away from the text fields
        binding.kpiList.requestFocus()
        // A report without a value opens the picker at the current date. An existing value is
        // parsed back with DateTime.parse, so it must be in a form that method accepts, such as
        // the one onDateSet writes.
        val selectedDate = report.displayValue()?.let {
            DateTime.parse(it)
        } ?: DateTime.now()
        // The kpiId travels in the extras bundle so onDateSet can tell which date report the pick
        // belongs to.
        DatePickerDialog.newInstanceWithClear(
            this, selectedDate, null, null, false,
            Bundle().apply { putLong("kpiId", report.kpiId) }
        ).show(parentFragmentManager, null)
    }

    private fun openStatusDialog(report: KpiReport, view: View) {
        // Take focus away from the text fields
        binding.kpiList.requestFocus()
        WorkspaceStatusPickerFragment.show(
            report.kpiId, (report as KpiStatusReport).status,
            parentFragmentManager
        )
    }

    private fun openSingleSelectDialog(report: KpiReport, view: View) {
        // Take focus away from the text fields
        binding.kpiList.requestFocus()
        (report as KpiSingleSelectReport).also {
            val selected = it.options?.firstOrNull { option -> option.id == it.selected }
            WorkspaceStatusSingleSelectFragment.show(
                report.kpiId, selected, it.options,
                parentFragmentManager
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without the container and is not attached, and the fragment
        // returns its root.
        binding = WorkspaceStatusEditActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val projectId = requireArguments().getLong("projectId")
        setupToolbar(projectId)
        registerResultListeners()
        // Rendering waits for the database read, so rows appear, and reports fills, only after
        // onViewCreated has returned.
        MainScope().launch {
            renderItems(
                KpiMapper.map(
                    AppDatabase.get().kpiDao().getListWithReports(projectId)
                )
            )
        }
    }

    override fun onDateSet(localDate: DateTime?, extras: Bundle?) {
        // Extras are always set by openDatePicker, hence the non-null assertion; a null date clears
        // the report's text.
        val kpiId = extras!!.getLong("kpiId")
        // A match needs both the kpiId and the date type, so a pick for an id without a date row
        // changes nothing.
        reports.firstOrNull {
            it.kpiId == kpiId && it is KpiDateReport
        }?.let {
            (it as KpiDateReport).text = localDate?.toString("YYYY-MM-dd")
            refreshValues()
        }
    }

    private fun renderItems(adapterItems: ArrayList<AdapterItem>) {
        val inflater = LayoutInflater.from(context)
        for (ai in adapterItems) {
            if (ai is CategoryAdapterItem) {
                HeaderBinding.inflate(inflater).also {
                    it.valueView.text = ai.name
                    it.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourceUtils.get(ai.iconId),
                        null, null, null
                    )
                    // The divider is hidden only on a header that comes first in the list, so no
                    // divider sits above the top category.
                    if (binding.kpiList.childCount == 0)
                        it.dividerView.visibility = View.GONE
                    binding.kpiList.addView(it.root)
                }
            } else if (ai is KpiReportAdapterItem) {
                // KPI items without a report produce no row.
                ai.kpi.report?.let {
                    addReportView(inflater, it)
                }
            }
        }
    }

    /**
     * Both listeners are registered on parentFragmentManager, the same manager the sheets are
     * shown with, and they are bound to this fragment's lifecycle. A result that arrives before
     * the load finishes finds no report and is dropped.
     */
    private fun registerResultListeners() {
        parentFragmentManager.setFragmentResultListener(
            WorkspaceStatusSingleSelectFragment.tag,
            this
        ) { _, bundle ->
            onSingleSelectResult(bundle)
        }
        parentFragmentManager.setFragmentResultListener(
            WorkspaceStatusPickerFragment.tag,
            this
        ) { _, bundle ->
            onStatusResult(bundle)
        }
    }

    private fun onSingleSelectResult(result: Bundle) {
        val kpiId = result.getLong("kpiId")
        // The non-null assertion relies on the single-select sheet always putting the clicked
        // option under "selected".
        val selected = result.getParcelable<KpiOption>("selected")!!
        reports.firstOrNull {
            it.kpiId == kpiId && it is KpiSingleSelectReport
        }?.let {
            (it as KpiSingleSelectReport).selected = selected.id
            refreshValues()
        }
    }

    private fun onStatusResult(result: Bundle) {
        val kpiId = result.getLong("kpiId")
        // The status picker always puts a Kpi.Status here, so the cast holds for results from that
        // sheet.
        val selected = result.getSerializable("selected") as Kpi.Status
        reports.firstOrNull {
            it.kpiId == kpiId && it is KpiStatusReport
        }?.let {
            (it as KpiStatusReport).status = selected
            refreshValues()
        }
    }

    private fun setupToolbar(projectId: Long) {
        binding.toolbar.also {
            it.inflateMenu(R.menu.save)
            it.setNavigationOnClickListener { view ->
                onNavigationClick(view)
            }
            it.setOnMenuItemClickListener { item ->
                onMenuItemSelected(projectId, item)
            }
        }.menu.findItem(R.id.menu_save).title = ResourceUtils.getString(R.string.toolbar_item_save)
            .colorize(R.color.content_highlighted)
    }

    /**
     * Leaves without enqueuing an upload, so edits made since opening are not sent.
     */
    private fun onNavigationClick(view: View) {
        activity?.finish()
    }

    /**
     * Every menu click is reported as handled. Only Save queues UpdateKpiReports with the reports
     * list, tracks the analytics event and finishes the activity.
     */
    private fun onMenuItemSelected(projectId: Long, item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            SyncManager.get().enqueue(UpdateKpiReports(projectId, reports))
            AnalyticsEvent.WORKSPACE_STATUS_UPDATED.track()
            activity?.finish()
        }
        return true
    }
}
