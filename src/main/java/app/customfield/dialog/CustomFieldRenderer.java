/*
 * Shows custom fields as rows inside a container view and opens an editor dialog when a row is
 * tapped. refreshFields reconciles the container with the fields list. It keeps only fields with a
 * non-empty value, rebinds rows already shown, builds rows for new fields through createSegment
 * then bindField, and removes rows whose field is gone. bindField formats each value by field type
 * and, unless read-only, wires a click that goes through a per-type handler to an open method.
 * openFieldById reaches the same open methods by id, and each open method calls
 * toolbar.finishEditing() before showing its dialog.
 */
package app.customfield.dialog;

import app.details.RoundedBackgroundSpan;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.support.Logger;
import app.support.ViewUtils;
import app.time.TimeFieldDialog;

import com.google.gson.JsonObject;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.CustomField;
import com.telrirex.octopi.ui.cards.DatePickerDialog;
import com.telrirex.octopi.uiglobal.views.InlineEditToolbar;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import app.util.NumberFormatUtils;
import utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CustomFieldRenderer {

    private static final String TAG = "q";

    /**
     * Held by reference, so refreshFields and openFieldById see whatever the list contains at the
     * time of each call.
     */
    private final List<CustomField> fields;
    private final FragmentManager fragmentManager;
    private final ViewGroup container;
    private final InlineEditToolbar toolbar;
    /**
     * Read only by bindField: when true no click listener is attached, so a change takes effect on
     * rows at the next refreshFields, not on rows already bound.
     */
    private boolean readOnly;
    /**
     * Passed only to the text editor dialog; setHighlightColor may replace the default.
     */
    private int highlightColor = PPApplication.getAppColor(R.color.pp_card_label_topright_selected);

    public CustomFieldRenderer(List<CustomField> fields, FragmentManager fragmentManager, ViewGroup container, InlineEditToolbar toolbar) {
        this.fields = fields;
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.toolbar = toolbar;
    }

    private void openSingleSelect(CustomField field) {
        toolbar.finishEditing();
        SingleSelectFieldDialog.Factory.show(field, fragmentManager);
    }

    /**
     * Fills a row from a field and replaces its click behaviour. It first clears the row listener,
     * so a row rebound in read-only mode stays inert. The segment must come from createSegment for
     * the same field type, because the TEXT case casts it to ExpandableTextSegment. Values are
     * parsed from stringValue(), so a non-numeric NUMERIC, PERCENTAGE, CURRENCY or TIME value
     * throws NumberFormatException, and a DATE that Joda cannot parse throws
     * IllegalArgumentException.
     */
    private void bindField(CustomField field, final TextSegment segment) {
        segment.setOnClickListener(null);
        segment.setLeftText(field.getLabel());
        segment.setLeftImageResource(field.getFieldType().getIconId());
        String numberPattern;
        switch (field.getFieldType()) {
            case NUMERIC:
                JsonObject config = field.getFieldConfig().getAsJsonObject();
                // Requires a thousand_separator entry in the field config; the grouping pattern is
                // used only when it is true.
                boolean thousandSeparator = config.get("thousand_separator").getAsBoolean();
                numberPattern = "#.##";
                if (thousandSeparator) {
                    numberPattern = "#,###.##";
                }
                double v = Double.parseDouble(field.getFieldValue().stringValue());
                segment.setRightText(NumberFormatUtils.format(v, numberPattern));
                if (!readOnly) {
                    segment.setOnClickListener(view -> onNumericClick(field, view));
                }
                break;
            case PERCENTAGE:
                numberPattern = "#.##";
                double percentage = Double.parseDouble(field.getFieldValue().stringValue());
                // The stored number is shown as-is, without scaling by 100, and " %" is appended
                // after formatting.
                segment.setRightText(NumberFormatUtils.format(percentage, numberPattern) + " %");
                if (!readOnly) {
                    segment.setOnClickListener(view -> onPercentageClick(field, view));
                }
                break;
            case CURRENCY:
                JsonObject currencyConfig = field.getFieldConfig().getAsJsonObject();
                String currencyCode = currencyConfig.get("currency_code").getAsString();
                // Currency always uses the grouping pattern; unlike NUMERIC, no config flag is
                // read.
                numberPattern = "#,###.##";
                // The currency code is shown after the label on the left side. For example, label
                // Cost and code USD give "Cost USD" (8 chars), and both spans below cover indexes
                // 5 to 8, the code only.
                String format = String.format("%s %s", field.getLabel(), currencyCode);
                RoundedBackgroundSpan span = new RoundedBackgroundSpan(
                        ResourceUtils.getColor(R.color.pp_text_light_gray),
                        ResourceUtils.getColor(R.color.pp_black)
                );
                span.setTopOffset(ViewUtils.dpToPx(3));
                SpannableString spanned = new SpannableString(format);
                spanned.setSpan(span,
                        format.length() - currencyCode.length(),
                        format.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With dip set to true, 11 means 11dp. EXCLUSIVE_EXCLUSIVE keeps both spans from
                // growing if text is inserted at their edges.
                spanned.setSpan(new AbsoluteSizeSpan(11, true),
                        format.length() - currencyCode.length(),
                        format.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Overrides the plain label set at the top of the method.
                segment.setLeftText(spanned);
                double currencyValue = Double.parseDouble(field.getFieldValue().stringValue());
                segment.setRightText(NumberFormatUtils.format(currencyValue, numberPattern));
                if (!readOnly) {
                    segment.setOnClickListener(view -> onCurrencyClick(field, view));
                }
                break;
            case SINGLE_SELECT:
                segment.setRightText(field.getFieldValue().stringValue());
                if (!readOnly) {
                    segment.setOnClickListener(view -> onSingleSelectClick(field, view));
                }
                break;
            case MULTI_SELECT:
                segment.setRightText(field.getFieldValue().stringValue());
                if (!readOnly) {
                    segment.setOnClickListener(view -> onMultiSelectClick(field, view));
                }
                break;
            case TIME:
                // The value is whole minutes, and formatDuration receives seconds, so 90 minutes
                // is passed as 5400. Zero is shown as "0" plus the short minute string instead of
                // going through formatDuration.
                int minutes = Integer.parseInt(field.getFieldValue().stringValue());
                String timeValue = String.format("0 %s", PPApplication.getApp().getString(R.string.application_minute_short));
                segment.setRightText(minutes == 0 ? timeValue : ViewUtils.formatDuration(minutes * 60L));
                if (!readOnly) {
                    segment.setOnClickListener(view -> onTimeClick(field, view));
                }
                break;
            case DATE:
                DateTime dateTime = DateTime.parse(field.getFieldValue().stringValue());
                // The Joda pattern dd MMM shows day and short month only; the year and time of the
                // parsed value are dropped.
                segment.setRightText(dateTime.toString("dd MMM"));
                if (!readOnly) {
                    segment.setOnClickListener(view -> onDateClick(field, view));
                }
                break;
            case TEXT:
                // TEXT rows put the value in the expandable content view rather than the right
                // text, and the click listener goes on that content view. The reset below mirrors
                // the segment reset at the top of the method.
                TextView view = (TextView) ((ExpandableTextSegment) segment).getExpandableContentView();
                // Tags the content view with the field id, under the same key the segment uses for
                // the whole CustomField.
                view.setTag(R.id.custom_field_view, field.getFieldId());
                view.setTextColor(PPApplication.getAppColor(R.color.pp_black));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                view.setText(field.getFieldValue().stringValue());
                view.setOnClickListener(null);
                // Padding is 12dp on the left, half of 16dp (8dp) on top, and 16dp on the right
                // and bottom.
                int pixelSize = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.pp_margin_16dp);
                view.setPadding(
                        PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.pp_margin_12dp),
                        pixelSize / 2,
                        pixelSize,
                        pixelSize
                );
                if (!readOnly) {
                    view.setOnClickListener(view1 -> onTextClick(field, view1));
                }
                break;
            // An unknown type is logged, and the row keeps only its label and icon, with no click
            // listener.
            default:
                Logger.logWithTag(TAG, "Unhandled field type:" + field.getFieldType());
                break;
        }
    }

    /**
     * Builds an empty row of the class that bindField expects for the field type. Returns null for
     * a type with no row, and refreshFields skips that field.
     */
    private TextSegment createSegment(CustomField field) {
        CustomField.FieldType type = field.getFieldType();
        TextSegment segment;
        switch (type) {
            case NUMERIC:
            case PERCENTAGE:
            case CURRENCY:
            case SINGLE_SELECT:
            case MULTI_SELECT:
            case TIME:
            case DATE:
                segment = new TextSegment(container.getContext());
                break;
            case TEXT:
                // TEXT gets an expandable segment whose content is a fresh TextView; bindField
                // relies on this when it casts.
                ExpandableTextSegment expandableSegment = new ExpandableTextSegment(container.getContext());
                segment = expandableSegment;
                TextView contentView = new TextView(container.getContext());
                contentView.setTextAppearance(R.style.PP_DetailsPane_RightContentText);
                expandableSegment.setExpandableContentView(contentView);
                break;
            default:
                Logger.logWithTag(TAG, "Unhandled field type:" + field.getFieldType());
                return null;
        }
        segment.setLeftImageSize(PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.pp_size_16dp));
        // The id and tag are the markers refreshFields relies on. The id picks out field rows
        // among the container's children, and the tag returns the CustomField the row was built
        // for.
        segment.setId(R.id.custom_field_view);
        segment.setTag(R.id.custom_field_view, field);
        return segment;
    }

    /**
     * Numeric, percentage and currency taps all open the same editor.
     */
    private void onNumericClick(CustomField field, View v) {
        openNumericEditor(field);
    }

    private void onPercentageClick(CustomField field, View v) {
        openNumericEditor(field);
    }

    private void onCurrencyClick(CustomField field, View v) {
        openNumericEditor(field);
    }

    private void onTimeClick(CustomField field, View v) {
        openTimePicker(field);
    }

    private void onDateClick(CustomField field, View v) {
        openDatePicker(field);
    }

    private void onSingleSelectClick(CustomField field, View v) {
        openSingleSelect(field);
    }

    private void onMultiSelectClick(CustomField field, View v) {
        openMultiSelect(field);
    }

    private void onTextClick(CustomField field, View v) {
        openTextEditor(field);
    }

    /**
     * The only editor that receives highlightColor.
     */
    private void openTextEditor(CustomField field) {
        toolbar.finishEditing();
        TextFieldDialog.Factory.show(field, highlightColor, fragmentManager);
    }

    private void openNumericEditor(CustomField field) {
        toolbar.finishEditing();
        NumberFieldDialog dialog = NumberFieldDialog.create(field);
        dialog.showDialog(fragmentManager);
    }

    private void openMultiSelect(CustomField field) {
        toolbar.finishEditing();
        MultiSelectFieldDialog.Factory.show(field, fragmentManager);
    }

    /**
     * An empty value passes a null date to the picker. The field itself goes into the extras
     * bundle under the key customField.
     */
    private void openDatePicker(CustomField field) {
        toolbar.finishEditing();
        String value = field.getFieldValue().stringValue();
        DateTime dateTime = TextUtils.isEmpty(value) ? null : DateTime.parse(value);
        Bundle extra = new Bundle();
        extra.putParcelable("customField", field);
        DatePickerDialog dialog = DatePickerDialog.newInstance(null, dateTime, null, null, extra);
        dialog.show(fragmentManager,"dialog");
    }

    private void openTimePicker(CustomField field) {
        toolbar.finishEditing();
        TimeFieldDialog picker = TimeFieldDialog.newInstance(field);
        picker.show(fragmentManager, "dialog");
    }

    /**
     * Reconciles the container's children with the fields that have a non-empty value, keeping an
     * existing row wherever the field id still matches. Call it again after the fields list or
     * readOnly changes so the rows reflect the change.
     */
    public void refreshFields() {
        List<CustomField> fieldsToCreate = new ArrayList<>();
        for (CustomField field : fields) {
            if (!field.getFieldValue().isEmpty()) {
                fieldsToCreate.add(field);
            }
        }
        List<View> segmentsToRemove = new ArrayList<>();
        // The last child of the container is not a field segment
        for (int i = 0; i < container.getChildCount() - 1; i++) {
            View view = container.getChildAt(i);
            if (view.getId() == R.id.custom_field_view) {
                // The tag holds the CustomField from when the row was built, and only its id is
                // compared. A changed value or label in the list is therefore picked up by the
                // rebind below.
                CustomField field = (CustomField) view.getTag(R.id.custom_field_view);
                CustomField matchedField = null;
                for (CustomField f: fieldsToCreate) {
                    if (f.getFieldId().equals(field.getFieldId())) {
                        matchedField = f;
                        break;
                    }
                }

                if (matchedField == null) {
                    // removed
                    segmentsToRemove.add(view);
                } else {
                    // A matched field is rebound in place and dropped from the pending list so no
                    // second row is created. If two fields share an id, the first takes this row
                    // and the other gets a new row.
                    bindField(matchedField, (TextSegment) view);
                    fieldsToCreate.remove(matchedField);
                }
            }
        }
        // Whatever is left had no row yet. New rows are added in list order, just before the
        // trailing child.
        for (CustomField field : fieldsToCreate) {
            if (field.getFieldValue().isEmpty()) continue;
            TextSegment segment = createSegment(field);
            if (segment == null) continue;
            bindField(field, segment);
            container.addView(segment, container.getChildCount() - 1);
        }

        // Removal waits until after the scan so child indexes do not shift while the loop walks
        // them. An EditText content view is handed to toolbar.removeEditText before its row leaves
        // the container.
        for (View view : segmentsToRemove) {
            if (view instanceof ExpandableTextSegment) {
                ExpandableTextSegment segment = (ExpandableTextSegment) view;
                if (segment.getExpandableContentView() instanceof EditText) {
                    toolbar.removeEditText((EditText) segment.getExpandableContentView());
                }
            }
            container.removeView(view);
        }
    }

    /**
     * Finds a field whose id's hashCode() equals the given int and opens its editor, the same way
     * a tap would. Returns true as soon as an editor opens. A matching field with an unhandled
     * type is passed over and the search continues; false means no match with a handled type.
     * Fields with an empty value have no row but can still be opened this way.
     */
    public boolean openFieldById(int fieldId) {
        for (CustomField field : fields) {
            if (field.getFieldId().hashCode() == fieldId) {
                switch (field.getFieldType()) {
                    case DATE:
                        openDatePicker(field);
                        return true;
                    case TEXT:
                        openTextEditor(field);
                        return true;
                    case MULTI_SELECT:
                        openMultiSelect(field);
                        return true;
                    case TIME:
                        openTimePicker(field);
                        return true;
                    case SINGLE_SELECT:
                        openSingleSelect(field);
                        return true;
                    case CURRENCY:
                    case NUMERIC:
                    case PERCENTAGE:
                        openNumericEditor(field);
                        return true;
                    default:
                        break;
                }
            }
        }

        return false;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * A light-gray colour is swapped for the default selected-label colour; any other value is
     * kept as given.
     */
    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor == ResourceUtils.getColor(R.color.pp_text_light_gray) ?
                ResourceUtils.getColor(R.color.pp_card_label_topright_selected) :
                highlightColor;
    }
}
