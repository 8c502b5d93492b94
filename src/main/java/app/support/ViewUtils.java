package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.sync.api_models.ApiUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Small view, drawable, keyboard and formatting helpers shared by the screens.
 */
public final class ViewUtils {

    /** E-mail domain of the maker's own staff, whose use is not tracked. */
    private static final String INTERNAL_DOMAIN = "@telrirex.com";

    private ViewUtils() {
    }

    private static Context app() {
        return PPApplication.getApp();
    }

    // ---- sizes

    public static int dpToPx(float dp) {
        return Math.round(dpToPxFloat(dp));
    }

    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx((float) dp);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A view has enough width for a two-pane layout from 600dp on. */
    public static boolean hasEnoughWidth(View view) {
        return view.getWidth() >= dpToPx(600);
    }

    // ---- colours and drawables

    public static Drawable getTintedDrawable(int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(app(), drawableRes);
        if (drawable == null) {
            return null;
        }
        return tintDrawable(drawable.mutate(), color);
    }

    public static Drawable tintedDrawable(int drawableRes, int color) {
        return getTintedDrawable(drawableRes, color);
    }

    public static Drawable getTintedIcon(int drawableRes, int color) {
        return getTintedDrawable(drawableRes, color);
    }

    public static Drawable tintedIcon(int drawableRes, int color) {
        return getTintedDrawable(drawableRes, color);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** Tints with the theme's accent colour. */
    public static Drawable tintDrawable(Drawable drawable) {
        TypedValue value = new TypedValue();
        app().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return tintDrawable(drawable, value.data);
    }

    public static void setTint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void tintImage(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** Pressed state gets pressedColor, every other state normalColor. */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedColor, normalColor});
    }

    /** The colour at index in a colour array resource; a null or out-of-range index takes the first. */
    public static int getArrayColor(Integer index, int arrayRes) {
        TypedArray colors = app().getResources().obtainTypedArray(arrayRes);
        try {
            int i = index == null || index < 0 || index >= colors.length() ? 0 : index;
            return colors.getColor(i, 0);
        } finally {
            colors.recycle();
        }
    }

    public static int labelColor(Integer labelId, int arrayRes) {
        return getArrayColor(labelId, arrayRes);
    }

    /** Colour of a member's placeholder item; index picks from a fixed palette. */
    public static int getColorRes(int index) {
        int[] palette = {0xFF9E9E9E, 0xFF42A5F5, 0xFF66BB6A, 0xFFFFA726, 0xFFAB47BC};
        return palette[Math.floorMod(index, palette.length)];
    }

    public static void setTextAppearance(TextView textView, int styleRes) {
        textView.setTextAppearance(styleRes);
    }

    // ---- keyboard

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the keyboard for whichever view has the focus. */
    @SuppressWarnings("deprecation")
    public static void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    /** Plays a short raw sound resource, e.g. the task-done chime. */
    public static void showMessage(int rawRes) {
        MediaPlayer player = MediaPlayer.create(app(), rawRes);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    // ---- comparing

    public static boolean isSameText(String a, String b) {
        return Objects.equals(a == null ? "" : a, b == null ? "" : b);
    }

    public static boolean isSameValue(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Same calendar day; two nulls are the same, one null is not. */
    public static boolean isSameDate(DateTime a, DateTime b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toLocalDate().equals(b.toLocalDate());
    }

    public static int compare(String a, String b) {
        return naturalOrdering().compare(a, b);
    }

    /** Orders strings as a reader expects: case and accents aside, digit runs by value. */
    public static Comparator<String> naturalOrdering() {
        final Collator collator = Collator.getInstance(Locale.getDefault());
        collator.setStrength(Collator.SECONDARY);
        return (a, b) -> {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            int i = 0, j = 0;
            while (i < a.length() && j < b.length()) {
                char ca = a.charAt(i), cb = b.charAt(j);
                if (Character.isDigit(ca) && Character.isDigit(cb)) {
                    int si = i, sj = j;
                    while (i < a.length() && Character.isDigit(a.charAt(i))) i++;
                    while (j < b.length() && Character.isDigit(b.charAt(j))) j++;
                    String na = a.substring(si, i).replaceFirst("^0+(?=.)", "");
                    String nb = b.substring(sj, j).replaceFirst("^0+(?=.)", "");
                    int c = na.length() != nb.length() ? Integer.compare(na.length(), nb.length()) : na.compareTo(nb);
                    if (c != 0) return c;
                } else {
                    int si = i, sj = j;
                    while (i < a.length() && !Character.isDigit(a.charAt(i))) i++;
                    while (j < b.length() && !Character.isDigit(b.charAt(j))) j++;
                    int c = collator.compare(a.substring(si, i), b.substring(sj, j));
                    if (c != 0) return c;
                }
            }
            return Integer.compare(a.length() - i, b.length() - j);
        };
    }

    // ---- formatting

    /** Seconds as "1h 30m", "2h" or "45m". */
    public static String formatDuration(long seconds) {
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long rest = minutes % 60;
        if (hours == 0) {
            return rest + "m";
        }
        return rest == 0 ? hours + "h" : hours + "h " + rest + "m";
    }

    /** Minutes as hours with '.' and at most two decimals: 90 gives "1.5", 120 gives "2". */
    public static String formatHours(long minutes) {
        String text = String.format(Locale.US, "%.2f", minutes / 60.0);
        return text.replaceAll("\\.?0+$", "");
    }

    public static String formatMinutes(long minutes) {
        return formatDuration(minutes * 60);
    }

    // ---- data

    /** SHA-256 of the text as lowercase hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads a value written with Parcel.writeValue. */
    @SuppressWarnings("unchecked")
    public static <T> T readValue(Parcel in, Class<T> type) {
        return (T) in.readValue(type.getClassLoader());
    }


    /** A user of the maker's own staff, by e-mail domain. */
    public static boolean isInternalUser(ApiUser user) {
        String email = user == null ? null : user.getEmail();
        return email != null && email.toLowerCase(Locale.US).endsWith(INTERNAL_DOMAIN);
    }

    // ---- animation

    /** Plays an interpolator backwards. */
    public static class ReverseInterpolator implements Interpolator {
        private final Interpolator interpolator;

        public ReverseInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        @Override
        public float getInterpolation(float input) {
            return 1f - interpolator.getInterpolation(1f - input);
        }
    }

    /** Runs the wrapped curve backwards, as ReverseInterpolator does. */
    public static class InterpolatorWrapper extends ReverseInterpolator {
        public InterpolatorWrapper(Interpolator interpolator) {
            super(interpolator);
        }
    }
}
