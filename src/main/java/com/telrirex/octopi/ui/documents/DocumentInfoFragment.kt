package com.telrirex.octopi.ui.documents

import analytics.AnalyticsEvent
import analytics.EventSource
import analytics.EventType
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.customfield.dialog.CustomFieldRenderer
import app.details.AbstractDescriptionTab
import app.member.MemberDetailsFragment
import app.sync.fetch.DocumentTagsFetch
import app.support.RelativeDateFormatter
import app.ui.binding.DetailsScrollBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.DocumentVersion
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.documents.UpdateDocumentDescription
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.pick_chips_items.PickTagsFragment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import documents.DocumentFolderDialog
import utils.ResourceUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.joda.time.DateTime

class DocumentInfoFragment : AbstractDescriptionTab(), BottomSheetDetailsMenu.MenuItemSelectionListener {

    companion object Factory {
        fun newInstanceById(documentId: Long): DocumentInfoFragment {
            return DocumentDetailsFragment.attachArguments(DocumentInfoFragment(), documentId) as DocumentInfoFragment
        }

        fun newInstance(document: Document): DocumentInfoFragment {
            return DocumentDetailsFragment.attachArguments(DocumentInfoFragment(), document.id, document) as DocumentInfoFragment
        }
    }

    private lateinit var detailsLayout: ViewGroup
    private lateinit var reviewSegment: TextSegment
    private lateinit var versionsSegment: TextSegment
    private lateinit var createdBySegment: TextSegment
    private lateinit var lastEditedSegment: TextSegment
    private lateinit var tagsSegment: TextSegment

    private var documentId: Long = 0
    private var document: Document? = null
    private var documentVersions: List<DocumentVersion> = ArrayList() // All locally saved versions
    private var tags: List<ArtifactTag> = ArrayList()
    private val customFields: ArrayList<CustomField> = ArrayList()

    private lateinit var customFieldsManager: CustomFieldRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        documentId = requireArguments().getLong("documentId")
        // After a configuration change the saved copy wins over the argument, so a description
        // edited locally in this instance is not lost to the copy passed at creation.
        document = if (savedInstanceState != null)
            savedInstanceState.getParcelable("document")
        else
            requireArguments().getParcelable("document")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scrollBinding = DetailsScrollBinding.inflate(inflater, container, false)

        detailsLayout = scrollBinding.layout
        descriptionSegment = scrollBinding.expandableSegment
        reviewSegment = scrollBinding.thirdSegment
        versionsSegment = scrollBinding.fifthSegment
        createdBySegment = scrollBinding.firstSegment
        lastEditedSegment = scrollBinding.secondSegment
        tagsSegment = scrollBinding.fourthSegment

        return scrollBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("document", document)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here because detailsLayout only exists after onCreateView.
        customFieldsManager = CustomFieldRenderer(customFields, parentFragmentManager, detailsLayout, detailsFragment.inlineEditToolbar)

        reviewSegment.setOnClickListener {
            document?.apply {
                AnalyticsEvent.DOCUMENT_REVIEW_OPENED
                        .withSource(EventSource.DOCUMENT_DETAILS)
                        .withMimeType(this.mimeType)
                        .send()

                val intent = Intent(PPApplication.getApp(), DocumentReviewDetailsActivity::class.java)
                intent.putExtra("documentId", this@DocumentInfoFragment.documentId)

                // An ongoing review takes precedence over the latest finished one; with neither,
                // the activity gets only the document id.
                if (ongoingReviewId != null)
                    intent.putExtra("documentReviewId", ongoingReviewId!!.toLong())
                else if (latestReviewId != null)
                    intent.putExtra("documentReviewId", latestReviewId!!.toLong())

                activity?.startActivity(intent)
                activity?.overridePendingTransition(R.anim.activity_slide_in_up, R.anim.activity_slide_out_up)
            }
        }

        versionsSegment.setOnClickListener {
            document?.apply {
                DocumentFolderDialog.newInstance(this).show(parentFragmentManager, DocumentFolderDialog.TAG)
            }
        }

        createdBySegment.setOnClickListener {
            document?.apply {
                val memberId = createdBy.id
                MemberDetailsFragment.newInstance(memberId).showIn(parentFragmentManager)
            }
        }

        tagsSegment.setOnClickListener {
            openTagPicker()
        }

        val factory = DocumentDetailsLoaderFactory(documentId)
        val vmProvider = ViewModelProvider(this, factory)
        val viewModel = vmProvider.get(DocumentDetailsLoader::class.java)

