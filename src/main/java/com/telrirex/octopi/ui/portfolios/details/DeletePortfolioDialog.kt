/*
 * Confirmation dialog that deletes a portfolio through an upload. newInstance stores the id in the
 * arguments, and showDeleteConfirmation sets the message and button texts and shows the dialog.
 * onViewCreated then gets an UploadViewModel keyed by that id, and confirming hands it a
 * DeletePortfolio upload. The dialog closes only when the observed upload is done and successful;
 * a null value or a finished failure shows an error instead.
 */
package com.telrirex.octopi.ui.portfolios.details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.uploads.portfolios.DeletePortfolio
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import viewmodels.UploadViewModel

class DeletePortfolioDialog : BaseDialogFragment() {

    fun showDeleteConfirmation(context: Context, fragmentManager: FragmentManager?) {
        val dialogBuilder = BaseDialogFragment.DialogBuilder()
        dialogBuilder.setMessage(context.getString(R.string.be_sure_you_sure_you_want_to_delete_this))
        dialogBuilder.setPositiveText(context.getString(R.string.be_delete))
        dialogBuilder.setNegativeText(context.getString(R.string.be_cancel))
        super.showDialog(dialogBuilder, fragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()

        val portfolioId = arguments.getLong("portfolioId")
        // The view model is keyed by the id string, so each portfolio gets its own instance in
        // this dialog's store.
        val viewModel = ViewModelProvider(this).get(portfolioId.toString(), UploadViewModel::class.java)
        // An upload that is not yet done falls through every branch and leaves the dialog open.
        viewModel.observe(this, Observer { deletePortfolio ->
            if (deletePortfolio == null) {
                showError()
            } else if (deletePortfolio.isDone && deletePortfolio.isSuccess) {
                dismiss()
            } else if (deletePortfolio.isDone){
                showError()
            }
        })

        setConfirmListener(object : ConfirmListener() {
            override fun onConfirm() {
                viewModel.upload(DeletePortfolio(portfolioId))
            }
        })
    }

    companion object {
        fun newInstance(portfolioId: Long): DeletePortfolioDialog {
            val frag = DeletePortfolioDialog()
            val args = Bundle()
            args.putLong("portfolioId", portfolioId)
            frag.arguments = args
            return frag;
        }
    }
}
