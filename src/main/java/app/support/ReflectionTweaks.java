/*
 * Recolors an EditText's cursor, its three selection handles and its highlight by reading drawable
 * resource ids from private TextView fields and writing tinted drawables into the private editor
 * object the TextView holds. It also writes a private minimum-span field of a
 * ScaleGestureDetector. Each step looks its field up by name at runtime and swallows any
 * throwable, so steps already done stay applied and the rest are skipped.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.view.ScaleGestureDetector;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ReflectionTweaks {

    // Tints the cursor and selection handles through hidden TextView/Editor fields.
    public static void applyEditTextColors(EditText editView, int inputColor) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(editView);

            // The editor's cursor field is assigned an array, so two tinted cursor drawables are
            // built by separate calls from the same resource id and color.
            Drawable[] drawables = new Drawable[] {ViewUtils.getTintedDrawable(mCursorDrawableRes, inputColor),
                ViewUtils.getTintedDrawable(mCursorDrawableRes, inputColor) };

            f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            // The editor's class is not referenced directly, so its fields below are found through
            // getClass() on the instance read here.
            Object editor = f.get(editView);

            f = editor.getClass().getDeclaredField("mCursorDrawable");
            f.setAccessible(true);
            f.set(editor, drawables);

            f = TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
            f.setAccessible(true);
            int mSelectHandleLeftRes = f.getInt(editView);
            Drawable selectHandleLeftDrawable = ViewUtils.getTintedDrawable(mSelectHandleLeftRes, inputColor);
            f = editor.getClass().getDeclaredField("mSelectHandleLeft");
            f.setAccessible(true);
            f.set(editor, selectHandleLeftDrawable);

            f = TextView.class.getDeclaredField("mTextSelectHandleRightRes");
            f.setAccessible(true);
            int mSelectHandleRightRes = f.getInt(editView);
            Drawable selectHandleRightDrawable = ViewUtils.getTintedDrawable(mSelectHandleRightRes, inputColor);
            f = editor.getClass().getDeclaredField("mSelectHandleRight");
            f.setAccessible(true);
            f.set(editor, selectHandleRightDrawable);

            f = TextView.class.getDeclaredField("mTextSelectHandleRes");
            f.setAccessible(true);
            int mSelectHandleRes = f.getInt(editView);
            Drawable selectHandleDrawable = ViewUtils.getTintedDrawable(mSelectHandleRes, inputColor);
            f = editor.getClass().getDeclaredField("mSelectHandleCenter");
            f.setAccessible(true);
            f.set(editor, selectHandleDrawable);

            // This is inside the try, so the highlight color is set only when every reflective
            // write above succeeded.
            editView.setHighlightColor(inputColor);
        } catch (Throwable ignored) {
        }
    }

    /**
     * getDeclaredField searches only the detector's own runtime class, so for a subclass the field
     * is not found and the call does nothing.
     */
    public static void setScaleMinSpan(ScaleGestureDetector detector, int minSpan) {
        try {
            Field field = detector.getClass().getDeclaredField("mMinSpan");
            field.setAccessible(true);
            field.set(detector, minSpan);
        } catch (Throwable ignored) { }
    }
}