        viewModel.observe(viewLifecycleOwner, { data ->
            if (data != null && data.document != null) {
                document = data.document
                documentVersions = data.documentVersions
                tags = data.tags

                // The list is cleared and refilled in place because customFieldsManager keeps this
                // same list instance.
                customFields.clear()
                customFields.addAll(data.customFields)

                updateSegments()
            }
        })
    }

    private fun updateSegments() {
        document?.apply {
            detailsFragment.inlineEditToolbar.bindTo(descriptionEditText, description)

            versionsSegment.setRightText(documentVersions.size.toString())
            // Versions are shown only when version management is on and at least one version is
            // saved locally, even though the count is always set.
            versionsSegment.visibility = if (isVersionManagementActivated && documentVersions.isNotEmpty()) View.VISIBLE else View.GONE

            createdBySegment.setRightText(createdBy.name)
            // modifiedTime is in seconds and DateTime needs milliseconds, for example 1700000000
            // becomes 1700000000000.
            lastEditedSegment.setRightText(RelativeDateFormatter().formatDate(DateTime(modifiedTime * 1000)))

            // Started takes priority over ended when both an ongoing review and a finished one
            // exist.
            reviewSegment.visibility = if (ongoingReviewId != null || hasFinishedReview) View.VISIBLE else View.GONE
            reviewSegment.setRightText(getString(if (ongoingReviewId != null) R.string.review_started else R.string.review_ended))

            tagsSegment.visibility = if (tags.isEmpty())  View.GONE else View.VISIBLE
            tagsSegment.setRightText(tags.size.toString())

            customFieldsManager.refreshFields()
        }
    }

    private fun openTagPicker() {
        detailsFragment.closeEditor()

        // The editor is closed even when there is no document yet, in which case nothing is
        // opened.
        val document = this.document ?: return

        val pickTags = PickTagsFragment.newInstance(document.projectId, document.documentId.toString(), ArtifactTag.Type.DOCUMENT,
                ResourceUtils.getString(R.string.documents), ResourceUtils.getColor(R.color.color_text_title), false)

        detailsFragment.parentFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .add(R.id.contentContainer, pickTags, PickTagsFragment::class.java.simpleName)
                .commit()

        // The listener removes itself once the picker tag is gone from the back stack; until then
        // every back stack change runs this check, and each opening of the picker adds one more
        // listener.
        detailsFragment.parentFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val pickTagsFragment = detailsFragment.parentFragmentManager.findFragmentByTag(PickTagsFragment::class.java.simpleName)
                if (pickTagsFragment == null) {
                    detailsFragment.parentFragmentManager.removeOnBackStackChangedListener(this)
                    detailsLayout.requestFocus()

                    // Tags may have been changed in the picker, so a fresh tag fetch is queued for
                    // the project when it closes.
                    SyncManager.instance.addFetch(DocumentTagsFetch(document.projectId))
                }
            }
        })
    }

    override fun onAttachmentPicked(attachment: PickAttachment) {

    }

    override fun onMenuItemSelected(code: Int) {
        // Custom field items use the hash code of their field id as the menu code, so they are
        // tried first; code 0 opens the tag picker.
        if (customFieldsManager.openFieldById(code))
            return

        when (code) {
            0 -> openTagPicker()
        }
    }

    override fun createBottomSheetMenu(): BottomSheetDetailsMenu {
        val menuItems = ArrayList<BottomSheetDetailsMenu.MenuItem>()

        menuItems.add(BottomSheetDetailsMenu.MenuItem(R.string.artifact_tags, R.drawable.ic_vector_tags, tags.isNotEmpty(), 0))

        for (cf in customFields) {
            // The item code is the field id's hash code, which must match what openFieldById
            // expects.
            menuItems.add(BottomSheetDetailsMenu.MenuItem(cf.label, cf.fieldType.iconId, !cf.getFieldValue().isEmpty(), cf.fieldId.hashCode()))
        }

        return BottomSheetDetailsMenu.newInstance(this, ResourceUtils.getColor(R.color.color_text_title), menuItems)
    }

    override fun onDescriptionChanged(description: String?) {
        document?.apply {
            if (this.description != description) {
                AnalyticsEvent.DOCUMENT_UPDATED.withType(EventType.DOCUMENT_DESCRIPTION).send()

                // The previous description is sent along with the new one, with null turned into
                // an empty string.
                val queueObject = UpdateDocumentDescription(this@DocumentInfoFragment.documentId, description ?: "", this.description ?: "")
                SyncManager.instance.addUpload(queueObject)

                // Update local document in this instance
                this.description = description
            }
        }
    }
}
