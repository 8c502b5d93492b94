/*
 * Static helpers that colour label rows: a tinted background wrapped in a ripple, in-place tinting
 * of an existing background, and text colours chosen by label id. PickLabelAdapter styles its rows
 * with these, and PickLabelDialog styles its name field with them, so the field matches the row it
 * edits.
 */
package ui.pick.label;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.cards.pick_label.PickLabelItem;

import app.support.ViewUtils;

/**
 * This class is responsible for styling the labels with the colors specified
 *
 */
public class LabelStyler {
    /**
     * Scales only the HSV value (brightness) and keeps hue and saturation, so factor 0.8 turns a V
     * of 1.0 into 0.8.
     */
    private static int darken(int colorTop, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(colorTop, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }

    public static void applyLabelColor(View view, int color) {
        int darkerColor = darken(color, 0.80f);
        Drawable bg = ResourcesCompat.getDrawable(
                PPApplication.getApp().getResources(),
                R.drawable.label_background,
                PPApplication.getApp().getTheme()
        );
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource.
        bg.mutate();
        ViewUtils.tintDrawable(bg, color);
        // An alpha of 66 out of 255, roughly 26% opacity, applied to the label colour.
        int transparentRipple = Color.argb(
                66,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
        ColorStateList rippleColor = ViewUtils.createColorStateList(transparentRipple, darkerColor);
        // With a null mask, the ripple is bounded by the tinted background layer.
        RippleDrawable rd = new RippleDrawable(rippleColor, bg, null);
        view.setBackground(rd);
    }

    public static void tintBackground(View view, int color) {
        Drawable wrapped = view.getBackground();
        ViewUtils.tintDrawable(wrapped, color);
    }

    public static void bindLabelText(TextView nameInput, PickLabelItem label) {
        // Id -1 marks a special item shown with black text and hint. Every other label gets white
        // text and a dark grey hint.
        if (label.getLabelId() == -1) {
            nameInput.setTextColor(PPApplication.getAppColor(R.color.pp_black));
            nameInput.setHintTextColor(PPApplication.getAppColor(R.color.pp_black));
        } else {
            nameInput.setTextColor(PPApplication.getAppColor(R.color.pp_white));
            nameInput.setHintTextColor(PPApplication.getAppColor(R.color.pp_dark_grey));
        }
        nameInput.setText(label.getLabelName());
    }
}
