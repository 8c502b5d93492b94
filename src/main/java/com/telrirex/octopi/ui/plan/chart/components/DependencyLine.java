/*
 * Draws a dependency between two chart rows as an elbow line with an arrowhead. updatePosition
 * works out the coordinates from the rows, and draw uses them, so updatePosition must run first.
 * If a row is collapsed, its nearest visible ancestor stands in for it. Translations set from
 * outside shift the drawn line without changing the computed coordinates. setVisible and setColor
 * hold only until the next updatePosition.
 */
package com.telrirex.octopi.ui.plan.chart.components;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.support.ViewUtils;

import java.util.Locale;

public class DependencyLine {

    /**
     * The dash pattern is 3dp drawn and 2dp skipped. It is used only when the real start row is
     * hidden and a visible ancestor stands in for it.
     */
    private final DashPathEffect mDependencyPathEffect = new DashPathEffect(new float[]{ViewUtils.dp(3), ViewUtils.dp(2)}, 0);

    private final Paint mLinePaint = new Paint();
    private final Paint mArrowPaint = new Paint();
    private final Path  mLinePath = new Path();
    private final Path mArrowPath = new Path();

    private int        mAlpha = 255;
    private int        mColor;

    private final Row  mRealStartRow;
    private final Row  mRealEndRow;

    private boolean mIsVisible;
    private float mStartX;
    private float mEndX;
    private float mStartY;
    private float mEndY;
    private boolean     mIsAbove;
    private float       mArrowRotation;

    /**
     * The private getters add these offsets for drawing and culling. getStartPosition and
     * getEndPosition return the base values without them.
     */
    private float mStartTranslationX;
    private float mStartTranslationY;
    private float mEndTranslationX;
    private float mEndTranslationY;

    public DependencyLine(Row startRow, Row endRow) {
        mRealStartRow = startRow;
        mRealEndRow = endRow;

        mArrowPaint.setAntiAlias(true);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(ViewUtils.dp(1));
        mLinePaint.setStyle(Paint.Style.STROKE);
        // The path starts at the origin, so the triangle is (0,0), (W,H/2), (0,H) and its tip
        // points right before any rotation.
        mArrowPath.lineTo(Row.EXPAND_ARROW_WIDTH, Row.EXPAND_ARROW_HEIGHT / 2f);
        mArrowPath.lineTo(0, Row.EXPAND_ARROW_HEIGHT);
        mArrowPath.close();
    }

    private void drawArrow(Canvas canvas, float x, float y, float rotation) {
        mArrowPaint.setColor(mColor);
        mArrowPaint.setAlpha(mAlpha);
        mArrowPaint.setStyle(Paint.Style.FILL);

        canvas.save();
        canvas.translate(x, y);
        if (rotation != 0) {
            // The pivot is the centre of the arrow's box, so 90 turns it to point down and -90
            // turns it to point up without moving it.
            canvas.rotate(rotation, Row.EXPAND_ARROW_WIDTH / 2f, Row.EXPAND_ARROW_HEIGHT / 2f);
        }
        canvas.drawPath(mArrowPath, mArrowPaint);
        canvas.restore();
    }

    /**
     * The row passed in is not checked, only its ancestors. If none of them is visible, this
     * throws.
     */
    private Row findVisibleParent(Row row) {
        Row parent = row.getParent();
        while (parent != null) {
            if (parent.isVisible()) {
                return parent;
            }
            parent = parent.getParent();
        }
        throw new RuntimeException("Missing visible top parent");
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void draw(Canvas canvas, Viewport viewport) {
        // The rectangle's top must be the smaller y. When the end lies above the start, the end y
        // is passed as the top.
        if (!mIsVisible || !viewport.isRectOnScreen(getStartX(), mIsAbove ? getEndY() : getStartY(), getEndX(), mIsAbove ? getStartY() : getEndY())) {
            return;
        }

        mLinePaint.setColor(mColor);
        mLinePaint.setAlpha(mAlpha);
        mLinePaint.setPathEffect(mRealStartRow.isVisible() ? null : mDependencyPathEffect);

        mLinePath.reset();
        // The line runs horizontally at the start height to the end x, then vertically to the end
        // y.
        mLinePath.moveTo(getStartX(), getStartY());
        mLinePath.lineTo(getEndX(), getStartY());
        mLinePath.lineTo(getEndX(), getEndY());
        canvas.drawPath(mLinePath, mLinePaint);
        // The arrow's box is offset by half its size, so the arrow is centred on the end point.
        drawArrow(canvas, getEndX() - Row.EXPAND_ARROW_WIDTH / 2f, getEndY() - Row.EXPAND_ARROW_HEIGHT / 2f, mArrowRotation);
    }

    public void updatePosition() {
        Row startRow = mRealStartRow;
        if (!startRow.isVisible()) {
            startRow = findVisibleParent(mRealStartRow);
        }
        Row endRow = mRealEndRow;
        if (!endRow.isVisible()) {
            endRow = findVisibleParent(mRealEndRow);
        }

        // When both rows resolve to the same row, for example both inside one collapsed parent,
        // the line is hidden. Its coordinates are then still taken from the real rows.
        mIsVisible = startRow != endRow;

        if (!mIsVisible) {
            startRow = mRealStartRow;
            endRow = mRealEndRow;
        }

        mColor = startRow.getColor();
        // Start vertically centered on the start row's bar.
        mStartY = startRow.getBarY() + startRow.getBarHeight() / 2f;
        mStartX = startRow.getX() + startRow.getBarWidth();
        // The end x comes from the real end row even when an ancestor stands in for it.
        mEndX = mRealEndRow.getX();
        // By default the end lies below the start. The line meets the end row 6dp under its top,
        // with the arrow pointing down.
        mEndY = endRow.getY() + ViewUtils.dp(6);
        mArrowRotation = 90f;

        mIsAbove = endRow.getBarY() < startRow.getBarY();

        if (mIsAbove) {
            // When the end lies above, the line meets the end row 12dp below the bottom of its
            // bar, with the arrow pointing up.
            mEndY = endRow.getBarY() + endRow.getBarHeight() + ViewUtils.dp(12);
            mArrowRotation = -90;
        }

        if (!endRow.isOneDay()) {
            // For a row that is not a single day, the end point moves right by one arrow width.
            mEndX += Row.EXPAND_ARROW_WIDTH;
        }
    }

    public void setStartTranslation(float x, float y) {
        mStartTranslationX = x;
        mStartTranslationY = y;
    }

    public void setEndTranslation(float x, float y) {
        mEndTranslationX = x;
        mEndTranslationY = y;
    }

    private float getStartX() {
        return mStartX + mStartTranslationX;
    }

    private float getStartY() {
        return mStartY + mStartTranslationY;
    }

    private float getEndX() {
        return mEndX + mEndTranslationX;
    }

    private float getEndY() {
        return mEndY + mEndTranslationY;
    }

    public String getId() {
        // Ids are joined with a separator, so start 1 and end 23 ("1:23") stays distinct from
        // start 12 and end 3 ("12:3").
        return String.format(Locale.US, "%d:%d", mRealStartRow.getId(), mRealEndRow.getId());
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    public void setVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public int getColor() {
        return mColor;
    }

    public PointF getStartPosition() {
        return new PointF(mStartX, mStartY);
    }

    public PointF getEndPosition() {
        return new PointF(mEndX, mEndY);
    }

}
