/*
 * Shows a dialog with a spinner-style date picker and hands the chosen day back to the fragment
 * that opened it. newInstance checks that the target implements PickDateCallback and stores the
 * starting date in the arguments. onCreate reads that date back, and onCreateView presets the
 * picker with it, or with today when it is absent. On confirm, the picked day becomes a UTC
 * DateTime at 12:00. It is passed to the target's onDatePicked, and then the dialog closes.
 */
package com.telrirex.octopi.ui.timereports.report_time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dialogs.BaseDialogFragment;
import dialogs.ConfirmListener;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DatePickerFragment extends BaseDialogFragment {
    private static final String TAG = DatePickerFragment.class.toString();

    public interface PickDateCallback {
        void onDatePicked(DateTime date);
    }

    private DatePicker datePicker;
    private DateTime initialDate;

    public static DatePickerFragment newInstance(Fragment target, DateTime currentDate) {
        DatePickerFragment fragment = new DatePickerFragment();

        // The confirm handler later casts getTargetFragment() to PickDateCallback, so a wrong
        // target is rejected here rather than failing when the user presses OK.
        if (!(target instanceof PickDateCallback)) {
            throw new ClassCastException(target.toString() + " must implement PickDateCallback");
        }

        fragment.setTargetFragment(target, 0);

        Bundle bundle = new Bundle();
        // Passing the date through the arguments Bundle lets Android restore it if the fragment is
        // recreated; null is allowed and means today.
        bundle.putSerializable("CurrentDate", currentDate);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialDate = (DateTime)getArguments().getSerializable("CurrentDate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        datePicker = view.findViewById(R.id.date_input);

        // Today's date is the default and is only replaced when a starting date was passed in.
        DateTime now = DateTime.now();
        int year = now.getYear();
        int month = now.getMonthOfYear();
        int day = now.getDayOfMonth();

        if (initialDate != null) {
            year = initialDate.getYear();
            month = initialDate.getMonthOfYear();
            day = initialDate.getDayOfMonth();
        }

        datePicker.setCalendarViewShown(false);
        // DatePicker counts months from 0 while Joda counts from 1, so March (3) is set as 2; the
        // confirm handler adds the 1 back.
        datePicker.updateDate(year, month - 1, day);

        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();

                // Only the calendar day comes from the picker; hour, minute and second are fixed
                // to 12:00:00 in UTC.
                DateTime pickedDate = new DateTime(DateTimeZone.UTC).withDate(year, month, day).
                        withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0);

                ((PickDateCallback)getTargetFragment()).onDatePicked(pickedDate);

                dismiss();
            }
        });

        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        DialogBuilder builder = new DialogBuilder();
        builder.setLayout(R.layout.dialog_date);
        builder.setMessage(PPApplication.getApp().getString(R.string.pick_date));
        builder.setPositiveButton(PPApplication.getApp().getString(R.string.ok));
        // The tag argument is not forwarded; the dialog layout, message and OK button are set
        // through the builder.
        super.showDialog(builder, fragmentManager);
    }
}
