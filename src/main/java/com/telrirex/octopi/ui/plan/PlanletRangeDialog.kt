/*
 * Edits the start date, end date and duration of an existing planlet, found by the id in its
 * arguments. A PlanletDataLoader built by PlanletViewModelFactory provides the planlet, and each
 * emission replaces the held copy and rebinds the views. Each edit changes the held Planlet at
 * once and queues an UpdatePlanlet or UpdatePlanletDuration upload with SyncManager. Duration
 * counts days inclusively: an end on the start day gives duration 1. Handlers do nothing until the
 * first planlet arrives.
 */
package com.telrirex.octopi.ui.plan

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import dialogs.BaseDialogFragment
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Planlet
import app.ui.binding.PlanletRangeDialogBinding
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanletDuration
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.utils.extensions.viewBinding as viewBindingHolder
import app.details.DatabaseObserverViewModel
import viewmodels.PlanletViewModelFactory
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import app.support.RelativeDateFormatter
import app.support.ViewUtils
import java.util.Date

class PlanletRangeDialog : BaseDialogFragment(), DatePickerDialog.DateSelectedCallback {
    private var planletId: Long = 0
    /**
     * Null until the loader emits, and null again if it emits no data. Every handler returns early
     * while it is null.
     */
    private var planlet: Planlet? = null

    private var binding by viewBindingHolder<PlanletRangeDialogBinding>()

    /**
     * Records the analytics event on each show. Only a cancel button, labelled done, is
     * configured.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val builder = BaseDialogFragment.DialogBuilder().apply {
            setLayout(R.layout.planlet_range_dialog)
            setTitle(PPApplication.getApp().getString(R.string.start_finish_date))
            setCancelText(PPApplication.getApp().getString(R.string.done))
        }
        AnalyticsEvent.PLANLET_DATES_DIALOG_OPENED.track()
        show(builder, fragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PlanletRangeDialogBinding.bind(contentView)

        planletId = requireArguments().getLong("planletId")

        binding.durationTextView.setOnClickListener {
            // Selects the whole text on tap, so typing replaces the old number.
            binding.durationTextView.setSelection(0, binding.durationTextView.text.toString().length)
        }
        // Only IME Done applies the duration and consumes the event. Other actions return false so
        // the default handling runs.
        binding.durationTextView.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.durationTextView.clearFocus()
                ViewUtils.hideKeyboard(binding.durationTextView)
                applyDuration(textView.text.toString())
                true
            }  else {
                false;
            }
        }

        binding.rangeStartDateTextView.setOnClickListener {
            // Does nothing until the planlet is loaded. The start picker gets no lower bound.
            val date = planlet?.startDateTime ?: return@setOnClickListener
            val args = Bundle()
            args.putInt("start_or_end", SET_START_DATE)
            DatePickerDialog.newInstanceWithClear(this, date, null, null,false, args)
                .show(parentFragmentManager, "dialog")
        }
        binding.rangeEndDateTextView.setOnClickListener {
            val p = planlet ?: return@setOnClickListener
            val date = p.endDateTime
            val minDate = p.startDateTime
            val args = Bundle()
            args.putInt("start_or_end", SET_END_DATE)
            // minDate is the planlet's current start, so the end cannot be set earlier.
            DatePickerDialog.newInstanceWithClear(this, date, minDate, null, false, args)
                .show(parentFragmentManager, "dialog")
        }

        setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                dismiss()
            }
        })

        // Scoped to this fragment, so the retained instance keeps the same model.
        val model: PlanletDataLoader = ViewModelProvider(this, PlanletViewModelFactory(planletId)).get(
            PlanletDataLoader::class.java
        )
        // Tied to viewLifecycleOwner, so emissions after the view is destroyed do not reach the
        // binding.
        model.observe(viewLifecycleOwner, Observer{ data ->
            planlet = data?.planlet
            bindPlanlet(planlet)
        })
    }

    /**
     * Example: with input "3", the end is set to start plus 2 days. An upload is sent only when
     * the number differs from the stored duration, but the local values are always written.
     */
    private fun applyDuration(n: String){
        val planlet = planlet ?: return
        // An empty or zero duration counts as one day
        val number = if (TextUtils.isEmpty(n) || Integer.parseInt(n) == 0) {
            1
        } else {
            Integer.parseInt(n)
        }

        if(planlet.getDuration() != number){
            SyncManager.getInstance().addUpload(UpdatePlanletDuration(planlet.projectId, planlet.id, number))
        }
        planlet.setDuration(number)
        // The end follows the start: duration 3 ends two days after the start.
        planlet.setEndDate(Date(planlet.startDateTime.plusDays(planlet.getDuration() - 1).millis))
    }

    private fun bindPlanlet(planlet: Planlet?) {
        binding.rangeStartDateTextView.isEnabled = planlet != null
        // End date and duration can be edited only for a loaded planlet that is not a parent. The
        // start needs only a loaded planlet.
        binding.rangeEndDateTextView.isEnabled = planlet != null && !planlet.isParent
        binding.durationTextView.isEnabled = binding.rangeEndDateTextView.isEnabled

        planlet?.also {
            binding.rangeStartDateTextView.setText(RelativeDateFormatter().formatDate(it.startDateTime))
            binding.rangeEndDateTextView.setText(RelativeDateFormatter().formatDate(it.endDateTime))
            // Text is replaced only when it differs, so an emission with the same duration leaves
            // the field the user is typing in untouched.
            binding.durationTextView.text.takeIf { e -> e.toString() != it.getDuration().toString() }?.apply {
                binding.durationTextView.setText(it.getDuration().toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it planlet and planletId, across configuration changes.
        retainInstance = true
    }

    override fun onDateSet(date: DateTime?, callbackData: Bundle) {
        val planlet = planlet ?: return
        // A cleared picker answers with no date; a planlet keeps its dates.
        date ?: return
        // Example: start on day 1 with the end on day 3 gives a 2-day Period, plus 1, so duration
        // 3. A new start uploads only the start change. A new end uploads the recomputed duration
        // rather than the date.
        val data = when (callbackData.getInt("start_or_end")) {
            SET_START_DATE -> {
                planlet.setStartDate(Date(date.millis))
                planlet.setDuration(Period(
                    planlet.startDateTime,
                    planlet.endDateTime,
                    PeriodType.days()
                ).days + 1)
                UpdatePlanlet(
                    planlet.projectId,
                    planlet.id,
                    UpdatePlanlet.PropertyChange.startDate(date)
                )
            }

            SET_END_DATE ->{
                planlet.setEndDate(Date(date.millis))
                planlet.setDuration(Period(planlet.startDateTime, planlet.endDateTime, PeriodType.days()).days + 1)
                UpdatePlanletDuration(planlet.projectId, planlet.id, planlet.getDuration())
            }

            else -> null
        }
        // Null only for an unknown tag in the callback bundle.
        if (data != null) {
            SyncManager.getInstance().addUpload(data)
        }
        // Rebinds from the changed local copy right away, without waiting for the loader.
        bindPlanlet(planlet)
    }

    companion object {
        private const val SET_START_DATE = 0
        private const val SET_END_DATE = 1

        /**
         * Only the id is stored; the planlet itself is loaded again through the view model.
         */
        fun newInstance(planlet: Planlet) = PlanletRangeDialog().apply {
            arguments = Bundle().also{
                it.putLong("planletId", planlet.id)
            }
        }
    }
}
