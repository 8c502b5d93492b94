package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a {@link SlidingTabLayout}. It draws the bottom border, the dividers
 * between tabs and the indicator under the selected tab, which slides towards the next tab as the
 * pager is swiped. A custom indicator bitmap, when set, is drawn centred under the tab instead of
 * the bar.
 */
class SlidingTabStrip extends LinearLayout {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int[] indicatorColors = {0xFF33B5E5};
    private int[] dividerColors = {0x20000000};
    private int bottomBorderColor = 0x26000000;
    private boolean bottomBorderVisible = true;
    private boolean dividerVisible = true;
    private Bitmap customIndicator;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        indicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        customTabColorizer = null;
        dividerColors = colors;
        invalidate();
    }

    void setCustomIndicator(Bitmap bitmap) {
        customIndicator = bitmap;
        invalidate();
    }

    void setBottomBorderColor(int color) {
        bottomBorderColor = color;
        invalidate();
    }

    void setBottomBorderVisible(boolean visible) {
        bottomBorderVisible = visible;
    }

    void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    private int indicatorColor(int position) {
        return customTabColorizer != null ? customTabColorizer.getIndicatorColor(position) : indicatorColors[position % indicatorColors.length];
    }

    private int dividerColor(int position) {
        return customTabColorizer != null ? customTabColorizer.getDividerColor(position) : dividerColors[position % dividerColors.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        if (childCount > 0 && selectedPosition < childCount) {
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            int color = indicatorColor(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
                color = blend(indicatorColor(selectedPosition + 1), color, selectionOffset);
            }
            paint.setColor(color);
            if (customIndicator != null) {
                canvas.drawBitmap(customIndicator, (left + right - customIndicator.getWidth()) / 2f, height - customIndicator.getHeight(), paint);
            } else {
                canvas.drawRect(left, height - 3 * density, right, height, paint);
            }
        }
        if (bottomBorderVisible) {
            paint.setColor(bottomBorderColor);
            canvas.drawRect(0, height - density, getWidth(), height, paint);
        }
        if (dividerVisible) {
            int margin = (int) (height * 0.25f);
            paint.setStrokeWidth(density);
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(dividerColor(i));
                canvas.drawLine(child.getRight(), margin, child.getRight(), height - margin, paint);
            }
        }
    }

    /** The mix of two colours: ratio 1 gives the first, 0 the second. */
    private static int blend(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        int r = (int) (((color1 >> 16) & 0xFF) * ratio + ((color2 >> 16) & 0xFF) * inverse);
        int g = (int) (((color1 >> 8) & 0xFF) * ratio + ((color2 >> 8) & 0xFF) * inverse);
        int b = (int) ((color1 & 0xFF) * ratio + (color2 & 0xFF) * inverse);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
