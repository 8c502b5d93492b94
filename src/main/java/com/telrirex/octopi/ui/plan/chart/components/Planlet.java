/*
 * Turns a data planlet into a chart row. The label, card counter, progress fraction and colours
 * are worked out by static helpers before the Row constructor runs. The row is then placed in time
 * and height. Project steps draw a tinted group icon where other rows draw a bar.
 */
package com.telrirex.octopi.ui.plan.chart.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.support.ViewUtils;

import com.telrirex.octopi.PPApplication;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Planlet extends Row {

    private static final String EMPTY_STRING = "";

    private final com.telrirex.octopi.data.Planlet mPlanletProperties;
    private final Paint mBitmapPaint = new Paint();
    private Bitmap mIcon;

    public Planlet(com.telrirex.octopi.data.Planlet p, int index, boolean showNumberCardText) {
        super(p.isParent(), getProgress(p, showNumberCardText), p.getCategoryColor(),
                p.getCategoryLightColor(), getName(p), getCards(p, showNumberCardText));
        // One day is added to the end date so the end day is included; a planlet that starts and
        // ends on the same date spans 24 hours. The y position stacks rows by index under the
        // timeline.
        setContentPositions(p.getStartDate().getTime(), p.getEndDate().getTime() + TimeUnit.DAYS.toMillis(1), getHeight() * index + TimeLine.getHeight());
        mPlanletProperties = p;

        if (p.isProjectStep()) {
            Drawable d = ContextCompat.getDrawable(PPApplication.getApp(), p.getGroupIconId());
            // The icon is drawn once into a 20dp bitmap. SRC_IN keeps the icon's shape but
            // replaces its colour with the category colour.
            mIcon = Bitmap.createBitmap(ViewUtils.dp(20), ViewUtils.dp(20), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mIcon);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
            mBitmapPaint.setColorFilter(new PorterDuffColorFilter(p.getCategoryColor(), PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * With cards, this gives "  done/total" or "  total"; with no cards, it gives an empty string.
     */
    private static CharSequence getCards(com.telrirex.octopi.data.Planlet p, boolean showNumberCardText) {
        if (p.getNumAttachedCards() > 0) {
            if (showNumberCardText) {
                return String.format(Locale.US, "  %s/%s", p.getNumAttachedCardsDone(), p.getNumAttachedCards());
            }
            return String.format(Locale.US, "  %s", p.getNumAttachedCards());
        }
        return EMPTY_STRING;
    }

    private static CharSequence getName(com.telrirex.octopi.data.Planlet p) {
        return String.format(Locale.US, "%s) %s", p.getWbsId(), p.getName());
    }

    private static float getProgress(com.telrirex.octopi.data.Planlet p, boolean showNumberCardText) {
        // For example, 3 of 4 cards done gives 0.75. The progress is 0 when the counter is off or
        // there are no cards, which avoids dividing by zero.
        return showNumberCardText && p.getNumAttachedCards() > 0 ? p.getNumAttachedCardsDone() / (float) p.getNumAttachedCards() : 0.0f;
    }

    @Override
    protected void drawBar(Canvas canvas, RectF rect) {
        if (!mPlanletProperties.isProjectStep()) {
            super.drawBar(canvas, rect);
            return;
        }
        mBitmapPaint.setAlpha(getAlpha());
        // The icon is centred horizontally on the bar's left edge and aligned to its top. It also
        // takes the row's current alpha.
        canvas.drawBitmap(mIcon, rect.left - mIcon.getWidth() / 2f, rect.top, mBitmapPaint);
    }

    @Override
    public long getId() {
        return mPlanletProperties.getId();
    }

    public com.telrirex.octopi.data.Planlet getPlanlet() {
        return mPlanletProperties;
    }

    @Override
    public Planlet getParent() {
        // The cast holds only while every parent row is a Planlet.
        return (Planlet) super.getParent();
    }

}
