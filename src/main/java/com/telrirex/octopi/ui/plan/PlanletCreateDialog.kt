/*
 * Shows a dialog for naming a new planlet and picking its dates, then queues a CreatePlanlet
 * upload with SyncManager. create() stores kind, projectId and parent in the arguments, and
 * show(), onViewCreated() and createPlanlet() all read them back. onViewCreated() asks the
 * database for the next WBS id, shows it, keeps its last number as the sort order, and sets
 * default dates from the parent's start or from today. The date pickers report back through
 * onDateSet(), tagged with SET_START_DATE or SET_END_DATE. Chosen dates are saved as millis so
 * they survive recreation of the fragment.
 */
package com.telrirex.octopi.ui.plan

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsEvent
import analytics.EventType
import dialogs.BaseDialogFragment
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Planlet
import app.ui.binding.PlanletCreatePlanletBinding
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.plan.CreatePlanlet
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.utils.extensions.viewBinding as viewBindingHolder
import input.KeyboardUtils
import org.joda.time.DateTime
import app.support.MentionUtils
import app.support.RelativeDateFormatter

class PlanletCreateDialog : BaseDialogFragment(), DatePickerDialog.DateSelectedCallback {
    /**
     * A null date is not sent with the upload. A project step starts with no end date.
     */
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null

    /**
     * Filled in onViewCreated() from the WBS id shown in the badge, and sent as the new planlet's
     * sort order.
     */
    private var sortOrder: Int = 0
    private var binding by viewBindingHolder<PlanletCreatePlanletBinding>()

    /**
     * Reads the arguments again rather than caching them. A missing parent becomes parent id 0,
     * the same key onViewCreated() used to ask for the next WBS id.
     */
    private fun createPlanlet() {
        val args = requireArguments()

        // Trims every char at or below a space, the same rule as Java's String.trim().
        val name = binding.planletTitle.text.toString().trim { it <= ' ' }
        val parent = args.getParcelable<Planlet>("parent")
        val projectId = args.getLong("projectId")
        val kind = args.getInt("kind")
        val upload = CreatePlanlet(
            projectId,
            parent?.id ?: 0
        ).also {
            it.setKind(kind)
            it.setSortOrder(sortOrder)
            it.setName(name)
            // Only dates that are set go into the upload, so a cleared date leaves that field
            // unset.
            if (startDate != null) {
                it.setStartDate(startDate!!)
            }
            if (endDate != null) {
                it.setEndDate(endDate!!)
            }

            // The listener runs when the sync finishes. Analytics are sent only on success, but
            // dismiss() runs either way.
            it.setSyncListener(object : SyncListener.SyncListener2() {
                override fun onUploadDone(syncUpload: SyncUpload) {
                    if (syncUpload.isSuccess) {
                        if (kind == Planlet.KIND_ACTIVITY) {
                            AnalyticsEvent.PLANLET_CREATED.withType(EventType.PLANLET_ACTIVITY)
                                .send()
                        } else {
                            AnalyticsEvent.PLANLET_CREATED.withType(EventType.PLANLET_PROJECT_STEP)
                                .send()
                        }
                    }
                    dismiss()
                }
            })
        }
        SyncManager.getInstance().addUpload(upload)
    }

