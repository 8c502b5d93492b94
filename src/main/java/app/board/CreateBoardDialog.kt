/*
 * Dialog that asks for a board name and a project, uploads a CreateBoard request through
 * SyncManager and, on success, hands the new board and its project to the target fragment.
 * onCreateView builds the project popup and the confirm handler, and starts a ProjectsSync fetch
 * on first creation only. onViewCreated keeps the Create button disabled until there is a
 * non-blank name and a project, and observes ProjectsLoader to refill the shared projects list and
 * pick a default. The selected project survives recreation through retainInstance and the
 * saved-state bundle.
 */
package app.board

import dialogs.BaseDialogFragment
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import common.MessageUtil
import analytics.AnalyticsEvent
import analytics.AnalyticsEventType
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.api.ApiError
import app.details.ProjectsLoader
import app.support.Logger
import app.support.ViewUtils
import app.sync.fetch.ProjectsSync
import com.telrirex.android.syncmanager.BaseSyncManager
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiError as ApiErrorBody
import com.telrirex.octopi.sync.uploads.board.CreateBoard
import input.KeyboardUtils

class CreateBoardDialog : BaseDialogFragment() {
    interface BoardCreatedListener {
        fun onBoardCreated(board: Board, project: Project)
    }

    companion object {
        private val TAG = CreateBoardDialog::class.java.toString()

        /**
         * The generic bounds require the callback to be a Fragment that implements
         * BoardCreatedListener. It is stored as the target fragment and cast back in onUploadDone.
         */
        fun <T> newInstance(callbackFragment: T): CreateBoardDialog
        where T : Fragment, T : BoardCreatedListener {
            val dialog = CreateBoardDialog()
            dialog.setTargetFragment(callbackFragment, 0)
            return dialog
        }
    }

    private lateinit var mNameEdit: EditText
    private lateinit var mChooseButton: TextView
    private lateinit var mListPopup: ListPopupWindow
    private lateinit var mAdapter: android.widget.ArrayAdapter<Project>
    private var selectedProject: Project? = null
    /**
     * Backing list of mAdapter. The ProjectsLoader observer changes it in place, so the adapter
     * must be notified after each change.
     */
    private val projects = ArrayList<Project>()

    /**
     * Relies on the Create button being enabled only when selectedProject is non-null. The trimmed
     * name is sent, and the result arrives later in the listener.
     */
    private fun createBoard(): Boolean {
        val name = mNameEdit.text.toString().trim()
        val upload = CreateBoard(selectedProject!!.id, name)
        upload.syncListener = object : BaseSyncManager.SyncListener {
            override fun onUploadDone(syncUpload: SyncUpload) {
                if (syncUpload.isSuccess) {
                    AnalyticsEvent.BOARD_CREATED.withType(AnalyticsEventType.SUCCESS).send()

                    val msg = PPApplication.getApp().getString(R.string.board_created)
                    MessageUtil.showMessage(msg)
                    dismiss()

                    // Runs after dismiss. If there is no target fragment, no board in the upload
                    // or no selection, only a log line is written.
                    val listener = targetFragment as BoardCreatedListener?
                    val board = upload.board
                    if (listener != null && board != null && selectedProject != null) {
                        listener.onBoardCreated(Board.create(board), selectedProject!!)
                    } else {
                        Logger.logWithTag(TAG, "DialogCallback was null when creating board")
                    }
                } else {
                    // Every failure shows an error, and a body flagged as too many boards also
                    // sends a LIMIT_REACHED analytics event.
                    if ((syncUpload.error as ApiError).getBody(ApiErrorBody::class.java)?.isErrorTooManyBoards == true) {
                        AnalyticsEvent.BOARD_CREATED.withType(AnalyticsEventType.LIMIT_REACHED).send()
                    }
                    showError()
                }
            }
        }

        SyncManager.getInstance().upload(upload)
        return true
    }

