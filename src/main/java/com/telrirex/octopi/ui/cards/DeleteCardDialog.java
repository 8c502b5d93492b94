/*
 * Asks the user to confirm a card deletion and performs it through the sync queue. newInstance
 * requires the parent to implement DeleteCardCallback and stores the card id. showConfirmation
 * displays the message with Cancel and Delete. Confirming queues a DeleteCard upload: on success
 * the listener notifies the target, shows a message, dismisses and tracks the event, and on
 * failure it calls showError and leaves the dialog open.
 */
package com.telrirex.octopi.ui.cards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;
import common.MessageUtil;

import analytics.AnalyticsEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.cards.DeleteCard;

public class DeleteCardDialog extends BaseDialogFragment {
	public interface DeleteCardCallback {
		void onCardDeleted(long cardId);
	}

	/**
	 * Filled from the arguments in onCreateView, so the view must exist before a delete can run.
	 */
	private long cardId;

	public static DeleteCardDialog newInstance(Fragment parent, Card card) {
		DeleteCardDialog fragment = new DeleteCardDialog();
		if (parent instanceof DeleteCardCallback) {
			fragment.setTargetFragment(parent, 0);
		} else {
			throw new ClassCastException(parent.toString() + " must implement DeleteCardCallback");
		}

		final Bundle args = new Bundle();
		args.putLong("CardId", card.getId());
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Used instead of show, and takes its strings from the given context.
	 */
	public void showConfirmation(Context context, FragmentManager fm) {
		final DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.setMessage(context.getString(R.string.delete_card_confirm));
		dialogBuilder.setNegativeButton(context.getString(R.string.cancel));
		dialogBuilder.setPositiveButton(context.getString(R.string.delete));
		super.showWithBuilder(dialogBuilder, fm);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the same instance across configuration changes, so the upload listener below still
		// refers to it.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		cardId = getArguments().getLong("CardId");
		setConfirmListener(new ConfirmListener() {
			@Override
			public void onConfirm() {
				performDelete();
			}
		});
		return v;
	}

	private void performDelete() {
		final DeleteCard deleteCard = DeleteCard.create(cardId);
		deleteCard.setSyncListener(new SyncListener.SyncListener2() {
			@Override
			public void onUploadDone(SyncUpload upload) {
				// Only a successful upload closes the dialog, so the user can retry after an
				// error.
				if (upload.isSuccess()) {
					if (getTargetFragment() != null) {
						((DeleteCardCallback)getTargetFragment()).onCardDeleted(cardId);
					}
					MessageUtil.showMessage(PPApplication.getApp().getString(R.string.card_deleted));
					dismiss();
					AnalyticsEvent.CARD_DELETED.track();
				} else {
					showError();
				}
			}
		});

		SyncManager.getInstance().addUpload(deleteCard);
	}
}
