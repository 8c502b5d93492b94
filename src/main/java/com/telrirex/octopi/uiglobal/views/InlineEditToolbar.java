package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar shown while one of its registered EditTexts is being edited: its title names the field,
 * the first button cancels (the field gets its original text back) and the second one saves.
 * Listeners hear of focus, text changes, saves and the start and end of editing.
 */
public class InlineEditToolbar extends LinearLayout {

    /** Every callback of an edit; listeners override the ones they need. */
    public interface EditListener {
        default void onEditOpened() {
        }

        default void onEditClosed() {
        }

        default void onFocusChanged(EditText editText, boolean hasFocus) {
        }

        default void onEditFocusChanged(EditText editText, boolean hasFocus) {
        }

        default void onTextChanged(EditText editText, String newText) {
        }

        default void onTextSaved(EditText editText, String newText) {
        }

        default void onEditCommitted(EditText editText, String newText) {
        }
    }

    public interface Listener extends EditListener {
    }

    public interface TextListener {
        void onTextConfirmed(EditText editText, String newText);
    }

    public interface SaveListener {
        void onSave(EditText editText, String newText);
    }

    public interface EditModeListener {
        void onEditStart();

        void onEditEnd();
    }

    /** One editable field and how it is edited. */
    public static class EditEntry {
        final EditText editText;
        String title;
        String originalValue;
        String savedText;
        boolean required;
        boolean showCount;

        public EditEntry(EditText editText) {
            this.editText = editText;
            this.originalValue = editText.getText().toString();
        }

        public EditEntry setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditEntry setDescription(String description) {
            return setTitle(description);
        }

        public EditEntry setContentDescription(String contentDescription) {
            editText.setContentDescription(contentDescription);
            return this;
        }

        public EditEntry setHint(String hint) {
            editText.setHint(hint);
            return this;
        }

        /** Sets the field's text, which is also the text a cancel goes back to. */
        public EditEntry setText(String text) {
            editText.setText(text);
            originalValue = text == null ? "" : text;
            return this;
        }

        public EditEntry setValue(String value) {
            editText.setText(value);
            return this;
        }

        public EditEntry setOriginalValue(String originalValue) {
            this.originalValue = originalValue == null ? "" : originalValue;
            return this;
        }

        public EditEntry setOriginalText(String originalText) {
            return setOriginalValue(originalText);
        }

        public EditEntry setNewValue(String value) {
            return setText(value);
        }

        /** Text left unsaved from an earlier edit; it is put back in the field when registered. */
        public EditEntry setSavedText(String savedText) {
            this.savedText = savedText;
            return this;
        }

        public EditEntry setMultiLine(boolean multiLine) {
            if (multiLine) {
                editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            return this;
        }

        public EditEntry setMultiline(boolean multiLine) {
            return setMultiLine(multiLine);
        }

        /** Whether an empty text may be saved; it may unless the entry is required. */
        public EditEntry setAllowEmpty(boolean allowEmpty) {
            this.required = !allowEmpty;
            return this;
        }

        public EditEntry setRequired(boolean required) {
            this.required = required;
            return this;
        }

        /** Shows the number of characters after the title while editing. */
        public EditEntry setShowCount(boolean showCount) {
            this.showCount = showCount;
            return this;
        }

        boolean isModified() {
            return !editText.getText().toString().equals(originalValue);
        }
    }

    private final List<EditEntry> entries = new ArrayList<>();
    private final List<EditListener> listeners = new ArrayList<>();
    private EditListener editListener;
    private TextListener textListener;
    private SaveListener saveListener;
    private EditModeListener editModeListener;
    private EditEntry current;
    private ImageButton cancelButton;
    private ImageButton saveButton;
    private TextView titleView;

    public InlineEditToolbar(Context context) {
        super(context);
        init();
    }

