/*
 * Lets the user pick a project and board and turns a private assignment into a card there.
 * newInstance checks that the caller implements Callback, keeps it as the target fragment and puts
 * the assignment in the arguments, which onCreate reads back. showDialog supplies the layout,
 * title and buttons. onViewCreated ties the board picker to the positive button and the confirm
 * action to convertToCard. convertToCard queues a ConvertAssignmentToCard upload and, on success,
 * hands the new card to the target fragment.
 */
package com.telrirex.octopi.ui.overview.private_assignment

import dialogs.BaseDialogFragment
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.ConvertAssignmentToCard
import com.telrirex.octopi.uiglobal.SelectBoardView
import analytics.AnalyticsEvent
import analytics.EventType

class ConvertToCardDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Throws ClassCastException before building anything if the caller lacks Callback, so the
         * target found later in onUploadDone is one. The assignment may be null and is stored
         * under "PrivateAssignment", the key onCreate reads.
         */
        fun newInstance(callbackFragment: Fragment, privateAssignment: PrivateAssignment?): ConvertToCardDialogFragment {
            val fragment = ConvertToCardDialogFragment()
            if (callbackFragment !is Callback) throw ClassCastException("$callbackFragment must implement Callback")
            fragment.setTargetFragment(callbackFragment, 0)
            val args = Bundle()
            args.putParcelable("PrivateAssignment", privateAssignment)
            fragment.arguments = args
            return fragment
        }
    }

    interface Callback {
        fun onCardCreated(card: Card?)
    }

    private var assignment: PrivateAssignment? = null
    private lateinit var selectBoardView: SelectBoardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the dialog that the upload listener
        // captures is the one that survives.
        retainInstance = true
        assignment = requireArguments().getParcelable<PrivateAssignment?>("PrivateAssignment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirm stays disabled until the picker reports a non-null board, so convertToCard,
        // which force-unwraps the selected board, only runs after a choice.
        positiveButton.isEnabled = false
        selectBoardView = view.findViewById(R.id.select_board_view)
        selectBoardView.bindData(this, this)
        selectBoardView.listener = object : SelectBoardView.BoardSelectionListener {
            override fun onBoardSelected(board: Board?) {
                positiveButton.isEnabled = board != null
            }
        }
        setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                convertToCard()
            }
        })
    }

    private fun convertToCard() {
        // Built from the ids of the project and board chosen in the picker, plus the assignment
        // from the arguments.
        val upload = ConvertAssignmentToCard(selectBoardView.getSelectedProject()!!.id, selectBoardView.getSelectedBoard()!!.id, assignment!!)
        upload.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) {
                if (syncUpload.isSuccess) {
                    AnalyticsEvent.PRIVATE_TASK_CONVERTED_TO_CARD.withType(EventType.SUCCESS).log()
                    Toast.makeText(context, PPApplication.getApp().getString(R.string.convertToCard_success), Toast.LENGTH_LONG).show()
                    dismiss()
                    // The listener is attached only to this ConvertAssignmentToCard, so the upload
                    // it receives has that type.
                    val carduoResultImpl = (syncUpload as ConvertAssignmentToCard)
                    val target = targetFragment
                    // The as? cast gives null when there is no target or it is not a Callback, and
                    // the notification is then skipped. A null card skips it too.
                    val callback = (target as? Callback)
                    carduoResultImpl.card?.let {
                        callback?.onCardCreated(Card.create(it))
                    }
                } else {
                    AnalyticsEvent.PRIVATE_TASK_CONVERTED_TO_CARD.withType(EventType.FAILURE).log()
                    showError()
                }
            }
        })
        // Only queues the upload; the result arrives through the listener set above.
        SyncManager.getInstance().upload(upload)
    }

    /**
     * Use this instead of a plain show, since the builder supplies the content layout in which
     * onViewCreated looks up select_board_view.
     */
    fun showDialog(manager: FragmentManager) {
        val builder = BaseDialogFragment.DialogBuilder()
        builder.setContentLayout(R.layout.dialog_convert_to_card)
        builder.setTitle(PPApplication.getApp().getString(R.string.convertToCard_title))
        builder.setPositiveButtonText(PPApplication.getApp().getString(R.string.convert))
        builder.setNegativeButtonText(PPApplication.getApp().getString(R.string.tv_cancel))
        showWithBuilder(builder, manager)
    }
}
