package com.telrirex.octopi.ui.documents.review

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.SectionListBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.documents.CreateDocumentReview
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import com.telrirex.octopi.uiglobal.pick_chips_items.PickMembersActivity

/**
 * The single-review page of CreateReviewActivity: the reviewers picked as chips and a message;
 * submitReview queues the review and closes the screen once the server took it.
 */
class CreateReviewNormalFragment : Fragment() {
    companion object {
        fun newInstance(projectId: Long, document: Document) = CreateReviewNormalFragment().apply {
            arguments = Bundle().apply {
                putLong("projectId", projectId)
                putParcelable("document", document)
            }
        }
    }

    private lateinit var binding: SectionListBinding
    private val adapter = PickChipsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SectionListBinding.inflate(inflater, container, false)
        binding.header.text = getString(R.string.activity_document_review)
        binding.title.text = getString(R.string.generic_add_member)
        binding.title.setOnClickListener {
            val document = requireArguments().getParcelable<Document>("document")!!
            startActivityForResult(PickMembersActivity.createIntent(getString(R.string.generic_add_member),
                AccessibleGroupOrUser.ArtifactType.PROJECT, document.projectId.toString(), ArrayList(adapter.allItems)), 1)
        }
        binding.input.hint = getString(R.string.comment_hint)
        adapter.listener = CreateReviewWorkflowChipRemoveListener(binding)
        binding.list.layoutManager = ChipsLayoutManager.newBuilder(requireContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build()
        binding.list.adapter = adapter
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            adapter.setItems(data.getParcelableArrayListExtra("resultMembers"))
            adapter.applyFilters(true)
        }
    }

    fun submitReview() {
        val document = requireArguments().getParcelable<Document>("document")!!
        val participantIds = adapter.allItems.filterIsInstance<PickChipsAdapterItems.Member>().map { it.member.id }
        val upload = CreateDocumentReview(requireArguments().getLong("projectId"), document.id, document.name,
            binding.input.text.toString().trim(), participantIds, null, false, emptyList(), null)
        upload.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) {
                if (syncUpload.isSuccess) activity?.finish()
            }
        })
        SyncManager.getInstance().addUpload(upload)
    }
}
