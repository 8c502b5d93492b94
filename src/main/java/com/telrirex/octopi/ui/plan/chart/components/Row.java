/*
 * Lays out and draws one row of a plan chart on a Canvas: a title, optional extra text and an
 * expand arrow above a rounded bar whose unfinished share is filled with a lighter color.
 * updateScreenPos converts the row's content coordinates through Viewport into screen rects, which
 * drawFirstPart, drawSecondPart and getTappedItem then read, so it must run before them. Parent
 * rows hold children. setExpanded and setVisible pass visibility down to them, and drawFirstPart
 * outlines a parent's bar down to its last visible child. Translation, width translation and alpha
 * are applied on top of the stored rects at draw time, and the shared TextPaint gets its color,
 * alpha and style set before each drawing.
 */
package com.telrirex.octopi.ui.plan.chart.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import utils.ResourceUtils;
import app.support.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public abstract class Row {
	private static final int BAR_HEIGHT = ViewUtils.dpToPx(24);
	private static final int BAR_ROUNDED_CORNERS = ViewUtils.dpToPx(3);
	private static final int BAR_PROGRESS_PADDING = (int) ViewUtils.dpToPxFloat(1.5f);

	private static final int TEXT_SIZE = ResourceUtils.getDimensionPixelSize(R.dimen.plan_card_title_text_size);
	private static final int TEXT_COLOR = PPApplication.getAppColor(R.color.pp_blue_dark);
	private static final int TEXT_COLOR_EXTRA_LIGHT = PPApplication.getAppColor(R.color.pp_blue_extra_light);
	private static final int TEXT_TOP_PADDING = ViewUtils.dpToPx(17);
	private static final int TEXT_BOTTOM_PADDING = ViewUtils.dpToPx(5);
	private static final int TITLE_LEFT_EDGE_MARGIN = ViewUtils.dpToPx(5);
	private static final int ARROW_TITLE_MARGIN = ViewUtils.dpToPx(10);

	private static final int EXPAND_ARROW_FRAME_WIDTH = ViewUtils.dpToPx(10);
	static final int EXPAND_ARROW_WIDTH = ViewUtils.dpToPx(6);
	static final int EXPAND_ARROW_HEIGHT = ViewUtils.dpToPx(10);

	/**
	 * The text band sits above the bar, so each row takes TOTAL_HEIGHT vertically. updateScreenPos
	 * stacks rows by multiples of that height.
	 */
	private static final int TOTAL_TEXT_HEIGHT = TEXT_SIZE + TEXT_TOP_PADDING + TEXT_BOTTOM_PADDING;
	private static final int TOTAL_HEIGHT = BAR_HEIGHT + TEXT_SIZE + TEXT_TOP_PADDING + TEXT_BOTTOM_PADDING;

	public enum TappedItem {
		BAR,
		ARROW
	}

	private final TextPaint mPaint = new TextPaint();
	private final Path mArrowPath = new Path();
	private final boolean mIsParent;
	private final float mProgress;
	private final int mColor;
	private final int mLightColor;
	private final StaticLayout mNameLayout;
	private final StaticLayout mCardsLayout;
	private final Paint.FontMetrics mFontMetric;

	private boolean mIsVisible = true;

	private boolean mIsExpanded = true;

	private Row mParent;
	private float mTranslationX;
	private float mTranslationY;
	/**
	 * Added to the bar's right edge only when drawing and measuring, so the bar can be stretched
	 * without recomputing the screen rects.
	 */
	private float mWidthTranslation;
	private int mAlpha = 255;

	private final ArrayList<Row> mChildren = new ArrayList<>();

	/**
	 * Content coordinates, mapped by Viewport; isOneDay treats the X span as milliseconds.
	 */
	private double mStartX;
	private double mEndX;
	private double mPosY;
	private float mScreenPosX;
	private float mScreenPosY;
	private float mScreenTotalWidth;
	private final RectF mNameScreenRect = new RectF();
	private final RectF mExpandArrowScreenRect = new RectF();
	private final RectF mBarScreenRect = new RectF();

	/**
	 * Both layouts are exactly as wide as their measured text (truncated to int), so each stays on
	 * one line. Empty cardsText gives a zero-width layout that drawNameAndArrow skips.
	 */
	Row(boolean isParent, float progress, int color, int lightColor, CharSequence name, CharSequence cardsText) {
		mIsParent = isParent;
		mProgress = progress;
		mColor = color;
		mLightColor = lightColor;
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(TEXT_SIZE);

		final Typeface pcFont = ResourcesCompat.getFont(PPApplication.getApp(), R.font.fontello_v2);
		mPaint.setTypeface(pcFont);

		mFontMetric = mPaint.getFontMetrics();

		float textWidth = mPaint.measureText(name, 0, name.length());
		mNameLayout = new StaticLayout(name, mPaint, (int) textWidth, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

		float cardsTextWidth = mPaint.measureText(cardsText, 0, cardsText.length());
		mCardsLayout = new StaticLayout(
			cardsText,
			mPaint,
			(int) cardsTextWidth,
			Alignment.ALIGN_NORMAL,
			1.0f,
			0.0f,
			false
		);
		// With no moveTo the path starts at the origin, giving a right-pointing triangle
		// EXPAND_ARROW_WIDTH wide and EXPAND_ARROW_HEIGHT tall.
		mArrowPath.lineTo(EXPAND_ARROW_WIDTH, EXPAND_ARROW_HEIGHT / 2);
		mArrowPath.lineTo(0, EXPAND_ARROW_HEIGHT);
		mArrowPath.close();
	}

	private void drawArrow(Canvas canvas, float left, float top, float rotationAngle) {
		mPaint.setColor(mColor);
		mPaint.setAlpha(mAlpha);
		mPaint.setStyle(Style.FILL);
		canvas.save();
		canvas.translate(left, top);
		if (rotationAngle != 0) {
			// Rotating about the triangle's centre keeps it in its frame. drawExpandArrow passes
			// 90 when expanded, which turns the point downward.
			canvas.rotate(rotationAngle, EXPAND_ARROW_WIDTH / 2, EXPAND_ARROW_HEIGHT / 2);
		}
		canvas.drawPath(mArrowPath, mPaint);
		canvas.restore();
	}

	private void drawExpandArrow(Canvas canvas) {
		if (!mIsParent) return;

		// Font top and ascent are negative with top at or above ascent, so -top + ascent is the
		// gap between them. It lowers the arrow toward the glyphs, plus a fixed 3dp.
		final float arrowTop = -mFontMetric.top + mFontMetric.ascent + ViewUtils.dpToPx(3);
		drawArrow(
			canvas,
			mExpandArrowScreenRect.left + mExpandArrowScreenRect.width() / 2 - EXPAND_ARROW_WIDTH / 2,
			mExpandArrowScreenRect.top + arrowTop,
			mIsExpanded ? 90 : 0
		);
	}

	private void drawNameAndArrow(Canvas canvas) {
		canvas.save();

		drawExpandArrow(canvas);

		canvas.translate(mNameScreenRect.left, mNameScreenRect.top);
		mPaint.setColor(TEXT_COLOR);
		mPaint.setAlpha(mAlpha);
		mPaint.setStyle(Style.FILL);

		mNameLayout.draw(canvas);

		if (mCardsLayout.getWidth() > 0) {
			mPaint.setColor(TEXT_COLOR_EXTRA_LIGHT);
			mPaint.setAlpha(mAlpha);
			// Shifts the origin by the name's width so the card text starts right where the name
			// ends.
			canvas.translate(mNameLayout.getWidth(), 0.0f);
			mCardsLayout.draw(canvas);
		}
		canvas.restore();
	}

	public void addChild(Row row) {
		mChildren.add(row);
	}

	/**
	 * Paints the whole bar in mColor, then paints the part from the progress point to the right
	 * end in mLightColor, inset by the padding. For a 200px bar at progress 0.25, that lighter
	 * part starts 50px plus the padding from the bar's left edge. It is skipped when progress is
	 * at least 1 or the inset leaves no width.
	 */
	protected void drawBar(Canvas canvas, RectF barRect) {
		mPaint.setStyle(Style.FILL);
		mPaint.setColor(mColor);
		mPaint.setAlpha(mAlpha);
		canvas.drawRoundRect(
			barRect.left,
			barRect.top,
			barRect.right + mWidthTranslation,
			barRect.bottom,
			BAR_ROUNDED_CORNERS,
			BAR_ROUNDED_CORNERS,
			mPaint
		);

		if (mProgress < 1.0f) {
			mPaint.setColor(mLightColor);
			mPaint.setAlpha(mAlpha);
			final int radius = BAR_ROUNDED_CORNERS;
			final int padding = BAR_PROGRESS_PADDING;
			final float leftX = padding + mBarScreenRect.left + mBarScreenRect.width() * mProgress;
			final float rightX = mBarScreenRect.right - padding + mWidthTranslation;
			if (leftX < rightX) {
				canvas.drawRoundRect(
					leftX,
					mBarScreenRect.top + padding,
					rightX,
					mBarScreenRect.bottom - padding,
					radius / 1.5f,
					radius / 1.5f,
					mPaint
				);
				// Use a rect as a sharp left corner to avoid the rounded edge
				canvas.drawRect(
					leftX,
					mBarScreenRect.top + padding,
					leftX + radius,
					mBarScreenRect.bottom - padding,
					mPaint
				);
			}
		}
	}

	/**
	 * Only parents with children draw here: a stroked rounded outline from this bar down to the
	 * bottom of the last visible child in list order. The translation is added to the coordinates
	 * directly, and the half-stroke inset (integer division of the padding) keeps the stroke
	 * inside those edges.
	 */
	public final void drawFirstPart(Canvas canvas, Viewport viewport) {
		if (!mIsVisible) return;

		if (mIsParent && mChildren.size() > 0) {
			float bottom = getY() + getHeight();
			for (int i = 0; i < mChildren.size(); i++) {
				Row child = mChildren.get(i);
				if (child.isVisible()) {
					bottom = child.getY() + child.getHeight();
				}
			}

			int padding = BAR_PROGRESS_PADDING;
			float barLeftX = mBarScreenRect.left + mTranslationX + padding / 2;
			float barTopY = mBarScreenRect.top + mTranslationY + padding / 2;
			float barRightX = barLeftX + mBarScreenRect.width() - padding / 2 + mWidthTranslation;
			// When no child is visible, bottom stays at this row's own bottom, so the outline wraps
			// only this bar.
			float barBottomY = bottom - padding / 2;
			// Culls the outline when none of it falls inside the viewport.
			if (!viewport.isRectOnScreen(barLeftX, barTopY, barRightX, barBottomY)) {
				return;
			}

			mPaint.setColor(mColor);
			mPaint.setAlpha(mAlpha);
			mPaint.setStyle(Style.STROKE);
			mPaint.setStrokeWidth(padding);

			canvas.drawRoundRect(
				barLeftX,
				barTopY,
				barRightX,
				barBottomY,
				BAR_ROUNDED_CORNERS,
				BAR_ROUNDED_CORNERS,
				mPaint
			);
		}
	}

	/**
	 * Culls with mScreenTotalWidth so a title wider than its bar still counts. The canvas
	 * translation then shifts the bar and text, whose rects hold no translation.
	 */
	public final void drawSecondPart(Canvas canvas, Viewport viewport) {
		if (!mIsVisible) return;

		if (viewport.isRectOnScreen(getX(), getY(), getX() + mScreenTotalWidth, getY() + getHeight())) {
			canvas.save();
			canvas.translate(mTranslationX, mTranslationY);

			drawBar(canvas, mBarScreenRect);

			drawNameAndArrow(canvas);

			canvas.restore();
		}
	}

	public int getAlpha() {
		return mAlpha;
	}

	float getBarHeight() {
		return mBarScreenRect.height();
	}

	float getBarWidth() {
		return mBarScreenRect.width() + mWidthTranslation;
	}

	float getBarY() {
		return mBarScreenRect.top + mTranslationY;
	}

	public int getColor() {
		return mColor;
	}

	public double getContentWidth() {
		return mEndX - mStartX;
	}

	public double getContentX() {
		return mStartX;
	}

	public double getContentY() {
		return mPosY;
	}

	/**
	 * Hidden rows report zero height, so they take no space in height-based layout.
	 */
	public float getHeight() {
		return mIsVisible ? TOTAL_HEIGHT : 0;
	}

	public abstract long getId();

	public Row getParent() {
		return mParent;
	}

	public PointF getRealPosition() {
		return new PointF(mScreenPosX, mScreenPosY);
	}

	public float getRealWidth() {
		return mBarScreenRect.width();
	}

	/**
	 * Hit-tests against the stored rects without translation, with an 18dp margin on every side.
	 * The arrow zone is tested first, so it wins where it overlaps the row. Returns null when the
	 * row is hidden or missed.
	 */
	public TappedItem getTappedItem(float x, float y) {

		if (!mIsVisible) return null;

		int tolerance = ViewUtils.dpToPx(18);

		if (
			x > mExpandArrowScreenRect.left - tolerance &&
			x < mExpandArrowScreenRect.right + tolerance &&
			y > mExpandArrowScreenRect.top - tolerance &&
			y < mExpandArrowScreenRect.bottom + tolerance
		) {
			return TappedItem.ARROW;
		}

		if (
			x > mScreenPosX - tolerance &&
			x < mScreenPosX + mScreenTotalWidth + tolerance &&
			y > mNameScreenRect.top - tolerance &&
			y < mScreenPosY + TOTAL_HEIGHT + tolerance
		) {
			return TappedItem.BAR;
		}

		return null;
	}

	float getX() {
		return mScreenPosX + mTranslationX;
	}

	float getY() {
		return mScreenPosY + mTranslationY;
	}

	public boolean isExpanded() {
		return mIsExpanded;
	}

	/**
	 * Exact equality on doubles: only a span of exactly 86,400,000 content units counts.
	 */
	boolean isOneDay() {
		long millis = TimeUnit.DAYS.toMillis(1);
		return mEndX - mStartX == millis;
	}

	public boolean isParent() {
		return mIsParent;
	}

	public boolean isVisible() {
		return mIsVisible;
	}

	public void setAlpha(int alpha) {
		mAlpha = alpha;
	}

	void setContentPositions(double startX, double endX, double posY) {
		mStartX = startX;
		mEndX = endX;
		mPosY = posY;
	}

	/**
	 * Rows in mChildren whose parent is another row are skipped. Each direct child's setVisible
	 * passes the state on to its own children.
	 */
	public void setExpanded(boolean isExpanded) {
		mIsExpanded = isExpanded;
		for (Row row : mChildren) {
			if (row.getParent() != this) continue;
			row.setVisible(mIsExpanded);
		}
	}

	public void setParent(Row parent) {
		mParent = parent;
	}

	public void setTranslation(float x, float y) {
		mTranslationX = x;
		mTranslationY = y;
	}

	/**
	 * A child stays visible only if this row is both visible and expanded, so collapsing or hiding
	 * any ancestor hides the whole subtree.
	 */
	public void setVisible(boolean isVisible) {
		mIsVisible = isVisible;
		for (Row row : mChildren) {
			if (row.getParent() != this) continue;
			row.setVisible(mIsVisible && mIsExpanded);
		}
	}

	public void setWidthTranslation(float transX) {
		mWidthTranslation = transX;
	}

	/**
	 * The row's content Y is its index times TOTAL_HEIGHT below the timeline, so row 2 sits two
	 * row heights below it. The bar fills the bottom BAR_HEIGHT of that band.
	 */
	public void updateScreenPos(Viewport viewport, int index) {
		setContentPositions(mStartX, mEndX, index * TOTAL_HEIGHT + TimeLine.getHeight());

		mScreenPosX = viewport.toScreenViewX(mStartX);
		mScreenPosY = viewport.toScreenViewY(mPosY);

		final float contentWidth = viewport.toScreenViewWidth(mEndX - mStartX);
		mBarScreenRect.set(
			mScreenPosX,
			mScreenPosY + TOTAL_TEXT_HEIGHT,
			mScreenPosX + contentWidth,
			mScreenPosY + TOTAL_HEIGHT
		);

		float textX = mScreenPosX + TITLE_LEFT_EDGE_MARGIN;
		float arrowZoneWidth = 0;
		if (mIsParent) {
			textX += EXPAND_ARROW_FRAME_WIDTH;
			textX += ARROW_TITLE_MARGIN;
			arrowZoneWidth = EXPAND_ARROW_FRAME_WIDTH;
		}

		// When the text fits inside the bar, it is clamped to stay on screen. Take a 150px
		// non-parent title on a bar spanning -100..300: textX starts at -95 and is raised to 5 by
		// max, which min leaves at 5. On a bar spanning -300..100, max gives 5 and min lowers it
		// to -50, so the text ends flush with the bar's right end.
		if (textX + mNameLayout.getWidth() + mCardsLayout.getWidth() < mScreenPosX + mBarScreenRect.width()) {
			textX = Math.max(textX, mIsParent ? TITLE_LEFT_EDGE_MARGIN + arrowZoneWidth + ARROW_TITLE_MARGIN : TITLE_LEFT_EDGE_MARGIN);
			textX =
				Math.min(
					textX,
					mScreenPosX + mBarScreenRect.width() - mNameLayout.getWidth() - mCardsLayout.getWidth()
				);
		}

		mNameScreenRect.set(
			textX,
			mScreenPosY + TEXT_TOP_PADDING,
			textX + mNameLayout.getWidth() + mCardsLayout.getWidth(),
			mScreenPosY + TOTAL_TEXT_HEIGHT
		);

		// The arrow frame sits just left of the title, separated by ARROW_TITLE_MARGIN. For
		// non-parent rows it has zero width.
		mExpandArrowScreenRect.set(
			mNameScreenRect.left - arrowZoneWidth - ARROW_TITLE_MARGIN,
			mNameScreenRect.top,
			mNameScreenRect.left - ARROW_TITLE_MARGIN,
			mNameScreenRect.bottom
		);

		// Covers the title when it runs past the bar's right end; culling and hit-testing read
		// this width.
		mScreenTotalWidth = Math.max(mBarScreenRect.width(), mNameScreenRect.right - mScreenPosX);
	}
}
