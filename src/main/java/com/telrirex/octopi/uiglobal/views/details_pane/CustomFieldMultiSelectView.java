/*
 * Lists the options of a multi-select custom field as checkbox rows and turns each user toggle
 * into a queued upload. setMultiSelectField passes the field to the inner adapter, which reads the
 * options and the current selection from the field's MultiSelectFieldValue. The adapter must
 * receive a field before the list lays out, because item counts come from that value. Checking a
 * box does not change the shown value: the holder builds a fresh value from the field's raw value,
 * flips one option and posts it to the EventBus. readOnly and tintColor are read only while rows
 * are bound.
 */
package com.telrirex.octopi.uiglobal.views.details_pane;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.CustomField;
import com.telrirex.octopi.data.CustomFieldValue;
import com.telrirex.octopi.data.MultiSelectFieldValue;
import app.ui.binding.OptionRowBinding;
import com.telrirex.octopi.sync.EventBus;
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue;

public class CustomFieldMultiSelectView extends RecyclerView
{
    /**
     * Default tint for the checkbox drawables, taken from the application colors when the view is
     * created.
     */
    private int tintColor = PPApplication.getAppColor(R.color.pp_green);

    private boolean readOnly;

    public CustomFieldMultiSelectView(@NonNull Context context)
    {
        this(context, null);
    }

    public CustomFieldMultiSelectView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomFieldMultiSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init()
    {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new OptionsAdapter());

        setBackgroundResource(R.drawable.details_divided_segment_background);

        int indentation = getResources().getDimensionPixelSize(R.dimen.details_expandable_segment_indentation);
        // Only the left edge is padded, by the indentation dimension, so every row sits indented.
        setPadding(indentation, 0, 0, 0);
    }

    public int getItemsSelected()
    {
        // Counts from the adapter's current value, so setMultiSelectField must have run first.
        return ((OptionsAdapter)getAdapter()).fieldValue.getSelectedCount();
    }

    public void setMultiSelectField(CustomField field)
    {
        ((OptionsAdapter)getAdapter()).setField(field);
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public void setTintColor(int tintColor)
    {
        this.tintColor = tintColor;
    }

    class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>
    {
        private CustomField field;
        private MultiSelectFieldValue fieldValue;

        OptionsAdapter()
        {
            // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId
            // derives them from option ids.
            setHasStableIds(true);
        }

        @Override
        public int getItemCount()
        {
            return fieldValue.getOptions().size();
        }

        @Override
        public long getItemId(int position)
        {
            // Each option is an (id, label) pair, and the id's hash serves as the row id.
            return fieldValue.getOptions().get(position).getFirst().hashCode();
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new OptionViewHolder(OptionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position)
        {
            // Selection is looked up by option id in the stored value, not taken from the checkbox
            // state.
            boolean isItemSelected = fieldValue.isSelected(fieldValue.getOptions().get(position).getFirst());

            holder.editText.setText(fieldValue.getOptions().get(position).getSecond());
            holder.editText.setTextColor(PPApplication.getAppColor(R.color.pp_textColor));
            // The label sits in an EditText but is made non-focusable, so it cannot be edited
            // here.
            holder.editText.setFocusable(false);

            // setChecked fires the holder's change listener, which finds the state equal to the
            // stored value and uploads nothing.
            holder.checkBox.setChecked(isItemSelected);
            // Applied only when a row is bound, so rows bound before setReadOnly keep their old
            // enabled state until they are bound again.
            holder.checkBox.setEnabled(!readOnly);

            if(isItemSelected)
            {
                // Both branches apply the same MULTIPLY tint and differ only in the icon resource.
                Drawable checkBoxDrawable = ContextCompat.getDrawable(PPApplication.getApp(), R.drawable.ic_checkbox);
                checkBoxDrawable.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);

                holder.checkBox.setButtonDrawable(checkBoxDrawable);
            }
            else
            {
                Drawable checkBoxDrawable = ContextCompat.getDrawable(PPApplication.getApp(), R.drawable.ic_checkbox_unchecked);
                checkBoxDrawable.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
                holder.checkBox.setButtonDrawable(checkBoxDrawable);
            }
        }

        void setField(CustomField field)
        {
            this.field = field;
            // The cast requires the field to hold a MultiSelectFieldValue; any other value type
            // throws ClassCastException.
            this.fieldValue = (MultiSelectFieldValue) field.getFieldValue();
            // A full refresh, since the new field's options may share nothing with the previous
            // ones.
            notifyDataSetChanged();
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder
        {
            private final CheckBox checkBox;
            private final EditText editText;

            OptionViewHolder(OptionRowBinding binding)
            {
                super(binding.getRoot());

                this.checkBox = binding.checkBox;
                this.editText = binding.optionText;

                // The shared option row layout has an extra view that this list hides.
                binding.extraView.setVisibility(GONE);

                checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onOptionCheckedChanged(compoundButton, isChecked));
            }

            private void onOptionCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                int position = getAdapterPosition();
                String selectId = fieldValue.getOptions().get(position).getFirst();
                boolean wasChecked = fieldValue.isSelected(selectId);
                // Filters out the echo from onBindViewHolder. For example, option "a" stored as
                // selected and bound with setChecked(true) gives true and true, so nothing is
                // sent. A user uncheck gives true against false and triggers an upload.
                if(wasChecked != isChecked)
                {
                    // Rebuilt from the raw value, so the adapter's own fieldValue stays unchanged
                    // and the box now differs from it until a new field is set.
                    MultiSelectFieldValue newFieldValue = (MultiSelectFieldValue)
                            CustomFieldValue.CREATOR.getFieldValue(
                                    field.getFieldType(),
                                    field.getFieldConfig(),
                                    field.getCustomFieldValue().getRawValue());
                    newFieldValue.setSelected(selectId, isChecked);

                    // The change is queued on the EventBus under the field's artifact id; this
                    // class makes no network call itself.
                    EventBus.getInstance().addUpload(SetCustomFieldValue.Companion.create(field, field.getCustomFieldValue().getArtifactId(),
                            newFieldValue));
                }
            }

        }
    }
}
