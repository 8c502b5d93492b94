package com.telrirex.octopi.ui.documents.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SectionListBinding
import belvenor.DocumentReviewTemplateSync
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.DocumentReviewTemplate
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.documents.CreateDocumentReview
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize
import kotlinx.coroutines.launch
import uitools.ProgressDialogFragment

/**
 * The workflow page of CreateReviewActivity: the user picks one of the project's review templates
 * (DocumentReviewTemplateSync), each step lists its participants as chips that can be removed,
 * and submitReview starts the review with those steps.
 */
class CreateReviewWorkflowFragment : Fragment() {
    companion object {
        fun newInstance(projectId: Long, document: Document) = CreateReviewWorkflowFragment().apply {
            arguments = Bundle().apply {
                putLong("projectId", projectId)
                putParcelable("document", document)
            }
        }
    }

    private lateinit var stepsLayout: LinearLayout
    private lateinit var message: EditText
    private var template: DocumentReviewTemplate? = null
    private val stepBindings = ArrayList<SectionListBinding>()

    private fun templates(): List<DocumentReviewTemplate> =
        AppDatabase.get().documentReviewTemplateDao().getList(requireArguments().getLong("projectId")).map { it.build() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val label = TextViewDrawableSize(requireContext()).apply { text = getString(R.string.generic_templates) }
        label.setOnClickListener {
            val templates = templates()
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.generic_templates)
                .setItems(templates.map { it.name }.toTypedArray()) { _, which ->
                    CreateReviewWorkflowTemplateSelected(label, this).invoke(templates[which])
                }
                .show()
        }
        root.addView(label)
        message = EditText(requireContext()).apply { hint = getString(R.string.comment_hint) }
        root.addView(message)
        stepsLayout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(stepsLayout)

        if (savedInstanceState == null) {
            SyncManager.getInstance().addFetch(DocumentReviewTemplateSync(requireArguments().getLong("projectId")).apply {
                setSyncListener(object : SyncListener.OnFetchDoneListener {
                    override fun onFetchDone(syncFetch: SyncFetch) {
                        // The first template is offered until the user picks another.
                        if (syncFetch.isSuccess && template == null) templates().firstOrNull()?.let {
                            CreateReviewWorkflowTemplateSelected(label, this@CreateReviewWorkflowFragment).invoke(it)
                        }
                    }
                })
            })
        }
        return root
    }

    fun updateTemplate(template: DocumentReviewTemplate) {
        this.template = template
        message.setText(template.message)
        stepsLayout.removeAllViews()
        stepBindings.clear()
        for (step in template.steps) {
            val binding = SectionListBinding.inflate(layoutInflater, stepsLayout, true)
            binding.header.text = step.name
            binding.input.visibility = View.GONE
            binding.list.layoutManager = ChipsLayoutManager.newBuilder(requireContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build()
            binding.list.adapter = PickChipsAdapter(listener = CreateReviewWorkflowChipRemoveListener(binding)).apply {
                setItems(step.participants.map { PickChipsAdapterItems.Member(it.user) })
                applyFilters(true)
            }
            stepBindings.add(binding)
        }
    }

    fun submitReview() {
        val template = template ?: return
        val document = requireArguments().getParcelable<Document>("document")!!
        val steps = template.steps.mapIndexed { index, step ->
            val adapter = stepBindings[index].list.adapter as PickChipsAdapter
            CreateDocumentReview.Step(step.name, step.dueInDays,
                adapter.allItems.filterIsInstance<PickChipsAdapterItems.Member>().map { it.member.id })
        }
        val upload = CreateDocumentReview(requireArguments().getLong("projectId"), document.id, template.name,
            message.text.toString().trim(), steps.flatMap { it.participantIds }.distinct(), null, template.isReviewLock, steps, template.progressMode)
        upload.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) {
                lifecycleScope.launch { CreateReviewWorkflowUploadDone(this@CreateReviewWorkflowFragment, syncUpload).invoke(this) }
            }
        })
        ProgressDialogFragment.newInstance(PPApplication.getApp().getString(R.string.progress_dialog_default_title))
            .show(parentFragmentManager, CreateDocumentReview::class.qualifiedName)
        SyncManager.getInstance().addUpload(upload)
    }
}
