package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import app.support.ViewUtils;
import common.MessageUtil;

/**
 * A dialog with an optional title, message, content layout and up to four buttons, described by
 * a DialogBuilder. A click on the positive button disables the buttons and goes to the listener,
 * which dismisses the dialog, or calls resetButtons or showError to let the user try again. The
 * negative and neutral buttons dismiss the dialog after telling the listener, unless the listener
 * takes over onNegative itself; the cancel button tells the listener onCancel and dismisses it.
 * Without a listener every button dismisses the dialog.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * The calls a dialog's buttons make. Each button's chain ends in the plain callback, so a
     * listener overrides whichever name it likes: positive goes onPositiveClick, onPositive,
     * onConfirm; negative onNegativeClick, onNegative, onCancel; neutral onNeutral, onClear.
     */
    public interface DialogListener {
        default void onPositiveClick() {
            onPositive();
        }

        default void onPositive() {
            onConfirm();
        }

        default void onConfirm() {
        }

        default void onNegativeClick() {
            onNegative();
        }

        default void onNegative() {
            onCancel();
        }

        default void onCancel() {
        }

        default void onNeutral() {
            onClear();
        }

        default void onClear() {
        }
    }

    /**
     * What the dialog shows. Texts may be given as strings or string resources; a layout of 0
     * means no content layout.
     */
    public static class DialogBuilder {
        private String title;
        private String message;
        private String positiveButton;
        private String negativeButton;
        private String neutralButton;
        private String cancelButton;
        private int layout;
        private int icon;

        public DialogBuilder() { }

        /** A dialog that shows the given layout under the given title. */
        public DialogBuilder(int layoutRes, String title) {
            this.layout = layoutRes;
            this.title = title;
        }

        private static String text(int stringRes) {
            return stringRes == 0 ? null : PPApplication.getApp().getString(stringRes);
        }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public void setTitle(int titleRes) { setTitle(text(titleRes)); }
        public void setTitleResId(int titleRes) { setTitle(titleRes); }
        public void setHeader(String title) { setTitle(title); }

        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public void setMessage(int messageRes) { setMessage(text(messageRes)); }
        public void setSubtitle(String message) { setMessage(message); }

        public String getPositiveButton() { return positiveButton; }
        public void setPositiveButton(String text) { positiveButton = text; }
        public void setPositiveButton(int textRes) { setPositiveButton(text(textRes)); }
        public void setPositiveButtonRes(int textRes) { setPositiveButton(textRes); }
        public void setButtonText(int textRes) { setPositiveButton(textRes); }
        public String getPositiveText() { return positiveButton; }
        public void setPositiveText(String text) { setPositiveButton(text); }
        public String getPositiveButtonText() { return positiveButton; }
        public void setPositiveButtonText(String text) { setPositiveButton(text); }
        public String getConfirmText() { return positiveButton; }
        public void setConfirmText(String text) { setPositiveButton(text); }
        public void setConfirmText(int textRes) { setPositiveButton(textRes); }
        public String getPositiveLabel() { return positiveButton; }
        public void setPositiveLabel(String text) { setPositiveButton(text); }

        public String getNegativeButton() { return negativeButton; }
        public void setNegativeButton(String text) { negativeButton = text; }
        public void setNegativeButton(int textRes) { setNegativeButton(text(textRes)); }
        public String getNegativeText() { return negativeButton; }
        public void setNegativeText(String text) { setNegativeButton(text); }
        public String getNegativeButtonText() { return negativeButton; }
        public void setNegativeButtonText(String text) { setNegativeButton(text); }
        public String getCancelText() { return cancelButton; }
        public void setCancelText(String text) { cancelButton = text; }
        public void setCancelText(int textRes) { setCancelText(text(textRes)); }
        public void setCancelTextResId(int textRes) { setCancelText(textRes); }
        public String getNegativeLabel() { return negativeButton; }
        public void setNegativeLabel(String text) { setNegativeButton(text); }

        public String getNeutralButton() { return neutralButton; }
        public void setNeutralButton(String text) { neutralButton = text; }
        public void setNeutralButton(int textRes) { setNeutralButton(text(textRes)); }
        public void setNeutralButtonRes(int textRes) { setNeutralButton(textRes); }

        public int getLayout() { return layout; }
        public void setLayout(int layoutRes) { layout = layoutRes; }
        public int getLayoutId() { return layout; }
        public void setLayoutId(int layoutRes) { setLayout(layoutRes); }
        public int getLayoutRes() { return layout; }
        public void setLayoutRes(int layoutRes) { setLayout(layoutRes); }
        public int getLayoutResId() { return layout; }
        public void setLayoutResId(int layoutRes) { setLayout(layoutRes); }
        public int getContentLayout() { return layout; }
        public void setContentLayout(int layoutRes) { setLayout(layoutRes); }

        public int getIcon() { return icon; }
        public void setIcon(int drawableRes) { icon = drawableRes; }

        void writeTo(Bundle b) {
            b.putString(KEY_TITLE, title);
            b.putString(KEY_MESSAGE, message);
            b.putString(KEY_POSITIVE, positiveButton);
            b.putString(KEY_NEGATIVE, negativeButton);
            b.putString(KEY_NEUTRAL, neutralButton);
            b.putString(KEY_CANCEL, cancelButton);
            b.putInt(KEY_LAYOUT, layout);
            b.putInt(KEY_ICON, icon);
        }

        static DialogBuilder readFrom(Bundle b) {
            DialogBuilder builder = new DialogBuilder();
            if (b != null) {
                builder.title = b.getString(KEY_TITLE);
                builder.message = b.getString(KEY_MESSAGE);
                builder.positiveButton = b.getString(KEY_POSITIVE);
                builder.negativeButton = b.getString(KEY_NEGATIVE);
                builder.neutralButton = b.getString(KEY_NEUTRAL);
                builder.cancelButton = b.getString(KEY_CANCEL);
                builder.layout = b.getInt(KEY_LAYOUT);
                builder.icon = b.getInt(KEY_ICON);
            }
            return builder;
        }
    }

    private static final String KEY_TITLE = "dialog.title";
    private static final String KEY_MESSAGE = "dialog.message";
    private static final String KEY_POSITIVE = "dialog.positive";
    private static final String KEY_NEGATIVE = "dialog.negative";
    private static final String KEY_NEUTRAL = "dialog.neutral";
    private static final String KEY_CANCEL = "dialog.cancel";
    private static final String KEY_LAYOUT = "dialog.layout";
    private static final String KEY_ICON = "dialog.icon";

    private DialogBuilder builder;
    private DialogListener listener;
    private View contentView;
    private TextView errorView;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;

    /** Shows the dialog as the builder describes; the builder is kept in the arguments. */
    public void showDialog(DialogBuilder builder, FragmentManager manager) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        builder.writeTo(args);
        setArguments(args);
        super.show(manager, getClass().getName());
    }

    public void showWithBuilder(DialogBuilder builder, FragmentManager manager) {
        showDialog(builder, manager);
    }

    public void showBuilder(DialogBuilder builder, FragmentManager manager) {
        showDialog(builder, manager);
    }

    public void present(DialogBuilder builder, FragmentManager manager) {
        showDialog(builder, manager);
    }

    public void show(DialogBuilder builder, FragmentManager manager) {
        showDialog(builder, manager);
    }

    public void setConfirmListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(DialogListener listener) {
        setConfirmListener(listener);
    }

    /** The inflated content layout, or null when the builder gave none. */
    public View getContentView() {
        return contentView;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
    }

    /** Puts back the positive text the builder gave. */
    public void restorePositiveButtonText() {
        positiveButton.setText(positiveText());
    }

    public void setPositiveButtonEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }

    /** Enables the buttons again after a positive click, hiding any error shown. */
    public void resetButtons() {
        positiveButton.setEnabled(true);
        negativeButton.setEnabled(true);
        neutralButton.setEnabled(true);
        errorView.setVisibility(View.GONE);
    }

    /** Shows or hides the content layout. */
    public void setContentVisibility(int visibility) {
        if (contentView != null) contentView.setVisibility(visibility);
    }

    /** Shows a message in the dialog, under its content. */
    public void showMessage(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        showError(getString(R.string.error_general));
    }

    /** Shows the error in the dialog and as a message, and lets the user try again. */
    public void showError(String error) {
        if (positiveButton == null) {
            MessageUtil.showError(error);
            return;
        }
        resetButtons();
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = DialogBuilder.readFrom(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = ViewUtils.dpToPx(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, padding, 0, ViewUtils.dpToPx(8));

        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setPadding(padding, 0, padding, ViewUtils.dpToPx(12));
            if (builder.icon != 0) {
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(builder.icon, 0, 0, 0);
                title.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
            }
            root.addView(title);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message.setPadding(padding, 0, padding, ViewUtils.dpToPx(12));
            root.addView(message);
        }
        if (builder.layout != 0) {
            FrameLayout content = new FrameLayout(context);
            contentView = inflater.inflate(builder.layout, content, false);
            content.addView(contentView);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        errorView = new TextView(context);
        errorView.setTextColor(0xFFD32F2F);
        errorView.setPadding(padding, ViewUtils.dpToPx(8), padding, 0);
        errorView.setVisibility(View.GONE);
        root.addView(errorView);

        // The buttons stand one under another when they don't fit in a row.
        LinearLayout buttons = new ButtonBarLayout(context, null);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), 0);
        neutralButton = addButton(buttons, builder.neutralButton, v -> onNeutralClicked());
        View space = new View(context);
        space.setId(androidx.appcompat.R.id.spacer);
        buttons.addView(space, new LinearLayout.LayoutParams(0, 0, 1f));
        addButton(buttons, builder.cancelButton, v -> onCancelClicked());
        negativeButton = addButton(buttons, builder.negativeButton, v -> onNegativeClicked());
        positiveButton = addButton(buttons, positiveText(), v -> onPositiveClicked());
        root.addView(buttons);
        return root;
    }

    /** A dialog with no positive button text still gets an OK button, which closes it or confirms to its listener. */
    private String positiveText() {
        if (builder.positiveButton == null) {
            return getString(android.R.string.ok);
        }
        return builder.positiveButton;
    }

    private Button addButton(LinearLayout row, String text, View.OnClickListener onClick) {
        Button button = new Button(row.getContext(), null, android.R.attr.buttonBarButtonStyle);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(onClick);
        row.addView(button);
        return button;
    }

    private void onPositiveClicked() {
        if (listener == null) {
            dismiss();
            return;
        }
        positiveButton.setEnabled(false);
        negativeButton.setEnabled(false);
        neutralButton.setEnabled(false);
        listener.onPositiveClick();
    }

    private void onNegativeClicked() {
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onNegativeClick();
        if (!takesOver(listener, "onNegative") && !takesOver(listener, "onNegativeClick") && isAdded()) {
            dismiss();
        }
    }

    private void onCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
        if (isAdded()) {
            dismiss();
        }
    }

    private void onNeutralClicked() {
        if (listener != null) {
            listener.onNeutral();
        }
        if (isAdded()) {
            dismiss();
        }
    }

    /** True when the listener overrides the named button callback, and so handles closing. */
    private static boolean takesOver(DialogListener listener, String method) {
        try {
            return listener.getClass().getMethod(method).getDeclaringClass() != DialogListener.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
