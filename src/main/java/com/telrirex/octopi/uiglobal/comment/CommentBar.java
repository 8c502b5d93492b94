/*
 * Provides a comment input bar with an expanding actions panel, a placeholder, a send button and
 * two attachment strips. Image previews go in one strip and file rows in the other.
 * onFinishInflate binds the views and wires the text watcher, the focus listener and the button
 * listeners. Focus changes show or hide the panel, placeholder and keyboard. Text edits and
 * attachment adds and removes recompute whether send is visible. The attachment list is parcelled
 * in SavedState and rebuilt into views on restore. User actions are forwarded to an optional
 * CommentBarListener.
 */
package com.telrirex.octopi.uiglobal.comment;

import app.ui.binding.CommentBarBinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment;
import com.telrirex.octopi.utils.DocumentUtils;

import app.support.ReflectionTweaks;
import app.support.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentBar extends LinearLayout {

    /**
     * Gives onTextChanged an empty body, so listeners need only the camera, send and file
     * callbacks.
     */
    public static abstract class CommentBarListenerAdapter implements CommentBarListener {
        @Override
        public void onTextChanged(String text) {
        }
    }

    public interface CommentBarListener {
        void onCameraClicked();
        void onSend(String text);
        void onFileClicked();
        void onTextChanged(String text);
    }

    /**
     * Adds the attachment list to the view's saved state. The list is written after the super
     * state, and the Parcel constructor reads it back in the same order.
     */
    private static class SavedState extends BaseSavedState {
        List<PickAttachment> attachments;

        SavedState(Parcelable superState) {
            super(superState);
            this.attachments = new ArrayList<>();
        }

        private SavedState(Parcel in) {
            super(in);
            // PickAttachment's class loader is passed so the parcelled attachments can be rebuilt.
            in.readList(attachments = new ArrayList<>(), PickAttachment.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(attachments);
        }

        /**
         * Required by Parcelable so the framework can rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private CommentBarListener listener;
    private LinearLayout fileContainer;
    private LinearLayout previewContainer;

    private View actionsPanel;
    private View placeholder;
    private View cameraButton;
    private View fileButton;
    private ImageView sendButton;
    private EditText editText;
    /**
     * Backs both the attachment views and the send-button check. getAttachments and
     * onSaveInstanceState hand out this same list, not a copy.
     */
    private final ArrayList<PickAttachment> attachments = new ArrayList<>();
    /**
     * When true, sending closes the soft keyboard. setHideKeyboardOnPost changes it.
     */
    private boolean hideKeyboardOnSend = true;

    /**
     * Views are bound only in onFinishInflate, so the view-touching methods work only after this
     * view has been inflated from XML.
     */
    public CommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears both strips, then re-adds each attachment through addAttachment, which rebuilds its
     * view and appends it to the attachments field.
     */
    private void restoreAttachments(List<PickAttachment> attachments) {
        previewContainer.removeAllViewsInLayout();
        fileContainer.removeAllViewsInLayout();
        for (PickAttachment pickAttachment : attachments) {
            addAttachment(pickAttachment);
        }
    }

    private void removeAttachment(final PickAttachment attachment, final View pickAttachmentView, View v) {
        attachments.remove(attachment);
        fileContainer.removeView(pickAttachmentView);
        // The view sits in exactly one of the two strips, so calling removeView on both covers
        // either case.
        previewContainer.removeView(pickAttachmentView);
        updateSendButtonVisibility();
    }

    /**
     * The listener receives trimmed text. For example, "  hi " is sent as "hi". Attachments are
     * left in place, and clearing the text fires the text watcher, which updates the send button.
     */
    private void onSendClicked(final View focusedView, View v) {
        if (hideKeyboardOnSend) {
            ViewUtils.hideKeyboard(focusedView);
        }
        if (listener != null) {
            listener.onSend(editText.getText().toString().trim());
        }
        editText.setText("");
    }

    private void onEditFocusChanged(final View focusedView, boolean hasFocus) {
        String text = editText.getText().toString();
        // The actions panel is shown only while the input has focus.
        actionsPanel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            placeholder.setVisibility(View.GONE);
            updateSendButtonVisibility();
            ViewUtils.showKeyboard(focusedView);
            // The send listener is rebound on each focus gain, so it captures the view whose
            // keyboard should be hidden.
            sendButton.setOnClickListener(v -> onSendClicked(focusedView, v));
        } else {
            // The placeholder returns only for truly empty text. Send is hidden when the text is
            // blank after trimming. So "  " hides send but leaves the placeholder hidden.
            if (text.length() == 0) {
                placeholder.setVisibility(View.VISIBLE);
            }
            if (text.trim().length() == 0) {
                sendButton.setVisibility(GONE);
            }
            ViewUtils.hideKeyboard(focusedView);
        }
    }

    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL with ACTION_DOWN is an Enter key press, which inserts a newline. The IME_NULL
        // check comes first, so event is not read for other actions, where it can be null.
        if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN) {
            v.append("\n");
        }
        // Always consumes the action, so other editor actions do nothing here.
        return true;
    }

    private void onFileButtonClick(View v) {
        listener.onFileClicked();
    }

    private void onCameraButtonClick(View v) {
        listener.onCameraClicked();
    }

    private void onPlaceholderClick(View v) {
        editText.requestFocus();
    }

    private void updateSendButtonVisibility() {
        // Send shows for any untrimmed text or at least one attachment. For example, one
        // attachment and empty text shows it, and " " with no attachments shows it too.
        sendButton.setVisibility(editText.getText().toString().length() > 0 || attachments.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public ArrayList<PickAttachment> getAttachments() {
        return attachments;
    }

    public String getCurrentText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public CommentBarListener getListener() {
        return listener;
    }

    public void addAttachment(final PickAttachment attachment) {
        View attachmentView;
        // Camera or file-picker attachments whose URI is an image get a 70dp thumbnail in the
        // preview strip. Everything else gets a name-and-icon row in the file strip.
        if ((attachment.getType() == PickAttachment.Type.CAMERA || attachment.getType() == PickAttachment.Type.FILES) && DocumentUtils.isImage(attachment.getUri())) {
            attachmentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_bar_picked_image, previewContainer, false);
            ImageView imageView = attachmentView.findViewById(R.id.preview_image_view);
            PPApplication.getStore().loadImage(attachment.getUri(), imageView, ViewUtils.dpToPx(70));
            previewContainer.addView(attachmentView);
        } else {
            attachmentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_bar_picked_file, fileContainer, false);
            ((TextView) attachmentView.findViewById(R.id.filename_view)).setText(attachment.getName());
            ((ImageView) attachmentView.findViewById(R.id.image_view)).setImageResource(attachment.getIconResId());
            fileContainer.addView(attachmentView);
        }
        // The remove button captures this exact attachment and view, so it removes only its own
        // entry.
        attachmentView.findViewById(R.id.remove_button).setOnClickListener(v -> removeAttachment(attachment, attachmentView, v));
        attachments.add(attachment);
        updateSendButtonVisibility();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        CommentBarBinding binding = CommentBarBinding.bind(this);

        // Maps the generated binding fields onto role-named fields, which the rest of the class
        // uses.
        previewContainer = binding.rightLayout;
        fileContainer = binding.leftLayout;

        actionsPanel = binding.containerLayout;
        placeholder = binding.iconViewOne;
        cameraButton = binding.iconViewTwo;
        fileButton = binding.iconViewThree;
        sendButton = binding.iconViewFour;
        editText = binding.inputText;

        TextWatcher textWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The placeholder hides while typing. It reappears only when the text becomes
                // empty without focus, for example through clearAll.
                if (editText.hasFocus()) {
                    placeholder.setVisibility(View.GONE);
                }

                if (!editText.hasFocus() && s.length() == 0) {
                    placeholder.setVisibility(View.VISIBLE);
                }
                updateSendButtonVisibility();
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };

        View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> onEditFocusChanged(v, hasFocus);

        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(focusChangeListener);
        editText.setOnEditorActionListener(CommentBar::onEditorAction);
        fileButton.setOnClickListener(this::onFileButtonClick);
        cameraButton.setOnClickListener(this::onCameraButtonClick);
        placeholder.setOnClickListener(this::onPlaceholderClick);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a SavedState goes straight to the superclass, with no attachments
        // to restore.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        restoreAttachments(savedState.attachments);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        // Stores a reference to the live list, which is parcelled when the state is written.
        savedState.attachments = attachments;
        return savedState;
    }

    public void setCameraAttachmentsDisabled(boolean disabled) {
        cameraButton.setVisibility(disabled ? View.GONE : View.VISIBLE);
    }

    public void setCommentBarText(String message) {
        // An empty message resets the whole bar, including attachments and focus. Other text
        // forces send visible and the placeholder hidden.
        if (message.equals("")) {
            clearAll();
        } else {
            editText.setText(message);
            placeholder.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    public void setFileAttachmentsDisabled(boolean disabled) {
        fileButton.setVisibility(disabled ? View.GONE : View.VISIBLE);
    }

    public void setHideKeyboardOnPost(boolean hideKeyboardOnPost) {
        this.hideKeyboardOnSend = hideKeyboardOnPost;
    }

    public void setListener(CommentBarListener listener) {
        this.listener = listener;
    }

    /**
     * Tints the send icon and applies the color to the input via ReflectionTweaks.
     */
    public void setTintColor(int color) {
        sendButton.setColorFilter(color);
        ReflectionTweaks.applyEditTextColors(editText, color);
    }

    public void clearAll() {
        // Resets the bar to its initial look. Setting empty text and clearing focus fire the text
        // watcher and focus listener, which hide the panel and the keyboard.
        placeholder.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        attachments.clear();
        fileContainer.removeAllViews();
        previewContainer.removeAllViews();
        editText.setText("");
        editText.clearFocus();
    }
}
