/*
 * Offers autocomplete only when the text contains "@". Filtering is deferred and run on the
 * mention query MentionUtils derives from the text and cursor. A chosen item replaces everything
 * after the last "@" before the cursor with the item's name and a space.
 */
package com.telrirex.octopi.ui.conversations.create_conversation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.telrirex.octopi.data.BaseModel;

import app.support.MentionUtils;

public class CreateConversationAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CreateConversationAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        configure();
    }

    private void configure() {
        // A single typed character is enough to start filtering.
        setThreshold(1);
    }

    private void filterAfterMention(String filterText, int keyCode) {
        int endPos = getSelectionEnd();
        // Skips filtering when the cursor is past the end of the captured text, which can happen
        // by the time the posted call runs.
        if (endPos <= filterText.length()) {
            String query = MentionUtils.getMentionQuery(filterText, endPos);
            performSuperFiltering(query, keyCode);
        }
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        if (selectedItem instanceof BaseModel) {
            // Models show their name in the field instead of their toString text.
            return ((BaseModel) selectedItem).getName();
        } else {
            return super.convertSelectionToString(selectedItem);
        }
    }

    protected void performSuperFiltering(final CharSequence text, final int keyCode) {
        super.performFiltering(text, keyCode);
    }

    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        final String filterText = text.toString();

        if (filterText.contains("@")) {
            // Posting defers the work, so the cursor is read later on the UI thread rather than
            // during the filter call.
            post(() -> filterAfterMention(filterText, keyCode));
        } else {
            // No @ symbol -> no autocomplete
            post(CreateConversationAutoCompleteTextView.this::dismissDropDown);
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        int ssd = getSelectionEnd();
        String entireText = getText().toString();
        String preCursor = entireText.substring(0, ssd);
        String postCursor = entireText.substring(getSelectionEnd());

        String onlyPreMentionText = preCursor.substring(0, preCursor.lastIndexOf("@") + 1);
        String replacement = text.toString() + " ";
        String newPreCursor = onlyPreMentionText + replacement;

        setText(newPreCursor + postCursor);
        setSelection(onlyPreMentionText.length() + replacement.length());
    }
}
