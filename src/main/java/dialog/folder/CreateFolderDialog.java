/*
 * Dialog that asks for a folder name and queues a folder-creation upload for a project container.
 * newInstance stores the project and container ids in the fragment arguments, and showDialog
 * supplies the layout and button texts to the base dialog. onCreateView reads the ids back and
 * installs the confirm handler. On confirm the trimmed name is checked, then createFolder records
 * the analytics event and hands a CreateFolder upload to SyncManager, whose listener decides
 * whether the dialog closes.
 */
package dialog.folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.CreateFolder;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;
import analytics.AnalyticsEvent;
import input.KeyboardUtils;

public class CreateFolderDialog extends BaseDialogFragment {
    /**
     * Copied from the arguments in onCreateView; they hold zero until that has run.
     */
    private long projectId;
    private long containerId;
    private EditText nameInput;

    /**
     * The dialog stays open until the upload reports back; it is dismissed on success and kept
     * open through showError on failure.
     */
    private void createFolder(final long projectId, final long containerId, final String name) {
        // Recorded before the upload runs, so failed attempts are counted as well.
        AnalyticsEvent.DOCUMENT_FOLDER_CREATED.track();
        CreateFolder syncUpload = new CreateFolder(projectId, containerId, name);

        syncUpload.setSyncListener(new SyncListener.UploadListener() {
            @Override
            public void onUploadDone(SyncUpload syncUpload) {
                if (syncUpload.isSuccess()) {
                    dismiss();
                } else {
                    showError();
                }
            }
        });

        SyncManager.getInstance().addUpload(syncUpload);
    }

    /**
     * Build the dialog through this method, not the constructor, so the ids travel in the
     * arguments bundle. onCreateView reads them back under the same "ProjectId" and "ContainerId"
     * keys.
     */
    public static CreateFolderDialog newInstance(long projectId, long containerId) {
        CreateFolderDialog instance = new CreateFolderDialog();
        Bundle args = new Bundle();
        args.putLong("ProjectId", projectId);
        args.putLong("ContainerId", containerId);
        instance.setArguments(args);

        return instance;
    }

    /**
     * Call this on an instance from newInstance. The layout it sets must contain name_input, which
     * onCreateView looks up.
     */
    public void showDialog(FragmentManager fragmentManager) {
        final BaseDialogFragment.DialogBuilder dialogBuilder = new BaseDialogFragment.DialogBuilder();
        dialogBuilder.setLayout(R.layout.dialog_create_folder);
        dialogBuilder.setTitle(PPApplication.getApp().getString(R.string.creating_folder));
        dialogBuilder.setPositiveText(PPApplication.getApp().getString(R.string.add));
        dialogBuilder.setNegativeText(PPApplication.getApp().getString(R.string.cancel));
        super.show(dialogBuilder, fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        nameInput = (EditText) view.findViewById(R.id.name_input);
        nameInput.setSelectAllOnFocus(true);

        projectId = getArguments().getLong("ProjectId");
        containerId = getArguments().getLong("ContainerId");

        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Trimmed so that a whitespace-only entry such as "   " counts as empty; a
                // non-empty name is sent trimmed.
                String name = nameInput.getText().toString().trim();
                if (name.isEmpty()) {
                    // Clears leftover whitespace before showing the too-short error, and the
                    // dialog stays open for another try.
                    nameInput.setText("");
                    nameInput.setError(getString(R.string.name_is_too_short));
                    showError();
                } else {
                    createFolder(projectId, containerId, name);
                }
            }
        });

        // Opens the keyboard on the name field as the view is created; with select-all-on-focus,
        // any existing text is selected.
        KeyboardUtils.showKeyboard(getDialog(), nameInput);
        return view;
    }
}
