/*
 * Base for detail tabs that show an editable description with attachments. In onViewCreated it
 * puts an EditText into descriptionSegment's expandable area and registers it with the parent
 * details fragment's inline edit toolbar. It also installs an edit listener that forwards text
 * changes to onDescriptionChanged and switches auto-linking off while the field has focus. Picked
 * attachments come back through onActivityResult and go to onAttachmentPicked, while viewing and
 * removing go through dialogs. descriptionSegment is lateinit and read in onViewCreated, so a
 * subclass must assign it before super.onViewCreated runs.
 */
package app.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.EditText
import app.customfield.dialog.InlineToolbarMovementMethod
import utils.ResourceUtils
import app.support.ViewUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.ui.documents.DownloadAndOpenFileDialog
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity
import com.telrirex.octopi.uiglobal.pick_attachments.RemoveAttachmentFragment
import com.telrirex.octopi.uiglobal.views.InlineEditToolbar
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment

abstract class AbstractDescriptionTab : AbstractDetailsTab() {

	companion object {}

	protected lateinit var descriptionSegment: ExpandableTextSegment
	/**
	 * Assigned in onViewCreated from the segment's content view, so reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	protected lateinit var descriptionEditText: EditText

	protected abstract fun onDescriptionChanged(description: String)
	protected abstract fun onAttachmentPicked(attachment: PickAttachment)

	/**
	 * A null attachment does nothing. Otherwise the keyboard is hidden before the download dialog
	 * opens.
	 */
	protected fun showAttachmentViewer(attachment: Attachment?) {
		attachment?.let {
			ViewUtils.hideKeyboard(activity)
			val dialog = DownloadAndOpenFileDialog.newInstance(attachment)
			dialog.show(parentFragmentManager)
		}
	}

	protected fun pickAttachment(project: Project) {
		// onActivityResult checks against the same pickAttachmentRequestCode(), so both must use
		// it to match.
		startActivityForResult(PickAttachmentActivity.createIntent(project), BaseDetailsFragment.pickAttachmentRequestCode())
	}

	protected fun showAttachmentOptions(projectId: Long, attachment: Attachment) {
		RemoveAttachmentFragment.newInstance(attachment.artifactType, attachment.artifactId.toLong(), projectId, attachment.getId()).showConfirmDialog(requireContext(), parentFragmentManager)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Cancelled picks are ignored. Only an OK result with data and a "pickedAttachment" extra
		// reaches onAttachmentPicked.
		if (resultCode != Activity.RESULT_OK) {
			return
		}

		if (requestCode == BaseDetailsFragment.pickAttachmentRequestCode() && data != null) {
			val pickedAttachment = data.getParcelableExtra<PickAttachment?>("pickedAttachment")
			if (pickedAttachment != null) {
				onAttachmentPicked(pickedAttachment)
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
        // The toolbar's unsaved text is read back as oldState in onViewCreated and passed to
        // setSavedText, so an edit in progress survives recreation.
        outState.putString("descriptionTmp", detailsFragment.inlineEditToolbar.getEditedText(descriptionEditText))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Text that was being edited when the state was saved

        val oldState = savedInstanceState?.getString("descriptionTmp")

		// The layout's root view must be an EditText, because the next statement casts
		// expandableContentView to one.
		descriptionSegment.setExpandableContentView(R.layout.inner_view_edit_text_singleline)

        descriptionEditText = descriptionSegment.expandableContentView as EditText

		val description = InlineEditToolbar.EditEntry(descriptionEditText)
			.setContentDescription(ResourceUtils.getString(R.string.cd_description))
			.setSavedText(oldState)
			.setMultiLine(true)
			.setAllowEmpty(true)

		// The edit listener below serves the whole toolbar, so its callbacks compare the EditText
		// to act only on this field.
		detailsFragment.inlineEditToolbar.addEditEntry(description)

        // A read-only tab never takes focus here, so its text stays auto-linked and is never
        // switched to plain editing.
        descriptionEditText.isFocusable = !isReadOnly()

        descriptionEditText.movementMethod = InlineToolbarMovementMethod(detailsFragment.inlineEditToolbar)
        descriptionEditText.linksClickable = true
        descriptionEditText.autoLinkMask = Linkify.ALL

        detailsFragment.inlineEditToolbar.setEditListener(object : InlineEditToolbar.EditListener {
			override fun onTextChanged(editText: EditText, newText: String) {
				if (editText == descriptionEditText) {
					onDescriptionChanged(newText)
				}
			}

			override fun onFocusChanged(editText: EditText, hasFocus: Boolean) {
				if (editText == descriptionEditText) {
					if (hasFocus) {
						// While focused, auto linking is turned off and the text is reset as plain text.
						// This is posted to run after the focus change callback.

                        fun restoreText(editText: EditText) {
                            // Focus is checked again because it may have moved away before the
                            // posted call runs. Setting the text as a plain string drops the link
                            // spans, and the cursor position is saved first because setText moves
                            // it.
                            if (editText.isFocused) {
                                editText.autoLinkMask = 0
                                val startPosition = editText.selectionStart
                                val plainText = editText.text.toString()
                                editText.setText(plainText)
                                editText.setSelection(startPosition)
                            }
                        }

                        editText.post { restoreText(editText) }
					} else {
                        // Turning the mask back on and setting the text again makes auto-linking
                        // re-scan the plain text now that editing has ended.
                        editText.autoLinkMask = 15
                        val plainText = editText.text.toString()
                        editText.setText(plainText)
                    }
				}
			}
		})
	}

}
