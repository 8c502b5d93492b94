/*
 * Shows a dialog of group icons and reports the tapped group's id to the fragment that opened it.
 * newInstance checks that the target fragment implements OnGroupSelectedListener and stores the
 * tint in the arguments. show builds the dialog from a layout, a title and cancel text.
 * onViewCreated then fills each icon child in order from the group id list, tints it, and wires a
 * click that calls back and dismisses.
 */
package com.telrirex.octopi.ui.plan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Planlet;

import dialogs.BaseDialogFragment;

public class GroupPickerDialog extends BaseDialogFragment {
	public interface OnGroupSelectedListener {
		void onGroupSelected(int groupId);
	}

	/**
	 * Fails early with ClassCastException so that the cast in the click handler cannot fail later.
	 * The listener is reached through setTargetFragment rather than kept in a field.
	 */
	public static GroupPickerDialog newInstance(Fragment target, @ColorInt int tint) {
		if (!(target instanceof OnGroupSelectedListener)) {
			throw new ClassCastException(target.toString() + " must implement " + OnGroupSelectedListener.class.getName());
		}

		GroupPickerDialog dialog = new GroupPickerDialog();
		dialog.setTargetFragment(target, 0);

		Bundle args = new Bundle();
		args.putInt("tint", tint);
		dialog.setArguments(args);

		return dialog;
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		LinearLayout container = view.findViewById(R.id.icon_container);

		// The i-th child of the container is paired with the i-th entry of GROUP_IDS, so the
		// layout must not hold more icon children than there are group ids.
		for (int i = 0; i < container.getChildCount(); i++) {
			int groupId = Planlet.Companion.getGROUP_IDS()[i];
			ImageView iconView = (ImageView) container.getChildAt(i);
			iconView.setImageResource(Planlet.Companion.getGroupIconId(groupId));
			iconView.setColorFilter(getArguments().getInt("tint"));

			iconView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					((OnGroupSelectedListener) getTargetFragment()).onGroupSelected(groupId);
					dismiss();
				}
			});
		}
	}

	@Override public void show(FragmentManager manager, String tag) {
		Context context = PPApplication.getApp();

		DialogBuilder builder = new DialogBuilder();
		builder.setLayoutId(R.layout.dialog_fragment_layout_group);
		builder.setTitle(context.getString(R.string.wbs_new_item_title));
		builder.setCancelText(context.getString(R.string.cancel));

		super.showDialog(builder, manager);
	}
}
