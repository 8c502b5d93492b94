/*
 * Shows a document's description tab and lets the user change the document's description and
 * colour, queuing each change as an upload on the shared SyncManager. The document first comes
 * from saved state or arguments in onCreate. Each non-null result of the DocumentDetailsLoader
 * observed in onViewCreated then replaces it. Description edits arrive through
 * onDescriptionChanged. Tapping the text segment opens PickLabelDialog, whose choice comes back
 * through onLabelSelected. Both handlers do nothing while no document is present.
 */
package com.telrirex.octopi.ui.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.details.AbstractDescriptionTab
import app.ui.binding.ExpandableSegmentBinding
import analytics.AnalyticsEvent
import analytics.EventType
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.DocumentColor
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.UpdateFolderColor
import com.telrirex.octopi.sync.uploads.documents.UpdateDocumentDescription
import com.telrirex.octopi.ui.cards.pick_label.PickLabelItem
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import ui.pick.label.PickLabelDialog

class DocumentDescriptionFragment : AbstractDescriptionTab(), PickLabelDialog.PickLabelCallback {
    private var documentId: Long = 0
    /**
     * Null until the arguments, saved state or loader supply one; onSaveInstanceState writes it
     * back so it survives recreation.
     */
    private var document: Document? = null

    override fun onAttachmentPicked(attachment: PickAttachment) {
    }

    override fun onDescriptionChanged(description: String) {
        val document = document ?: return
        if (document.description != description) {
            AnalyticsEvent.DOCUMENT_UPDATED.withType(EventType.DOCUMENT_DESCRIPTION).send()
            // The upload carries both the new and the previous description, with an empty string
            // when the previous one was null.
            val upload = UpdateDocumentDescription(documentId, description, document.description ?: "")
            SyncManager.getInstance().enqueueUpload(upload)
            // Updating the local copy after queuing means a later callback with the same text
            // fails the comparison above and queues no second upload.
            document.description = description
        }
    }

    override fun onLabelSelected(index: Int) {
        document?.let {
            // The index selects a DocumentColor by declaration order, so it must be a valid
            // position in values() or this line throws.
            val color = DocumentColor.values()[index]
            // The upload carries the document's current colour, which must be non-null here,
            // together with the chosen colour's name.
            SyncManager.getInstance().enqueueUpload(
                UpdateFolderColor(documentId, it.color!!, color.name)
            )
        }
    }

    override fun onLabelRenamed(labelId: Long) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            // documentId is always read from the arguments; getLong yields 0 when the key is
            // absent.
            documentId = getLong("documentId")

            // Saved state takes precedence over the arguments, so a document loaded before
            // recreation is kept instead of the one passed at creation.
            document = if (savedInstanceState != null) {
                savedInstanceState.getParcelable("document")
            } else {
                getParcelable("document")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("document", document)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ExpandableSegmentBinding.inflate(inflater, container, false)
        descriptionSegment = binding.expandableSegment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val descriptionToolbarSegment = view.findViewById<TextSegment>(R.id.text_segment)
        descriptionToolbarSegment.setOnClickListener { view -> onDescriptionClicked(view) }

        // The loader is keyed by documentId through its factory and scoped to this fragment, and
        // its observation is tied to viewLifecycleOwner rather than to the fragment.
        ViewModelProvider(
            this, DocumentDetailsLoaderFactory(documentId)
        )[DocumentDetailsLoader::class.java].observe(
            viewLifecycleOwner,
            object : Observer<DocumentDetailsLoader.Data?> {
                override fun onChanged(data: DocumentDetailsLoader.Data?) {
                    // Null data or a null document leaves the current document and views
                    // unchanged.
                    if (data?.document != null) {
                        document = data.document
                        detailsFragment.inlineEditToolbar.bindText(
                            descriptionEditText, document!!.description
                        )
                        descriptionToolbarSegment.setRightImageColorFilter(
                            DocumentColor.createColor(document!!.color).color)
                    }
                }
            }
        )
    }

    private fun onDescriptionClicked(view: View) {
        document?.let {
            // The dialog reports the chosen index back to onLabelSelected on this fragment; the
            // project id comes from the current document.
            PickLabelDialog.newInstance(
                this@DocumentDescriptionFragment,
                PickLabelItem.defaultColors(),
                it.projectId,
                0
            ).showWithTitle(parentFragmentManager, R.string.details_pick_document_color)
        }
    }

    companion object {

        fun newInstance(documentId: Long): DocumentDescriptionFragment {
            // Only the id is passed, so the document stays null until the loader delivers it.
            return DocumentDetailsFragment.attachArguments(DocumentDescriptionFragment(), documentId)
        }

        fun newInstanceWithDocument(document: Document): DocumentDescriptionFragment {
            return DocumentDetailsFragment.attachArguments(
                DocumentDescriptionFragment(), document.id, document
            )
        }
    }
}
