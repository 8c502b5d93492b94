/*
 * Dialog that lists labels for picking and lets a label be renamed in place. Tapping a row reports
 * its id to the target fragment through PickLabelCallback and then dismisses. Tapping an edit
 * button swaps the list for a name field via setEditing. The positive button then queues a rename
 * upload; on success the local item is updated, the adapter refreshed and the rename reported.
 * Edit state lives in fields, is saved in onSaveInstanceState, read back in onCreate and reapplied
 * once the views exist.
 */
package ui.pick.label;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.UpdatePlanLabelName;
import com.telrirex.octopi.sync.uploads.board.UpdateLabelName;
import com.telrirex.octopi.ui.cards.pick_label.PickLabelItem;

import app.support.ViewUtils;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A dialog for picking a label. It also provides inline editing of label names.
 */
public class PickLabelDialog extends BaseDialogFragment
{
    private long projectId;
    private long boardId;
    private List<PickLabelItem> labels;

    /**
     * The callback fragment becomes the target fragment and must implement PickLabelCallback;
     * otherwise ClassCastException is thrown here rather than when the first result is delivered.
     * Labels and ids go into the arguments bundle so they survive recreation.
     */
    static public PickLabelDialog newInstance(Fragment callbackFragment, ArrayList<PickLabelItem> labels,
                                              long projectId, long boardId) {
        PickLabelDialog fragment = new PickLabelDialog();
        if (!(callbackFragment instanceof PickLabelCallback)) {
            throw new ClassCastException(callbackFragment.toString()
                    + " must implement PickLabelDialogCallback");
        } else {
            fragment.setTargetFragment(callbackFragment, 0);
        }

        Bundle args = new Bundle();
        args.putParcelableArrayList("labels", labels);
        args.putLong("projectId", projectId);
        args.putLong("boardId", boardId);
        fragment.setArguments(args);

        return fragment;
    }

    public void selectLabel(PickLabelItem item) {
        finishWithResult(item.getLabelId());
    }

    /**
     * Without a target fragment the callback is skipped, but the dialog still dismisses.
     */
    private void finishWithResult(int labelId) {
        if (getTargetFragment() != null) {
            PickLabelCallback mCallback = (PickLabelCallback) getTargetFragment();
            mCallback.onLabelSelected(labelId);
        }
        dismiss();
    }

    public void editLabel(PickLabelItem item) {
        // Requests for id -1 are ignored.
        if (item.getLabelId() != -1) {
            editingId = item.getLabelId();
            editingLabelName = item.getLabelName();
            // setEditing touches nameInput and labelList, so this works only after onCreateView
            // has set them.
            setEditing(true);
        }
    }

    private EditText nameInput;
    /**
     * Set by editLabel together with the original name. The original name goes into the upload and
     * is compared with the input to detect an unchanged name.
     */
    private int editingId;
    private boolean editing = false;
    private String editingLabelName;

    /**
     * Static readers of the dialog's fields; the anonymous listeners below call them with
     * PickLabelDialog.this.
     */
    static boolean isEditing(PickLabelDialog d) { return d.editing; }
    static String getEditingLabelName(PickLabelDialog d) { return d.editingLabelName; }
    static int getEditingId(PickLabelDialog d) { return d.editingId; }
    static long getBoardId(PickLabelDialog d) { return d.boardId; }
    static EditText getNameInput(PickLabelDialog d) { return d.nameInput; }
    static List getLabels(PickLabelDialog d) { return d.labels; }

    static long getProjectId(PickLabelDialog d) {
        return d.projectId;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        showWithTitle(manager, R.string.card_details_change_label);
    }

