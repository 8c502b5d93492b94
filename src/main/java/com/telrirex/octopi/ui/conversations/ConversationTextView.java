/*
 * Edit text for conversation messages that shows them read-only with clickable @mentions and
 * links, and turns into an editable field when switched into edit mode. Every setText call strips
 * image markers, rebuilds mention spans from the current mentionedNames list and adds links, so
 * setMentionedNames has to come before setText to take effect. After layout, text longer than the
 * maximum line count is cut and given a gray edit label, and a touch that starts while text is
 * selected resets the text to clear the selection.
 */
package com.telrirex.octopi.ui.conversations;

import base.MentionSpan;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.CommentMentionedName;

import utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ConversationTextView extends AppCompatEditText {
    public interface MentionClickListener {
        void onMentionClick(long userId);
    }

    private MentionClickListener mentionClickListener;
    /**
     * Names turned into mention spans; when null, old spans are still removed but no new ones are
     * added.
     */
    private List<CommentMentionedName> mentionedNames;

    public ConversationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mentionedNames = new ArrayList<>();
    }

    public void setMentionedNames(List<CommentMentionedName> mentionedNames) {
        this.mentionedNames = mentionedNames;
    }

    public void setOnMentionedNameClickListener(MentionClickListener mentionClickListener) {
        this.mentionClickListener = mentionClickListener;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null text skips marker stripping and mention spans.
        if (text != null) {
            SpannableString spannable = new SpannableString(stripImageMarkers(text));
            applyMentionSpans(spannable);
            super.setText(spannable, type);
        } else {
            super.setText(null, type);
        }
        // isInEditMode is the View check for the layout-editor preview, not the state set by
        // setInEditMode, so links are added on every setText at run time.
        if (!isInEditMode()) {
            Linkify.addLinks(this, Linkify.ALL);
        }
    }

    private CharSequence stripImageMarkers(CharSequence text) {
        // First removes a line holding only an image marker while keeping one line break, e.g.
        // "a\n{image-1}\nb" becomes "a\nb"; the backslash in the replacement makes the newline
        // literal. Then any remaining marker is removed together with the spaces after it.
        Pattern pattern = Pattern.compile("\\n *\\{image-.*\\} *\\n");
        text = pattern.matcher(text).replaceAll("\\\n");

        pattern = Pattern.compile("\\{image-.*\\} *");
        return pattern.matcher(text).replaceAll("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int eventAction = event.getActionMasked();

        if (getSelectionStart() != getSelectionEnd()) { // There is a selection
            if(eventAction == MotionEvent.ACTION_DOWN) { // A new touch event is coming i.e. the user wants to remove which part of the text was selected
                Editable text = getText();
                // Going through the overridden setText again drops the selection, and the text
                // also passes again through marker stripping and mention spans.
                setText(null);
                setText(text);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Cuts the text so the maximum line count holds it plus "... " and the edit label, e.g. a
        // last visible line ending at 300 with a 4-character label keeps the first 292 characters.
        if (getLineCount() > getMaxLines()) {
            String editText = getResources().getString(R.string.edit);
            int lastCharShown = getLayout().getLineEnd(getMaxLines() - 1) - 4 - editText.length();

            if (lastCharShown > 0 && getText().length() > lastCharShown) {
                CharSequence sub = getText().subSequence(0, lastCharShown);
                SpannableString ss = new SpannableString(sub + "... " + editText);
                // Only the label after the separator is grayed; mention spans are rebuilt on the
                // shortened text since the cut may have split one.
                ss.setSpan(new ForegroundColorSpan(PPApplication.getAppColor(R.color.color_medium_light_gray)), sub.length() + 4 /* skip the "... " separator */, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                applyMentionSpans(ss);
                setText(ss);
                forceLayout();
            }
        }
    }

    /**
     * Edit mode makes the text focusable and selectable, focuses it and puts the cursor at the
     * end; leaving it sets LinkMovementMethod so mention and link spans respond to taps.
     */
    public void setInEditMode(boolean isInEditMode) {
        setFocusable(isInEditMode);
        setFocusableInTouchMode(isInEditMode);
        setTextIsSelectable(isInEditMode);

        if (!isInEditMode) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (isInEditMode) {
            requestFocus();
            setSelection(getText().length());
        }
    }

    /**
     * Removes old mention spans first so repeated calls on the same text never stack spans.
     */
    private void applyMentionSpans(SpannableString ss) {
        MentionSpan[] clickableSpans = ss.getSpans(0, ss.length(), MentionSpan.class);
        for (MentionSpan clickableSpan : clickableSpans) {
            ss.removeSpan(clickableSpan);
        }

        if (mentionedNames == null) {
            return;
        }

        String text = ss.toString();
        int index;
        for (CommentMentionedName mentionedName : mentionedNames) {
            int currentIndex = 0;
            // Each span covers "@" plus the name and the search resumes after it, e.g. "@ann @ann"
            // with name "ann" gives spans 0 to 4 and 5 to 9.
            while ((index = text.indexOf("@" + mentionedName.getName(), currentIndex)) >= 0) {
                currentIndex = index + mentionedName.getName().length() + 1;
                ss.setSpan(new MentionSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Only user-type mentions report a tap, passing their user id.
                        if (mentionClickListener != null && mentionedName.isUserType()) {
                            mentionClickListener.onMentionClick(mentionedName.getUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // set to false to remove underline
                        ds.setColor(ResourceUtils.getColor(R.color.color_primary));
                    }
                }, index, currentIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
