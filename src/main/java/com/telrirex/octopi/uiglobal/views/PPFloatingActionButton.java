package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The app's floating action button: shows and hides with or without animation, can be hidden for
 * good, rotates its icon when it opens a menu, takes normal and pressed colours, and can draw a
 * count badge on its top corner.
 */
public class PPFloatingActionButton extends FloatingActionButton {
    private boolean hidden;
    private boolean permanentlyHidden;
    private boolean open;
    private boolean showBadge;
    private int badgeCount;
    private Paint badgePaint;
    private Paint badgeTextPaint;

    public PPFloatingActionButton(Context context) {
        super(context);
    }

    public PPFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PPFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the button unless it is permanently hidden. */
    public void show(boolean animate) {
        hidden = false;
        if (permanentlyHidden) {
            return;
        }
        if (animate) {
            show();
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide(boolean animate) {
        hidden = true;
        if (animate) {
            hide();
        } else {
            setVisibility(View.GONE);
        }
    }

    /** Shows the button after the delay, unless it was hidden again meanwhile. */
    public void showWithDelay(long delayMillis, boolean animate) {
        hidden = false;
        postDelayed(() -> {
            if (!hidden) {
                show(animate);
            }
        }, delayMillis);
    }

    public void reveal(boolean animate) {
        show(animate);
    }

    public void setShown(boolean shown) {
        if (shown) {
            show(false);
        } else {
            hide(false);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        if (hidden) {
            hide(true);
        } else {
            show(true);
        }
    }

    public boolean isPermanentlyHidden() {
        return permanentlyHidden;
    }

    /** While permanently hidden, show calls are ignored. */
    public void setPermanentlyHidden(boolean permanentlyHidden) {
        this.permanentlyHidden = permanentlyHidden;
        if (permanentlyHidden) {
            setVisibility(View.GONE);
        } else if (!hidden) {
            setVisibility(View.VISIBLE);
        }
    }

    public void setButtonVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isOpen() {
        return open;
    }

    /** Turns the icon to the angle; any angle but 0 counts as open. */
    public void animateRotation(float degrees, int durationMillis) {
        open = degrees != 0f;
        animate().rotation(degrees).setDuration(durationMillis).start();
    }

    /** Turns the icon at once, as the menu does when an item's tap closes it; any angle but 0 counts as open. */
    @Override
    public void setRotation(float degrees) {
        open = degrees != 0f;
        super.setRotation(degrees);
    }

    /** The background colour, and the one it takes while pressed. */
    public void setColors(int normalColor, int pressedColor) {
        setBackgroundTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedColor, normalColor}));
        setRippleColor(pressedColor);
    }

    public void setBackgroundColors(int normalColor, int pressedColor) {
        setColors(normalColor, pressedColor);
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        invalidate();
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showBadge || badgeCount <= 0) {
            return;
        }
        if (badgePaint == null) {
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            badgePaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            badgeTextPaint.setColor(Color.WHITE);
            badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        float radius = getWidth() / 6f;
        float cx = getWidth() - radius;
        float cy = radius;
        badgeTextPaint.setTextSize(radius * 1.2f);
        canvas.drawCircle(cx, cy, radius, badgePaint);
        canvas.drawText(String.valueOf(badgeCount), cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2, badgeTextPaint);
    }
}