    public void showWithTitle(FragmentManager manager, int titleResourceId) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setLayout(R.layout.pick_label_layout);
        dialogBuilder.setTitle(PPApplication.getApp().getString(titleResourceId));
        dialogBuilder.setPositiveText(PPApplication.getApp().getString(R.string.application_done_uppercase));
        super.showDialog(dialogBuilder, manager);
    }

    private ListView labelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a retained instance, onCreate is skipped on configuration changes. The saved-state
        // read below applies when the fragment is created anew.
        setRetainInstance(true);

        Bundle b = getArguments();

        projectId = b.getLong("projectId");
        boardId = b.getLong("boardId");
        labels = b.getParcelableArrayList("labels");

        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            editing = savedInstanceState.getBoolean("IsEditing");
            editingId = savedInstanceState.getInt("EditingId");
            editingLabelName = savedInstanceState.getString("EditingLabelName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        labelList = v.findViewById(R.id.labelListView);
        nameInput = v.findViewById(R.id.nameInput);

        // The adapter works on the same labels list, so a name written into an item shows after
        // notifyDataSetChanged.
        final PickLabelAdapter adapter = new PickLabelAdapter(getActivity(), labels, new PickLabelAdapter.LabelActionListener() {
            @Override
            public void onSelect(PickLabelItem item) {
                selectLabel(item);
            }

            @Override
            public void onEdit(PickLabelItem item) {
                editLabel(item);
            }
        });
        labelList.setAdapter(adapter);

        setDialogListener(new ConfirmListener() {
            @Override
            public void onNegative() { if (isEditing(PickLabelDialog.this)) { resetButtons(); setEditing(false); } else dismiss(); }

            @Override
            public void onPositive() {
                if (!isEditing(PickLabelDialog.this)) { dismiss(); return; }
                final String input = getNameInput(PickLabelDialog.this).getText().toString().trim();
                // The input is trimmed first, so a name of only spaces counts as missing, and the
                // dialog stays in edit mode.
                if (input.isEmpty()) {
                    Toast.makeText(getContext(), R.string.label_name_missing, Toast.LENGTH_SHORT).show();
                    resetButtons();
                    return;
                }
                // An unchanged name leaves edit mode without any upload. The comparison happens
                // after trimming, so adding only outer spaces also counts as unchanged.
                if (input.equals(getEditingLabelName(PickLabelDialog.this))) {
                    resetButtons();
                    setEditing(false);
                    return;
                }

                SyncUpload upload;
                // A non-zero boardId selects the board label rename; otherwise the plan rename is
                // used with projectId.
                if (getBoardId(PickLabelDialog.this) != 0) {
                    upload = new UpdateLabelName(
                            getBoardId(PickLabelDialog.this),
                            getEditingId(PickLabelDialog.this),
                            getEditingLabelName(PickLabelDialog.this),
                            input
                    );
                } else {
                    upload = new UpdatePlanLabelName(
                            getProjectId(PickLabelDialog.this),
                            getEditingId(PickLabelDialog.this),
                            getEditingLabelName(PickLabelDialog.this),
                            input
                    );
                }
                // Runs when the sync manager finishes the upload. On success, each item with the
                // edited id takes the new name, the adapter refreshes and the target is told
                // through onLabelRenamed. On failure the dialog stays in edit mode with the typed
                // text.
                upload.setSyncListener(new SyncListener.UploadListener() {
                    @Override
                    public void onUploadDone(SyncUpload upload) {
                        if (upload.isSuccess()) {
                            for (Iterator<PickLabelItem> iter = getLabels(PickLabelDialog.this).iterator(); iter.hasNext();) {
                                PickLabelItem label = iter.next();
                                if (label.getLabelId() == getEditingId(PickLabelDialog.this)) {
                                    label.setLabelName(input);
                                    adapter.notifyDataSetChanged();

                                    if (getTargetFragment() != null) {
                                        PickLabelCallback mCallback = (PickLabelCallback) getTargetFragment();
                                        mCallback.onLabelRenamed(label.getLabelId());
                                    }
                                }
                            }
                            resetButtons();
                            setEditing(false);
                        } else {
                            resetButtons();
                        }
                    }
                });

                // Only queues the upload; edit mode ends in the listener above, not here.
                SyncManager.getInstance().addUpload(upload);
            }
        });

        // Reapplies the edit mode restored in onCreate, now that nameInput and labelList exist.
        setEditing(editing);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IsEditing", editing);
        outState.putInt("EditingId", editingId);
        outState.putString("EditingLabelName", editingLabelName);
    }

    /**
     * Switches between the list and the name field. Entering edit mode finds the item with
     * editingId and styles the field with its name and colour. It then puts the cursor at the end,
     * focuses the field, shows the keyboard and changes the positive button to Save. If no item
     * matches, only the visibility changes. Leaving hides the keyboard and restores the button
     * text.
     */
    public void setEditing(boolean value) {
        editing = value;

        // Copies the list's current width before the list is hidden; this is 0 if the list has not
        // been laid out yet.
        nameInput.setWidth(labelList.getWidth());
        labelList.setVisibility(value ? View.GONE : View.VISIBLE);
        nameInput.setVisibility(value ? View.VISIBLE : View.GONE);

        if (value) {
            for (Iterator<PickLabelItem> iter = labels.iterator(); iter.hasNext();) {
                PickLabelItem label = iter.next();
                if (label.getLabelId() == editingId) {
                    LabelStyler.bindLabelText(nameInput, label);
                    LabelStyler.tintBackground(nameInput, label.getColor());
                    nameInput.setSelection(nameInput.getText().length());
                    nameInput.requestFocus();
                    ViewUtils.showKeyboard(nameInput);

                    setPositiveButtonText(PPApplication.getApp().getString(R.string.save_uppercase));
                    break;
                }
            }
        } else {
            ViewUtils.hideKeyboard(nameInput);
            restorePositiveButtonText();
        }
    }

    /**
     * Must be implemented by the fragment passed to newInstance; it receives the ids of picked and
     * renamed labels.
     */
    public interface PickLabelCallback {
        void onLabelSelected(int labelId);

        void onLabelRenamed(long labelId);
    }
}
