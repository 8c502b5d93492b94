/*
 * Lets the user choose where an attachment comes from. Each row of the dialog's content is tied to
 * one PickAttachment.Type, and the project passed through newInstance decides which rows are
 * visible. A tap logs an analytics event, hands the type to the host activity, then dismisses the
 * dialog. Every cancel path reports onCancel to the same activity, and onAttach checks that the
 * host implements the callback. showIn sets the title, message and content layout through
 * BaseDialogFragment before showing the dialog.
 */
package com.telrirex.octopi.uiglobal.pick_attachments

import analytics.AnalyticsEvent
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import dialogs.BaseDialogFragment
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import app.ui.binding.LinearStackBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project

class AddAttachmentDialog: BaseDialogFragment() {

    /**
     * Implemented by the hosting activity, which learns either the chosen source or that nothing
     * was chosen.
     */
    interface AddAttachmentFromDialogCallback {
        fun onAttachmentTypeSelected(type: PickAttachment.Type)
        fun onCancel()
    }

    /**
     * Re-read from the activity on each access, so it is null while the dialog is detached, and
     * the safe calls then do nothing.
     */
    private val callback: AddAttachmentFromDialogCallback?
        get() = activity as AddAttachmentFromDialogCallback?

    private var project: Project? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails as soon as the dialog attaches, not later when a row is tapped.
        if(context !is AddAttachmentFromDialogCallback) {
            throw ClassCastException(context.toString() + " must implement AddAttachmentFromDialogCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the Project that newInstance stored under the same key; it is null when
        // newInstance got null.
        project = requireArguments().getParcelable("project")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LinearStackBinding.bind(contentView)
        // The confirm button makes no choice, so it reports a cancel rather than a selection.
        setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                callback?.onCancel()
            }
        })
        // Row numbers do not follow the Type enum order, e.g. row1 is BOX and row2 is CAMERA; this
        // mapping is the only link between a row and its type.
        binding.row2.bindAttachmentClick(PickAttachment.Type.CAMERA)
        binding.row4.bindAttachmentClick(PickAttachment.Type.FILES)
        binding.row1.bindAttachmentClick(PickAttachment.Type.BOX)
        binding.row3.bindAttachmentClick(PickAttachment.Type.DROPBOX)
        binding.row5.bindAttachmentClick(PickAttachment.Type.GOOGLE)
        binding.row6.bindAttachmentClick(PickAttachment.Type.ONEDRIVE)
        binding.row8.bindAttachmentClick(PickAttachment.Type.SHAREPOINT)
        binding.row7.bindAttachmentClick(PickAttachment.Type.TELRIREX)

        // The Telrirex row is shown only when the project's tools have a documents container id;
        // with a null project or tools this block is skipped and row7 keeps its layout visibility.
        project?.tools?.let {
            binding.row7.visibility = if(it.documentsContainerId != null) View.VISIBLE else View.GONE
        }

        // Camera and files stay visible unless upload is explicitly disabled, so a null project
        // keeps them; the third-party rows below are the reverse and need their flag to be true.
        binding.row2.visibility = if(project?.disableFileUpload == true) View.GONE else View.VISIBLE
        binding.row4.visibility = if(project?.disableFileUpload == true) View.GONE else View.VISIBLE
        binding.row1.visibility = if(project?.thirdPartyDocumentSettings?.boxEnabled == true) View.VISIBLE else View.GONE
        binding.row3.visibility = if(project?.thirdPartyDocumentSettings?.dropboxEnabed == true) View.VISIBLE else View.GONE
        binding.row5.visibility = if(project?.thirdPartyDocumentSettings?.googledriveEnabled == true) View.VISIBLE else View.GONE
        binding.row6.visibility = if(project?.thirdPartyDocumentSettings?.onedriveEnabled == true) View.VISIBLE else View.GONE
        binding.row8.visibility = if(project?.thirdPartyDocumentSettings?.sharepointEnabled == true) View.VISIBLE else View.GONE
    }

    private fun View.bindAttachmentClick(type: PickAttachment.Type) {
        setOnClickListener { selectAttachment(type) }
    }

    /**
     * dismiss() is not a cancel, so the onCancel override below does not also fire for a tap.
     */
    private fun selectAttachment(type: PickAttachment.Type) {
        AnalyticsEvent.ADD_ATTACHMENT.withInfo(type.name).send()
        callback?.onAttachmentTypeSelected(type)
        dismiss()
    }

    /**
     * Back press or a touch outside reaches here, and the host then finishes with a cancelled
     * result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel()
    }

    /**
     * Strings come from the application object rather than the fragment's context.
     */
    fun showIn(manager: FragmentManager) {
        super.showDialog(BaseDialogFragment.DialogBuilder().apply {
            title = PPApplication.getApp().getString(R.string.add_attachment)
            message = PPApplication.getApp().getString(R.string.select_source_of_attachment)
            contentLayout = R.layout.dialog_attachment
        }, manager)
    }

    companion object {
        /**
         * A null project is allowed; visibility then falls back to the rules in onViewCreated.
         */
        fun newInstance(project: Project?) = AddAttachmentDialog().apply {
            arguments = Bundle().apply {
                putParcelable("project", project)
            }
        }
    }

}
