/*
 * Dialog for logging hours against a card or planlet and for editing its estimate. newInstance
 * stores the artifact id, type and project id; onCreateView reads them back and wires the inputs.
 * onViewCreated starts a fetch on first creation and observes a ReportTimeLoader, whose data fills
 * the reported time, the estimate and the history list. Submitting a report enqueues a
 * CreateTimeReport for reportDate, which DatePickerFragment can change through onDatePicked.
 * Saving an estimate enqueues a card or planlet update, and the screen shows the new value only
 * once that upload succeeds.
 */
package com.telrirex.octopi.ui.timereports.report_time;

import ui.timereport.TimeReportHistoryItem;

import app.sync.fetch.TimeReportArtifactSync;

import dialogs.BaseDialogFragment;
import common.MessageUtil;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.data.TimeReport.ArtifactType;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.CreateTimeReport;
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty;
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet;

import app.support.Logger;
import app.support.RelativeDateFormatter;
import app.support.ViewUtils;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventType;

import input.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ui.timereport.TimeReportDialogFragment;
import ui.timereport.ArtifactViewModelFactory;

/**
 * Fragment used for creating a dialog for reporting time on card
 */
public class ReportTimeFragment extends BaseDialogFragment implements DatePickerFragment.PickDateCallback {
    private static final String TAG = ReportTimeFragment.class.getSimpleName();
    private long artifactId;
    private ArtifactType artifactType;
    /**
     * Null means no estimate; saveEstimate compares it with hours × 3600 values, so it is held in
     * that unit.
     */
    private Long estimate;
    private long projectId;

    private EditText reportInput;
    private TextView reportedTimeText;
    private TextView estimateText;
    private TextView estimateHint;
    private EditText estimateInput;
    private TextView dateText;
    private ReportTimeLayout historyLayout;
    /**
     * Starts as the current time in onCreateView and is replaced by each date picked in
     * DatePickerFragment.
     */
    private DateTime reportDate;

    /**
     * Reused list instance: it is cleared and refilled on each data update, and ReportTimeLayout
     * keeps a reference to it.
     */
    private final List<TimeReportHistoryItem> historyItems = new ArrayList<>();

    private void showDatePicker() {
        // Passing this fragment as target makes the picker call back onDatePicked.
        DatePickerFragment fragment = DatePickerFragment.newInstance(this, reportDate);
        fragment.show(getFragmentManager(), "dialog");
    }

    private void saveEstimate(String value) {
        Long newEstimate = null;

        // An empty field leaves newEstimate null, which requests removal of the estimate.
        if (!value.equals("")) {
            try {
                double hours = Double.valueOf(value);
                // Hours are converted to seconds, so "1.5" becomes 5400.
                newEstimate = Math.round(hours * 3600);
            } catch (NumberFormatException e) {
                Logger.logWithTag(TAG, "Failed to parse estimate");
                // On a parse failure the method returns early, leaving edit mode on so the user
                // can correct the value.
                return;
            }

        }

        if (!ViewUtils.isSameValue(estimate, newEstimate)) {
            SyncUpload upload;

            // A card update sends both the old and new value; a planlet update sends only the new
            // one, with 0 standing in for a removed estimate.
            if (artifactType == ArtifactType.CARDS) {
                upload = new UpdateCardProperty.Builder(artifactId).setEstimatedTime(estimate, newEstimate).build();
            } else {
                upload = new UpdatePlanlet(projectId, artifactId, UpdatePlanlet.PropertyChange.estimatedTime(newEstimate != null ? newEstimate : 0));
            }

            final Long finalEstimate = newEstimate;
            upload.setSyncListener(new SyncListener.UploadListener() {
                @Override
                public void onUploadDone(SyncUpload data) {
                    if (data.isSuccess()) {
                        // The estimate is updated only after a successful upload, and setEstimate
                        // then leaves edit mode; a failed upload keeps the edit fields shown.
                        setEstimate(finalEstimate);
                    }
                }
            });

            SyncManager.getInstance().enqueue(upload);

            // The analytics event is tracked when the upload is enqueued, not when it succeeds.
            AnalyticsEvent.CARD_UPDATED.withType(AnalyticsEventType.CARD_ESTIMATE).track();
        } else {
            // An unchanged value needs no upload and just closes the edit fields.
            setEditMode(false);
        }
    }