    private fun updateCreateButtonState() {
        // Blank or whitespace-only names keep the button disabled, matching the trim done in
        // createBoard.
        val enabled: Boolean = !mNameEdit.text.toString().isBlank() && selectedProject != null
        setPositiveButtonEnabled(enabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so projects and
        // selectedProject survive alongside the saved bundle.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)!!
        mNameEdit = view.findViewById(R.id.board_name_edit)

        mChooseButton = view.findViewById(R.id.choose_project_button)
        mAdapter = android.widget.ArrayAdapter(requireActivity(), R.layout.spinner_item, R.id.project_spinner_textview, projects)

        mListPopup = ListPopupWindow(requireActivity())
        mListPopup.setAdapter(mAdapter)
        mListPopup.anchorView = mChooseButton
        mListPopup.isModal = true
        // Picking an item stores it as the selection, shows its name on the button and
        // re-evaluates whether Create may be pressed.
        mListPopup.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            selectedProject = mAdapter.getItem(position)
            mChooseButton.text = selectedProject!!.name
            mListPopup.dismiss()
            updateCreateButtonState()
        }
        mChooseButton.setOnClickListener { _: View? ->
            ViewUtils.hideKeyboard(mNameEdit)
            mListPopup.show()
        }

        setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                if (!createBoard()) {
                    showError()
                }
            }
        })

        // A fresh dialog triggers a projects sync. A recreated one skips it and restores the
        // selection saved under the same key used in onSaveInstanceState.
        if (savedInstanceState == null) {
            SyncManager.getInstance().fetch(ProjectsSync())
        } else {
            selectedProject = savedInstanceState.getParcelable<Project>("SelectedProject")
            if (selectedProject != null) {
                mChooseButton.text = selectedProject!!.name
            }
        }

        dialog?.let {
            KeyboardUtils.showKeyboard(it, mNameEdit)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is anchored to mChooseButton, so it is closed together with the view.
        mListPopup.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("SelectedProject", selectedProject)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled; updateCreateButtonState enables it once a name and a project are
        // present.
        setPositiveButtonEnabled(false)

        mNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateCreateButtonState()
            }
        })

        // The ProjectsLoader is scoped to this dialog and observed with the view lifecycle, so
        // updates stop when the view is destroyed.
        val vm = ViewModelProvider(this)[ProjectsLoader::class.java]
        vm.observe(this.viewLifecycleOwner, androidx.lifecycle.Observer<List<Project>?> { loadedProjects: List<Project>? ->
            projects.clear()
            projects.addAll(loadedProjects.orEmpty())

            // Keeps the existing selection while it is still in the new list, otherwise prefers the
            // current members project.
            val previousId = selectedProject?.id
            // Example: if the previous id 5 is still listed, 5 stays selected. If 5 is gone and
            // the members project id is 3, project 3 is chosen. If neither matches, the selection
            // becomes null.
            selectedProject = projects.find { previousId != null && it.id == previousId }
                ?: projects.find { it.id == AppPreferences.requireInstance().currentMembersProjectId }

            // If there's only one project to choose from, default to it
            if (selectedProject == null && projects.size == 1) {
                selectedProject = projects[0]
            }

            // If we have found a project then preselect it and stick it in the text view; without
            // one the button shows its hint again
            mChooseButton.text = selectedProject?.name
            if (selectedProject != null) {
                if (projects.size == 1) {
                    // Only one project - make display-only
                    mChooseButton.background = null
                    mChooseButton.isClickable = false
                }
            }
            // Required because mAdapter wraps the projects list that was just cleared and
            // refilled.
            mAdapter.notifyDataSetChanged()
            updateCreateButtonState()
        })
    }

    /**
     * Sets the layout, title and button labels, then shows this dialog through
     * BaseDialogFragment.showDialog with the given manager.
     */
    fun showCreateBoardDialog(manager: FragmentManager) {
        val builder = BaseDialogFragment.DialogBuilder().apply {
            setLayout(R.layout.fragment_create_board_dialog)
            title = PPApplication.getApp().getString(R.string.menu_create_board)
            cancelText = PPApplication.getApp().getString(R.string.cancel)
            confirmText = PPApplication.getApp().getString(R.string.create)
        }
        super.showDialog(builder, manager)
    }
}
