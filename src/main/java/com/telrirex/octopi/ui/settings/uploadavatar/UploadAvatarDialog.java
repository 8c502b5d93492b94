/*
 * Runs one avatar upload behind a non-cancelable progress dialog. newInstance packs the file name,
 * MIME type, bytes and size into fragment arguments; onCreate reads them back and immediately
 * enqueues an UpdateAvatar job with SyncManager. When the job finishes, the listener calls the
 * host activity's Callback on success and dismisses the fragment either way. The host is stored in
 * onAttach and cleared in onDetach, so a result arriving while detached reaches no callback.
 */
package com.telrirex.octopi.ui.settings.uploadavatar;

import dialogs.ProgressDialogHolder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.UpdateAvatar;
import com.telrirex.octopi.ui.documents.ProgressDialogFragment;

public class UploadAvatarDialog extends ProgressDialogFragment {
    private String fileName;
    private String mimeType;
    private byte[] bytes;
    private int size;

    /**
     * Values go through the arguments bundle so they survive fragment recreation; the keys must
     * match those read in onCreate.
     */
    public static UploadAvatarDialog newInstance(String fileName, String mimeType, byte[] bytes, int size) {
        UploadAvatarDialog fragment = new UploadAvatarDialog();
        Bundle args = new Bundle();
        args.putInt("Size", size);
        args.putString("FileName", fileName);
        args.putString("Mime", mimeType);
        args.putByteArray("Bytes", bytes);
        fragment.setArguments(args);
        return fragment;
    }

    public interface Callback {
        void onAvatarUploaded();
    }

    private Callback callback;

    /**
     * Shows the progress dialog first, then queues the upload, whose listener later dismisses this
     * fragment.
     */
    private void uploadAvatar(String fileName, String mimeType, byte[] bytes, int size) {
        loadData();

        UpdateAvatar avatarUpload = new UpdateAvatar(fileName, mimeType, bytes, size);
        avatarUpload.setSyncListener(new SyncListener() {
            @Override
            public void onUploadDone(SyncUpload upload) {
                // Only inform the callback if the upload was successful.
                if (upload.isSuccess()) {
                    if (callback != null) {
                        callback.onAvatarUploaded();
                    }
                }
                dismiss();
            }
        });
        SyncManager.getInstance().enqueue(avatarUpload);
    }

    @Override
    protected void loadData() {
        // Without an activity there is no context for the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        // A dialog already showing is dismissed first so a repeat call does not leave two on
        // screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialogHolder(getActivity());
        progressDialog.setCancelable(false);

        progressDialog.setTitle(PPApplication.getApp().getString(R.string.saving_file));
        progressDialog.setMessage(PPApplication.getApp().getString(R.string.please_wait));

        progressDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement Callback; attaching to any other host fails at once
        // rather than losing the result later.
        if (!(context instanceof Callback)) {
            throw new ClassCastException(context.toString()
                    + " must implement UploadAvatarDialog.UploadAvatarDialogCallback");
        }
        callback = (Callback) context;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle args = getArguments();
        size = args.getInt("Size");
        fileName =  args.getString("FileName");
        mimeType =  args.getString("Mime");
        bytes = args.getByteArray("Bytes");
        uploadAvatar(fileName, mimeType, bytes, size);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Adds the fragment with a plain transaction and commit, without putting it on the back stack.
     */
    public void show(FragmentManager fm, String tag) {
        fm.beginTransaction().add(this, tag).commit();
    }
}