    private boolean onReportInputAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(reportInput);
            submitReport();
            // Returning true consumes the Done action; any other action falls through to the
            // default handling.
            return true;
        }

        return false;
    }

    private boolean onEstimateInputAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(estimateInput);
            // Commas become dots so a decimal comma parses: "1,5" is saved as 1.5 hours.
            saveEstimate(estimateInput.getText().toString().replaceAll(",", "."));
            return true;
        }

        return false;
    }

    private void onEstimateClicked(View v) {
        setEditMode(true);
        ViewUtils.showKeyboard(estimateInput);
    }

    private void onDateClicked(View v) {
        showDatePicker();
    }

    /**
     * Called for every state the view model emits; the card, planlet and history items are passed
     * on together.
     */
    private void onStateChanged(ReportTimeLoader.Data data) {
        showReportedData(data.getCard(), data.getPlanlet(), data.getItems());
    }

    private void openHistoryEditor(long entryId) {
        openEditDialog(this.projectId, entryId);
    }

    public static ReportTimeFragment newInstance(long artifactId, ArtifactType artifactType, long projectId) {
        ReportTimeFragment fragment = new ReportTimeFragment();
        final Bundle args = new Bundle();
        args.putLong("ArtifactId", artifactId);
        args.putSerializable("ArtifactType", artifactType);
        args.putLong("ProjectId", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows data for reported time
     * @param card Card that time is registered on
     */
    private void showReportedData(Card card, Planlet planlet, List<TimeReportHistoryItem> items) {
        // Nothing is shown until either a card or a planlet has loaded; when both exist, the card
        // wins.
        if (card == null && planlet == null) {
            return;
        }

        long reportedTime = card != null ? card.getReportedTime() : planlet.getReportedTime();

        // The value is divided by 60 using long division before formatting, so the remainder is
        // dropped (150 becomes 2).
        String reportedTimeString = String.format("%s %s", ViewUtils.formatHours(reportedTime / 60),
                PPApplication.getApp().getString(R.string.card_hours));
        reportedTimeText.setText(reportedTimeString);

        Long estimate = card != null ? card.getEstimatedTime() : planlet.getEstimatedTime();
        setEstimate(estimate);

        historyItems.clear();
        historyItems.addAll(items);

        // The layout's long-press callback opens the editor for the chosen history entry.
        historyLayout.setItems(historyItems, entryId -> openHistoryEditor(entryId));
    }

    /**
     * Submits a new report to card
     */
    private void submitReport() {
        String newReport = reportInput.getText().toString().replaceAll(",", ".");

        if (newReport.equals("")) {
            return;
        }

        // The field is cleared before parsing, so invalid text is discarded too, and the failure
        // is only logged.
        reportInput.setText("");

        try {
            float hours = Float.parseFloat(newReport);
            // Hours are rounded to whole minutes: "1.5" gives 90 and "0.01" gives 1.
            int minutes = Math.round(hours * 60);

            CreateTimeReport syncUpload = new CreateTimeReport(projectId, artifactType, String.valueOf(artifactId),
                    reportDate, minutes);

            syncUpload.setSyncListener(new SyncListener.UploadListener() {
                @Override
                public void onUploadDone(SyncUpload data) {
                    if (data.isSuccess()) {
                        // The confirmation message is shown only when the upload succeeds, while
                        // the analytics event below is sent at enqueue time.
                        MessageUtil.show(PPApplication.getApp().getString(R.string.time_report_done));
                    }
                }
            });

            SyncManager.getInstance().enqueue(syncUpload);

            AnalyticsEvent.TIME_REPORT_CREATED.send();
        } catch (Exception e) {
            Logger.logWithTag(TAG, "Could not parse report amount");
        }
    }

    /**
     * Sets the date that items are set on
     * @param date Date to set it to
     */
    private void setReportDate(DateTime date) {
        reportDate = date;
        dateText.setText(new RelativeDateFormatter().formatDate(reportDate));
    }

    /**
     * Updates the UI for the current estimate and the internal estimate variable
     * @param value Value of estimate, null means no estimate
     */
    private void setEstimate(Long value) {
        estimate = value;
        // Both null and 0 show the "set estimate" prompt.
        if (estimate == null || (estimate != null && estimate == 0L)) {
            estimateText.setText(R.string.card_set_estimate);
            estimateText.setTextColor(PPApplication.getAppColor(R.color.petaluma));
        } else {
            // A negative estimate is shown as 0; positive values are divided by 60 before
            // formatting, and the result also prefills the edit field.
            String estimateStr = ViewUtils.formatHours(estimate > 0 ? estimate / 60 : 0);
            String text = estimateStr + " " + PPApplication.getApp().getString(R.string.card_hours);

            estimateText.setText(text);
            estimateText.setTextColor(PPApplication.getAppColor(R.color.mountain_meadow));
            estimateInput.setText(estimateStr);
        }

        // Each update of the estimate ends edit mode.
        setEditMode(false);
    }

    /**
     * Opens report time dialog for specific entry, shown when long clicking a entry in history
     * @param entryId Id of entry to open report for
     */
    private void openEditDialog(long projectId, long entryId) {
        TimeReportDialogFragment dialogFragment = TimeReportDialogFragment.Companion.newInstance(projectId, entryId);
        dialogFragment.show(getFragmentManager());
    }

    /**
     * Toggle edit mode on report estimate, shows edit fields
     * @param enabled True for showing edit fields, otherwise false
     */
    private void setEditMode(boolean enabled) {
        // Edit mode swaps the read-only text for the hint and the input field.
        estimateText.setVisibility(enabled ? View.GONE : View.VISIBLE);
        estimateHint.setVisibility(enabled ? View.VISIBLE : View.GONE);
        estimateInput.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    // Callback for date picker
    @Override
    public void onDatePicked(DateTime date) {
        setReportDate(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // The arguments are read here from the Bundle set by newInstance, before any listener that
        // uses these ids can fire.
        artifactId = bundle.getLong("ArtifactId");
        artifactType = (ArtifactType) bundle.getSerializable("ArtifactType");
        projectId = bundle.getLong("ProjectId");

        reportInput = view.findViewById(R.id.report_input);
        estimateText = view.findViewById(R.id.estimate_text);
        estimateHint = view.findViewById(R.id.estimate_hint);
        estimateInput = view.findViewById(R.id.input_estimate);
        reportedTimeText = view.findViewById(R.id.reported_time_text);
        dateText = view.findViewById(R.id.date_text);
        historyLayout = view.findViewById(R.id.history_layout);

        // The default report date is now; dateText must already be bound because setReportDate
        // writes to it.
        setReportDate(new DateTime());

        reportInput.setOnEditorActionListener((view1, i, keyEvent) -> onReportInputAction(view1, i, keyEvent));
        estimateInput.setOnEditorActionListener((view1, i, keyEvent) -> onEstimateInputAction(view1, i, keyEvent));
        estimateText.setOnClickListener(view1 -> onEstimateClicked(view1));
        dateText.setOnClickListener(view1 -> onDateClicked(view1));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The server fetch runs only on first creation, not when the dialog is restored from saved
        // state.
        if (savedInstanceState == null) {
            SyncManager.getInstance().fetch(new TimeReportArtifactSync(String.valueOf(artifactId),
                    artifactType, projectId));
        }

        KeyboardUtils.showKeyboard(getDialog(), reportInput);

        // The factory keys the view model by artifact, and the provider scopes it to this
        // fragment, so recreation reuses the same instance.
        ArtifactViewModelFactory statesFactory = new ArtifactViewModelFactory(artifactId, artifactType);

        ViewModelProvider viewModelProvider =
                new ViewModelProvider(this, statesFactory);

        ReportTimeLoader viewModel = viewModelProvider.get(ReportTimeLoader.class);
        // Updates are tied to the view lifecycle, so they stop when the dialog's view is
        // destroyed.
        viewModel.observe(getViewLifecycleOwner(), state -> this.onStateChanged(state));
    }

    /**
     * Entry point for showing this dialog, with the report layout, title and help text.
     */
    public void showReportDialog(FragmentManager fragmentManager) {
        DialogBuilder builder = new DialogBuilder();
        builder.setLayout(R.layout.report_time_dialog);
        builder.setTitle(PPApplication.getApp().getString(R.string.time_report_title));
        builder.setMessage(PPApplication.getApp().getString(R.string.time_report_help));
        super.showDialog(builder, fragmentManager);
    }
}
