/*
 * Dialog that asks for a name and copies a card under it. newInstance stores the card in the
 * arguments under "card". onViewCreated pre-fills and selects the title, enables the positive
 * button only for non-blank text, and shows the keyboard. Confirming calls copyCard, which queues
 * a CreateCardTemplate upload; the upload's listener shows a toast and dismisses on success, or
 * shows an error otherwise. showCopyDialog sets the title, layout and button texts before showing.
 */
package com.telrirex.octopi.ui.cards

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import dialogs.BaseDialogFragment
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import input.KeyboardUtils
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import app.ui.binding.EdittextDialogBinding
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.CreateCardTemplate
import com.telrirex.octopi.utils.extensions.viewBinding

class CopyCardDialog : BaseDialogFragment() {
    private var binding by viewBinding<EdittextDialogBinding>()

    companion object Factory {
        fun newInstance(card: Card): CopyCardDialog {
            val dialog = CopyCardDialog()
            val b = Bundle()

            b.putParcelable("card", card)
            dialog.arguments = b

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment instance across configuration changes, so the upload listener created
        // in copyCard still refers to this dialog afterwards.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EdittextDialogBinding.bind(this.contentView)

        this.setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                this@CopyCardDialog.copyCard()
            }
        })

        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit. Empty or whitespace-only text such as "  " disables confirming.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                positiveButton.isEnabled = !s.isNullOrBlank()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        val card = requireArguments().getParcelable<Card>("card")
        if (card != null) {
            binding.nameEdit.setText(card.title)
            // Selecting the whole title lets the first keystroke replace it.
            binding.nameEdit.setSelection(0, card.title.length)
        }

        dialog?.also {
            KeyboardUtils.showKeyboard(it, binding.nameEdit)
        }
    }

    private fun copyCard() {
        // The card is read again from the arguments. The !! throws if the dialog was not built
        // through newInstance.
        val card = requireArguments().getParcelable<Card>("card")!!
        // The copy gets the typed name and the source card's project id and card id.
        val template = CreateCardTemplate(binding.nameEdit.text.toString(), card.project.id, card.id)

        template.setSyncListener(object : SyncListener.UploadListener {
            override fun onUploadDone(syncUpload: SyncUpload) {
                // Runs once the upload finishes. The toast uses the application context, so it
                // does not need the dialog to still be attached.
                if (syncUpload.isSuccess) {
                    Toast.makeText(PPApplication.getApp(), PPApplication.getApp().getString(R.string.bm_confirm_card_copied), Toast.LENGTH_SHORT).show()

                    this@CopyCardDialog.dismiss()
                } else {
                    this@CopyCardDialog.showError()
                }
            }
        })

        SyncManager.instance.addUpload(template)
    }

    fun showCopyDialog(manager: FragmentManager) {
        val b = BaseDialogFragment.DialogBuilder()
        b.setTitle(PPApplication.getApp().getString(R.string.bm_confirm_project_title_copy))
        b.setLayout(R.layout.sb_search_input)
        b.setPositiveText(PPApplication.getApp().getString(R.string.action_copy))
        b.setNegativeText(PPApplication.getApp().getString(R.string.action_cancel))
        super.showBuilder(b, manager)
    }
}