    /**
     * requireArguments() throws if the dialog was not built through create(), so this must run
     * after the arguments are set.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val args = requireArguments()
        val isWorkList = args.getInt("kind") == Planlet.KIND_ACTIVITY
        val builder = BaseDialogFragment.DialogBuilder().apply {
            setLayout(R.layout.planlet_create_planlet)
            setTitle(
                PPApplication.getApp()
                    .getString(if (isWorkList) R.string.your_activity else R.string.your_project_step)
            )
            setConfirmText(PPApplication.getApp().getString(R.string.add))
            setCancelText(PPApplication.getApp().getString(R.string.cancel))
        }

        show(builder, fragmentManager)
    }

    // The sort order is the last number of the WBS id
    private fun getWbsLastPart(wbsId: String): Int {
        val parts = MentionUtils.parseVersion(wbsId)
        return parts[parts.size - 1]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the base class's contentView, which holds the planlet_create_planlet layout set
        // in show(), not to the view passed in.
        binding = PlanletCreatePlanletBinding.bind(contentView)

        val args = requireArguments()
        val kind = args.getInt("kind")
        val isMilestone = (kind == Planlet.KIND_PROJECT_STEP)
        val parent = args.getParcelable<Planlet?>("parent")
        val projectId = args.getLong("projectId")

        // Runs the DAO query directly during onViewCreated(). The same projectId and parent key
        // are used again in createPlanlet().
        val wbsId =
            AppDatabase.get().planletDao().getNextWbsId(projectId, parent?.id ?: 0)
        binding.badgeText.text = wbsId
        sortOrder = getWbsLastPart(wbsId)

        // The default start is the parent's start, or today when there is no parent or it has no
        // start, cut to midnight.
        startDate = parent?.startDateTime?.withTimeAtStartOfDay() ?: DateTime.now().withTimeAtStartOfDay()

        // A project step gets the diamond icon and no default end. Other kinds end on their start
        // day and show the end-date label.
        if (isMilestone) {
            binding.icon.setImageResource(R.drawable.ic_diamond_small)
        } else {
            endDate = startDate
            binding.titleText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
        }

        // Runs after the defaults, so dates saved before recreation replace them.
        savedInstanceState?.also {
            if (it.containsKey(START_DATE)) {
                startDate = DateTime(it.getLong(START_DATE))
            }
            if (it.containsKey(END_DATE)) {
                endDate = DateTime(it.getLong(END_DATE))
            }
        }
        binding.hintText.setOnClickListener { showStartDatePicker(isMilestone) }
        binding.subtitleText.setOnClickListener { showEndDatePicker() }

        // Only onTextChanged matters: Add is enabled whenever the field holds any characters.
        binding.planletTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                positiveButton.isEnabled = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                createPlanlet()
            }
        })

        // Starts disabled because the title is empty when the dialog opens.
        positiveButton.isEnabled = false
        updateDateLabels()
        // dialog can be null, for example when the fragment is not shown as a dialog; then the
        // keyboard is not requested.
        dialog?.run {
            KeyboardUtils.showKeyboard(this, binding.planletTitle)
        }
    }

    /**
     * The request code SET_START_DATE travels in the bundle and comes back in onDateSet(). For
     * activities, endDate is passed as the picker's other bound. Milestones pass null there.
     */
    private fun showStartDatePicker(isMilestone: Boolean) {
        val args = Bundle()
        args.putInt("date", SET_START_DATE)
        DatePickerDialog.newInstanceWithClear(
            this,
            startDate,
            null,
            if (isMilestone) null else endDate,
            false,
            args
        )
            .show(parentFragmentManager, "dialog")
    }

    private fun showEndDatePicker() {
        val args = Bundle()
        args.putInt("date", SET_END_DATE)
        // startDate goes in the slot the range dialog fills with its minDate, so the end cannot be
        // picked before the start.
        DatePickerDialog.newInstanceWithClear(this, endDate, startDate, null, false, args)
            .show(parentFragmentManager, "dialog")
    }

    /**
     * A cleared picker sends null, which empties that date and its label. An unknown tag changes
     * nothing, but the labels are still refreshed.
     */
    override fun onDateSet(date: DateTime?, callbackData: Bundle) {
        when (callbackData.getInt("date")) {
            SET_START_DATE -> {
                startDate = date
            }

            SET_END_DATE -> {
                endDate = date
            }
        }
        updateDateLabels()
    }

    private fun updateDateLabels() {
        // A null date shows as an empty label rather than placeholder text.
        binding.hintText.text = startDate?.let { RelativeDateFormatter().formatDate(it) } ?: ""
        binding.subtitleText.text = endDate?.let { RelativeDateFormatter().formatDate(it) } ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null dates are not saved, so a cleared date comes back as the default after recreation.
        startDate?.also { outState.putLong(START_DATE, it.millis) }
        endDate?.also { outState.putLong(END_DATE, it.millis) }
    }

    companion object {
        private const val START_DATE = "startDate"
        private const val END_DATE = "endDate"
        /**
         * Request codes put under "date" in the picker's callback bundle to tell the two pickers
         * apart.
         */
        private const val SET_START_DATE = 0
        private const val SET_END_DATE = 1

        @JvmStatic
        fun create(kind: Int, projectId: Long, parent: Planlet?) =
            PlanletCreateDialog().apply {
                arguments = Bundle().also { it ->
                    it.putInt("kind", kind)
                    it.putLong("projectId", projectId)
                    it.putParcelable("parent", parent)
                }
            }
    }
}