    public InlineEditToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InlineEditToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = new ImageButton(getContext());
        cancelButton.setId(R.id.first_button);
        cancelButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        cancelButton.setContentDescription(getContext().getString(android.R.string.cancel));
        cancelButton.setOnClickListener(v -> cancel());
        titleView = new TextView(getContext());
        titleView.setId(R.id.inline_edit_title);
        saveButton = new ImageButton(getContext());
        saveButton.setId(R.id.second_button);
        saveButton.setImageResource(android.R.drawable.ic_menu_save);
        saveButton.setContentDescription(getContext().getString(android.R.string.ok));
        saveButton.setOnClickListener(v -> save());
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(saveButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    public void addEntry(EditEntry entry) {
        removeEditText(entry.editText);
        entries.add(entry);
        if (entry.savedText != null) {
            entry.editText.setText(entry.savedText);
        }
        entry.editText.setOnFocusChangeListener((v, hasFocus) -> onEntryFocus(entry, hasFocus));
        entry.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (entries.contains(entry)) {
                    if (entry == current) {
                        showTitle(entry);
                    }
                    for (EditListener listener : allListeners()) {
                        listener.onTextChanged(entry.editText, s.toString());
                    }
                }
            }
        });
    }

    public void addEditEntry(EditEntry entry) {
        addEntry(entry);
    }

    public void setEditEntry(EditEntry entry) {
        addEntry(entry);
    }

    public EditEntry getEntry(EditText editText) {
        for (EditEntry entry : entries) {
            if (entry.editText == editText) {
                return entry;
            }
        }
        return null;
    }

    public EditEntry findEntry(EditText editText) {
        return getEntry(editText);
    }

    public void removeEntry(EditEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry == current) {
            finishEditing();
        }
        entries.remove(entry);
        entry.editText.setOnFocusChangeListener(null);
    }

    public void removeEditText(EditText editText) {
        removeEntry(getEntry(editText));
    }

    /** Sets both the field's text and the text a cancel goes back to. */
    public void setInitialText(EditText editText, String text) {
        EditEntry entry = getEntry(editText);
        if (entry != null) {
            entry.setText(text);
        } else {
            editText.setText(text);
        }
    }

    public void setValue(EditText editText, String value) {
        setInitialText(editText, value);
    }

    public void setValues(EditText editText, String value) {
        setInitialText(editText, value);
    }

    public void setText(EditText editText, String text) {
        setInitialText(editText, text);
    }

    public void updateText(EditText editText, String text) {
        setInitialText(editText, text);
    }

    public void updateTitle(EditText editText, String title) {
        setInitialText(editText, title);
    }

    public void bind(EditText editText, String text) {
        setInitialText(editText, text);
    }

    public void bindText(EditText editText, String text) {
        setInitialText(editText, text);
    }

    public void bindTo(EditText editText, String text) {
        setInitialText(editText, text);
    }

    public void bindEditor(EditText editText, String text) {
        setInitialText(editText, text);
    }

    public void setEditTarget(EditText editText, String text) {
        setInitialText(editText, text);
    }

    public EditEntry getEditor(EditText editText) {
        return getEntry(editText);
    }

    public EditEntry find(EditText editText) {
        return getEntry(editText);
    }

    public EditEntry setOldValue(EditText editText) {
        return getEntry(editText);
    }

    public boolean isEditing() {
        return current != null;
    }

    /** The field's text while it holds unsaved changes, else null. */
    public String getText(EditText editText) {
        EditEntry entry = getEntry(editText);
        return entry != null && entry.isModified() ? entry.editText.getText().toString() : null;
    }

    public String getEditedText(EditText editText) {
        return getText(editText);
    }

    public EditListener getEditListener() {
        return editListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void addListener(EditListener listener) {
        listeners.add(listener);
    }

    public TextListener getTextListener() {
        return textListener;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setEditModeListener(EditModeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    /** Ends the edit in progress, keeping the field's text as it is. */
    public void finishEditing() {
        EditEntry entry = current;
        if (entry == null) {
            return;
        }
        current = null;
        entry.editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(entry.editText.getWindowToken(), 0);
        }
        setVisibility(INVISIBLE);
        for (EditListener listener : allListeners()) {
            listener.onEditClosed();
        }
        if (editModeListener != null) {
            editModeListener.onEditEnd();
        }
    }

    public void close() {
        finishEditing();
    }

    public void dismiss() {
        finishEditing();
    }

    /** Puts the original text back and ends the edit. */
    private void cancel() {
        if (current != null) {
            current.editText.setText(current.originalValue);
        }
        finishEditing();
    }

    /** Hands the text to the listeners and ends the edit; a required entry can't be saved empty. */
    private void save() {
        EditEntry entry = current;
        if (entry == null) {
            return;
        }
        String text = entry.editText.getText().toString();
        if (entry.required && TextUtils.isEmpty(text.trim())) {
            return;
        }
        entry.originalValue = text;
        for (EditListener listener : allListeners()) {
            listener.onTextSaved(entry.editText, text);
            listener.onEditCommitted(entry.editText, text);
        }
        if (textListener != null) {
            textListener.onTextConfirmed(entry.editText, text);
        }
        if (saveListener != null) {
            saveListener.onSave(entry.editText, text);
        }
        finishEditing();
    }

    private void onEntryFocus(EditEntry entry, boolean hasFocus) {
        for (EditListener listener : allListeners()) {
            listener.onFocusChanged(entry.editText, hasFocus);
            listener.onEditFocusChanged(entry.editText, hasFocus);
        }
        if (hasFocus && current != entry) {
            boolean starting = current == null;
            current = entry;
            showTitle(entry);
            setVisibility(VISIBLE);
            if (starting) {
                for (EditListener listener : allListeners()) {
                    listener.onEditOpened();
                }
                if (editModeListener != null) {
                    editModeListener.onEditStart();
                }
            }
        }
    }

    private void showTitle(EditEntry entry) {
        String title = entry.title == null ? "" : entry.title;
        if (entry.showCount) {
            title = title + " (" + entry.editText.length() + ")";
        }
        titleView.setText(title);
    }

    private List<EditListener> allListeners() {
        List<EditListener> all = new ArrayList<>(listeners);
        if (editListener != null) {
            all.add(0, editListener);
        }
        return all;
    }
}
