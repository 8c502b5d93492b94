/*
 * Shows a date picker whose initial date and min/max bounds travel as epoch millis in the
 * arguments, with 0 meaning unset. applySelection turns the choice into a UTC DateTime, or null
 * when cleared. It then either calls the target's DateSelectedCallback or, when the callback
 * bundle carries a "customField" parcelable, queues a SetCustomFieldValue upload. show reads the
 * arguments to choose the buttons, so the dialog must be built with newInstance or
 * newInstanceWithClear.
 */
package com.telrirex.octopi.ui.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.CustomField;
import com.telrirex.octopi.data.TextFieldValue;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * A dialog for picking dates.
 */
public class DatePickerDialog extends BaseDialogFragment {
	static public interface DateSelectedCallback {
		void onDateSet(DateTime date, Bundle callbackData);
	}

	/**
	 * The target is not checked against DateSelectedCallback here, yet applySelection casts to it.
	 * A date at the epoch itself is read back as unset.
	 */
	static public DatePickerDialog newInstance(Fragment parentFragment, DateTime selectedDate,
	                                           DateTime firstValidDate, DateTime lastValidDate, Bundle callbackData) {
		final DatePickerDialog dialog = new DatePickerDialog();
		dialog.setTargetFragment(parentFragment, 0);
		final Bundle args = new Bundle();
		args.putLong("date", selectedDate == null ? 0 : selectedDate.getMillis());
		args.putLong("firstValid", firstValidDate == null ? 0 : firstValidDate.getMillis());
		args.putLong("lastValid", lastValidDate == null ? 0 : lastValidDate.getMillis());
		// Stores an empty bundle for null, so "cbData" is always present.
		args.putBundle("cbData", callbackData == null ? new Bundle(): callbackData);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Creates a dialog to pick a date. The neutral button, which clears the date,
	 * is only added if showClearButton is true and a date is set.
	 */
	static public DatePickerDialog newInstanceWithClear(Fragment parentFragment, DateTime selectedDate,
	                                                    DateTime firstValidDate, DateTime lastValidDate, boolean showClearButton, Bundle callbackData) {
		final DatePickerDialog dialog = newInstance(parentFragment, selectedDate, firstValidDate, lastValidDate, callbackData);
		// Without this flag, show defaults to offering the clear button.
		dialog.getArguments().putBoolean("showClearButton", showClearButton);
		return dialog;
	}

	private DatePicker datePicker;

	/**
	 * A year of -1 is the clear sentinel and yields a null date. Month is 1-based: a picker month
	 * of 0 (January) arrives here as 1.
	 */
	private void applySelection(int year, int month, int day) {
		DateTime date = null;
		if (year > -1) {
			// Only the date fields are replaced; the time of day stays at the current UTC time.
			date = new DateTime(DateTimeZone.UTC).withDate(year, month, day);
		}
		Bundle cbData = getArguments().getBundle("cbData");
		// Without a customField, the date goes to the target fragment, which must implement
		// DateSelectedCallback.
		if (cbData == null || cbData.getParcelable("customField") == null) {
			if (getTargetFragment() != null) {
				((DateSelectedCallback)getTargetFragment()).onDateSet(date, cbData);
			}
		} else {
			CustomField customField = cbData.getParcelable("customField");
			// If the field has no existing value, nothing is uploaded and the dialog just closes.
			if (customField != null && customField.getCustomFieldValue() != null) {
				// A cleared date is sent as empty text. Otherwise the year, month and day are
				// joined by dashes.
				TextFieldValue newValue = new TextFieldValue(date != null ? date.toString("YYYY-MM-dd") : "");
				SetCustomFieldValue setCustomFieldValue = SetCustomFieldValue.Companion.create(customField, customField.getCustomFieldValue().getArtifactId(), newValue);
				SyncManager.getInstance().addUpload(setCustomFieldValue);
			}
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the picker reference and the confirm listener across
		// configuration changes.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		datePicker = v.findViewById(R.id.date_picker);

		// With no date passed, the picker starts on today.
		DateTime initialSelection = DateTime.now();
		int year = initialSelection.getYear();
		int month = initialSelection.getMonthOfYear();
		int day = initialSelection.getDayOfMonth();

		// Read in the default time zone, whereas applySelection builds the result in UTC.
		DateTime selectedDate = getArguments().getLong("date") == 0 ? null : new DateTime(getArguments().getLong("date"));
		if (selectedDate != null) {
			year = selectedDate.getYear();
			month = selectedDate.getMonthOfYear();
			day = selectedDate.getDayOfMonth();
		}

		datePicker.setCalendarViewShown(false);
		// DatePicker months are 0-based, while Joda months are 1-based.
		datePicker.updateDate(year, month - 1, day);
		// Bounds apply only when greater than 0, the unset marker.
		if (getArguments().getLong("firstValid") > 0) {
			datePicker.setMinDate(getArguments().getLong("firstValid"));
		}
		if (getArguments().getLong("lastValid") > 0) {
			datePicker.setMaxDate(getArguments().getLong("lastValid"));
		}

		setConfirmListener(new ConfirmListener() {
			@Override
			public void onConfirm() {
				applySelection(datePicker.getYear(),
						datePicker.getMonth() + 1,
						datePicker.getDayOfMonth());
			}

			@Override
			public void onClear() {
				// Clear calls the callback with a null date; Cancel only closes the dialog.
				applySelection(-1, -1, -1);
			}
		});

		return v;
	}


	@Override
	public void show(FragmentManager fm, String tag) {
		final DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.setLayoutRes(R.layout.date_picker_dialog);
		dialogBuilder.setNegativeButton(PPApplication.getApp().getString(R.string.cancel));
		dialogBuilder.setPositiveButton(PPApplication.getApp().getString(R.string.ok));
		// The clear button needs both the flag (default true) and an existing date.
		if (getArguments().getBoolean("showClearButton", true) && getArguments().getLong("date") > 0) {
			dialogBuilder.setNeutralButton(PPApplication.getApp().getString(R.string.clear));
		}
		super.showWithBuilder(dialogBuilder, fm);
	}
}
