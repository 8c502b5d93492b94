/*
 * An abstract fragment that drives a remote folder browser for picking an attachment. Subclasses
 * supply authenticate, fetchFolderFiles and createSharedLink, and report back through setItems,
 * onFilePicked and onCancel. openFolder hides the list and header behind a progress bar and asks
 * the subclass for a listing; setItems records the shown folder and restores the views. A folder
 * click pushes the current folder onto a back stack, and the header arrow and the registered back
 * handler pop it to reopen the parent. The hosting activity must implement BackHandlerRegistrar,
 * and it is cast to PickerListener when a result or cancel is reported.
 */
package com.telrirex.octopi.uiglobal.pick_attachments;

import app.ui.binding.BrowseHeaderBinding;

import uitools.ProgressDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import navigation.BackPressHandler;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.util.List;
import java.util.Stack;

public abstract class BrowseFolderFragment extends Fragment {

    private static final String SAVED_SHOW_PROGRESS = "showProgress";
    private static final String SAVED_HEADER_TITLE = "headerTitle";

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private BackHandlerRegistrar mCallback;

    private View mBrowseHeader;
    private TextView mBrowseHeaderTitle;
    private ImageView mBrowseHeaderBack;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private ProgressDialogFragment mProgressDialog;

    private BrowseFilesAdapter mAdapter;
    /**
     * The folder whose listing is shown, with null meaning the root. Only setItems assigns it, so
     * while a listing loads it still names the previous folder.
     */
    private BrowseFilesAdapter.BrowseFileItem mCurrentFolder;

    /**
     * Parents to return to, pushed on each folder click. Leaving the root pushes null, and popping
     * that null makes openFolder load the root again.
     */
    private final Stack<BrowseFilesAdapter.BrowseFileItem> mBackFolderStack = new Stack<>();

    protected abstract void authenticate(Context context);
    protected abstract void fetchFolderFiles(BrowseFilesAdapter.BrowseFileItem parent);
    protected abstract void createSharedLink(BrowseFilesAdapter.BrowseFileItem file);

    public interface BackHandlerRegistrar {
        void registerBackHandler(BackPressHandler handler);
    }

    interface PickerListener {
        void onAttachmentPicked(PickAttachment attachment);
        void onCancel();
    }

    /**
     * Throws ClassCastException if the hosting activity does not implement PickerListener.
     */
    private PickerListener getListener() {
        return (PickerListener) getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof BackHandlerRegistrar) {
            mCallback = (BackHandlerRegistrar) context;
            // Back navigates to the parent folder while one is open
            mCallback.registerBackHandler(() -> {
                // The back arrow is visible only below the root, and it stays visible while a
                // listing loads, so the stack is also checked before it is popped.
                if (mBrowseHeaderBack.getVisibility() == View.VISIBLE && !mBackFolderStack.isEmpty()) {
                    openFolder(mBackFolderStack.pop());
                    return true;
                }
                return false;
            });
        } else {
            // Without a registrar the fragment cannot take part in back navigation, so attaching
            // to any other context fails at once.
            throw new RuntimeException("Activity must implement Callback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, with its adapter, back stack and mCurrentFolder, survives configuration
        // changes. That is why onCreateView restores only view state from the bundle.
        setRetainInstance(true);

        mAdapter = new BrowseFilesAdapter(new BrowseFilesAdapter.BrowseFilesListener() {
            @Override
            public void onFileClicked(BrowseFilesAdapter.BrowseFileItem item) {
                FragmentManager fragmentManager = getParentFragmentManager();
                if (fragmentManager != null) {
                    // The dialog stays up until onFilePicked or onCancel dismisses it; it is not
                    // cancelable, so the user cannot start a second link while one is pending.
                    mProgressDialog.show(fragmentManager, null);
                    createSharedLink(item);
                }
            }

            @Override
            public void onFolderClicked(BrowseFilesAdapter.BrowseFileItem item) {
                // The title is set now, but openFolder hides the header until setItems sets the
                // same name again. The push stores the folder being left, which is null at the
                // root.
                mBrowseHeaderTitle.setText(item.getName());
                mBackFolderStack.add(mCurrentFolder);
                openFolder(item);
            }
        });

        mProgressDialog = ProgressDialogFragment.newInstance(PPApplication.getApp().getString(R.string.pick_attachment_prepare_file));
        mProgressDialog.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        BrowseHeaderBinding binding = BrowseHeaderBinding.inflate(inflater, container, false);

        mBrowseHeader = binding.header;
        mBrowseHeaderTitle = binding.title;
        mBrowseHeaderBack = binding.back;
        mRecyclerView = binding.recyclerView;
        mProgressBar = binding.progressBar;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The arrow is shown only while a non-root folder is listed, so there is a parent entry to
        // pop.
        mBrowseHeaderBack.setOnClickListener(view -> openFolder(mBackFolderStack.pop()));

        // A fresh start authenticates, and that leads to the first listing. After recreation, the
        // views are rebuilt from the bundle and from the retained fields instead.
        if (savedInstanceState == null) {
            authenticate(requireContext());
        } else {
            boolean showProgress = savedInstanceState.getBoolean(SAVED_SHOW_PROGRESS);

            mProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
            mBrowseHeader.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
            mBrowseHeaderTitle.setText(savedInstanceState.getString(SAVED_HEADER_TITLE));
            // mCurrentFolder survives because the instance is retained, so the arrow matches the
            // folder last listed.
            mBrowseHeaderBack.setVisibility(mCurrentFolder == null ? View.GONE : View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The progress flag lets a recreated view keep showing the loading state.
        outState.putBoolean(SAVED_SHOW_PROGRESS, mProgressBar.getVisibility() == View.VISIBLE);
        outState.putString(SAVED_HEADER_TITLE, mBrowseHeaderTitle.getText().toString());
    }

    protected final void onFilePicked(PickAttachment attachment) {
        mProgressDialog.dismiss();
        getListener().onAttachmentPicked(attachment);
    }

    protected final void setItems(List<BrowseFilesAdapter.BrowseFileItem> items, BrowseFilesAdapter.BrowseFileItem parent) {
        mCurrentFolder = parent;

        // Every completed listing ends the loading state that openFolder set.
        mProgressBar.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mBrowseHeader.setVisibility(View.VISIBLE);

        // For example, a null parent shows the root label with no arrow, and a parent named "Docs"
        // shows "Docs" with the arrow.
        if (parent == null) {
            mBrowseHeaderTitle.setText(PPApplication.getApp().getString(R.string.root));
            mBrowseHeaderBack.setVisibility(View.GONE);
        } else {
            mBrowseHeaderTitle.setText(parent.getName());
            mBrowseHeaderBack.setVisibility(View.VISIBLE);
        }

        mAdapter.setItems(items);
    }

    public final void onCancel() {
        // Checked because onCancel also runs for folder listing failures, when no dialog was
        // shown.
        if (mProgressDialog.isVisible()) {
            mProgressDialog.dismiss();
        }

        // Only the progress bar is hidden here. The list and header keep the visibility that
        // openFolder gave them, since the listener is expected to end the pick.
        mProgressBar.setVisibility(View.INVISIBLE);
        getListener().onCancel();
    }

    /**
     * A null folder asks the subclass for the root listing.
     */
    public final void openFolder(BrowseFilesAdapter.BrowseFileItem folder) {
        mProgressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        mBrowseHeader.setVisibility(View.INVISIBLE);

        fetchFolderFiles(folder);
    }
}
