/*
 * Base class for retained fragments that load data and show progress in a dialog. Subclasses
 * implement loadData, which runs from onActivityCreated, update bytesWritten and totalSize, and
 * call updateProgress. dismiss removes the fragment at once when it is resumed, or otherwise
 * records the request and repeats it in onResume. The counters and the pending-dismiss flag are
 * stored in onSaveInstanceState.
 */
package com.telrirex.octopi.ui.documents;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dialogs.ProgressDialogHolder;

public abstract class ProgressDialogFragment extends Fragment {

	private boolean isDismissed;
	/**
	 * Starts at 1 so the dialog's maximum is nonzero before a subclass sets the real size.
	 */
	protected int totalSize = 1;
	protected int bytesWritten;

	protected ProgressDialogHolder progressDialog;

	protected abstract void loadData();

	protected void updateProgress() {
		if (progressDialog != null) {
			progressDialog.setMax(totalSize);
			progressDialog.setProgress(bytesWritten);
		}
	}

	protected void dismiss() {
		if (isResumed()) {
			// commitAllowingStateLoss lets the removal go through even if the state has already
			// been saved.
			getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
		else {
			// The removal is deferred; onResume sees this flag and calls dismiss again.
			isDismissed = true;
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loadData();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is retained across configuration changes, so loading continues and the
		// fields keep their values.
		setRetainInstance(true);

		if (savedInstanceState != null) {
			bytesWritten = savedInstanceState.getInt("BytesWritten");
			totalSize = savedInstanceState.getInt("TotalFileSize");
			isDismissed = savedInstanceState.getBoolean("IsDismissed");
		}
	}

	public void onDetach() {
		super.onDetach();

		// The dialog is released on detach, so a subclass must create it again after reattaching.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void onResume() {
		super.onResume();

		if (isDismissed) {
			dismiss();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("BytesWritten", bytesWritten);
		outState.putInt("TotalFileSize", totalSize);
		outState.putBoolean("IsDismissed", isDismissed);
	}
}
