/*
 * Paints the Gantt chart's time axis: a header strip of date labels, and behind the rows the
 * vertical grid lines, weekend bands, a shaded past region and a dashed marker at the current
 * time. Every walk starts at a point before the viewport's left edge, steps forward one boundary
 * at a time and turns each boundary's milliseconds into a screen x through Viewport, stopping once
 * it passes the right edge. The calculateNext helpers leave their result in the shared mDate, and
 * the caller reads it before the next step, while one TextPaint is recoloured for every fill and
 * label. The zoom level picks which boundaries and labels are drawn; drawBackground and drawTopBar
 * are the entry points.
 */
package com.telrirex.octopi.ui.plan.chart.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.plan.chart.GanttView;

import app.support.ViewUtils;

import utils.ResourceUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.MutableDateTime;

public class TimeLine {

	/**
	 * Height of the header strip; the label boxes of WEEK_HEIGHT are centred vertically inside it,
	 * and the today marker circles sit on its bottom edge.
	 */
	private static final int TIME_LINE_HEIGHT = ViewUtils.dpToPx(34);
	private static final int WEEK_WIDTH = ViewUtils.dpToPx(47);
	private static final int WEEK_HEIGHT = ViewUtils.dpToPx(25);
	private static final int WEEK_ROUNDED_CORNERS = ViewUtils.dpToPx(1);
	private static final int TEXT_COLOR = PPApplication.getAppColor(R.color.textColorLight);
	private static final int TEXT_SIZE = ResourceUtils.getDimensionPixelSize(R.dimen.textSizeSmall);
	private static final int GRAY_BACKGROUND_COLOR = PPApplication.getAppColor(R.color.supernova);
	private static final int TIME_LINE_BORDER_COLOR = PPApplication.getAppColor(R.color.whisperLight);
	private static final int TIME_LINE_COLOR_LIGHT = PPApplication.getAppColor(R.color.whisper);
	private static final int TIME_LINE_COLOR_DARK = PPApplication.getAppColor(R.color.fogGray);
	private static final int BEFORE_TODAY_BACKGROUND_COLOR = ResourceUtils.getColor(R.color.alabaster);

	/**
	 * Lookback spans that make each walk begin early enough for its first boundary to fall at or
	 * before the left edge; 31 days is longer than any month.
	 */
	private static final int DAYS_IN_MONTH = 31;
	private static final int DAYS_IN_QUARTER = 90;

	private GanttView.ZoomLevel mZoomLevel;

	/**
	 * Label strings and measured text widths are cached under int keys built from the date, so
	 * that redrawing a frame neither reformats nor remeasures the same label.
	 */
	private final SparseArray<String> mWeekTextCache = new SparseArray<>();
	private final SparseArray<Float> mWeekTextWidthCache = new SparseArray<>();
	private final SparseArray<String> mMonthTextCache = new SparseArray<>();
	private final SparseArray<String> mQuarterTextCache = new SparseArray<>();
	private final SparseArray<String> mYearTextCache = new SparseArray<>();
	private final SparseArray<Float> mYearTextWidthCache = new SparseArray<>();

	private final String mWeekText;

	private final TextPaint mPaint;
	private final Paint.FontMetrics mFontMetric;
	private final Paint mTodayPaint;
	private final Path mTodayPath;
	private final PlanDateTime mDate;
	/**
	 * Upper-case short month names for months 1 to 12, filled once in the constructor.
	 */
	private final SparseArray<String> mMonthStringMap = new SparseArray<>();
	/**
	 * Quarter label templates keyed by each quarter's first month (1, 4, 7, 10); escaping as %%s
	 * in the first format pass leaves a %s slot for the year.
	 */
	private final SparseArray<String> mQuarterStringMap = new SparseArray<>();

	public TimeLine(GanttView.ZoomLevel zoomLevel) {
		mZoomLevel = zoomLevel;
		mTodayPath = new Path();
		mDate = new PlanDateTime();
		// Holds one %s slot for the week number, filled in drawTitle.
		mWeekText = PPApplication.getApp().getString(R.string.week).toUpperCase() + " %s";

		mPaint = new TextPaint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(TEXT_SIZE);

		Typeface font = ResourcesCompat.getFont(PPApplication.getApp(), R.font.roboto);
		mPaint.setTypeface(font);

		mTodayPaint = new Paint();
		mTodayPaint.setAntiAlias(true);
		mTodayPaint.setStrokeWidth(ViewUtils.dpToPx(2));
		mTodayPaint.setStyle(Paint.Style.STROKE);
		// Dash pattern of 2dp drawn and 4dp skipped, starting at phase 0.
		float[] interval = new float[2];
		interval[0] = ViewUtils.dpToPx(2);
		interval[1] = ViewUtils.dpToPx(4);
		mTodayPaint.setPathEffect(new DashPathEffect(interval, 0));
		mTodayPaint.setColor(PPApplication.getAppColor(R.color.harley));

		// Metrics are read only after the size and typeface are set, so the vertical centring in
		// drawTitle matches the text actually drawn.
		mFontMetric = mPaint.getFontMetrics();

		// mDate serves as scratch here; each walk later overwrites it with its own millis.
		for (int i = 1; i <= 12; i++) {
			mDate.setMonthOfYear(i);
			mMonthStringMap.put(i, mDate.toString("MMM").toUpperCase());
		}

		mQuarterStringMap.put(1, String.format(Locale.US, "%s - %s %%s", mMonthStringMap.get(1), mMonthStringMap.get(3)));
		mQuarterStringMap.put(4, String.format(Locale.US, "%s - %s %%s", mMonthStringMap.get(4), mMonthStringMap.get(6)));
		mQuarterStringMap.put(7, String.format(Locale.US, "%s - %s %%s", mMonthStringMap.get(7), mMonthStringMap.get(9)));
		mQuarterStringMap.put(10, String.format(Locale.US, "%s - %s %%s", mMonthStringMap.get(10), mMonthStringMap.get(12)));
	}

	/**
	 * Yields midnight of the following day; for example, 14:30 on the 5th gives 00:00 on the 6th.
	 */
	private void calculateNextDay(long currentDay) {
		mDate.setMillis(currentDay);
		mDate.addDays(1);
		mDate.setMillisOfDay(0);
	}

	/**
	 * Yields midnight on the first day of the following month; for example, the 20th of January
	 * gives the 1st of February.
	 */
	private void calculateNextMonth(long currentMonth) {
		mDate.setMillis(currentMonth);
		mDate.addMonths(1);
		mDate.setDayOfMonth(1);
		mDate.setMillisOfDay(0);
	}

	private void calculateNextQuarter(long currentQuarter) {
		mDate.setMillis(currentQuarter);
		int currentMonth = mDate.getMonthOfYear();
		// Integer division maps a month to its quarter's first month: for month 5, ((5-1)/3)*3+1 =
		// 4.
		int firstMonthOfQuarter = (((currentMonth - 1) / 3) * 3) + 1;
		int nextQuarterMonth = firstMonthOfQuarter + 3;
		int year = mDate.getYear();

		// Wrap into the first quarter of the following year
		if (nextQuarterMonth > 12) {
			// Only quarters starting in October reach this branch, and 13 % 12 = 1 gives January
			// of the next year.
			nextQuarterMonth = nextQuarterMonth % 12;
			year++;
		}

		mDate.setDateTime(year, nextQuarterMonth, 1, 0, 0, 0, 0);

	}

	/**
	 * Moves ahead one week, then to Saturday (day 6) at midnight, which starts a two-day weekend
	 * band; each call therefore advances exactly one week.
	 */
	private void calculateNextSaturday(long currentMonday) {
		mDate.setMillis(currentMonday);
		mDate.addWeeks(1);
		mDate.setDayOfWeek(6);
		mDate.setMillisOfDay(0);
	}

	/**
	 * Yields Monday midnight of the following week.
	 */
	private void calculateNextWeek(long currentWeek) {
		mDate.setMillis(currentWeek);
		mDate.addWeeks(1);
		mDate.setDayOfWeek(1);
		mDate.setMillisOfDay(0);
	}

	/**
	 * Yields midnight on the first of January of the following year.
	 */
	private void calculateNextYear(long currentYear) {
		mDate.setMillis(currentYear);
		mDate.addYears(1);
		mDate.setDayOfYear(1);
		mDate.setMillisOfDay(0);
	}

	private void drawBackgroundDayLines(Canvas canvas, Viewport viewport) {

		// With the left edge at 14:30 on the 5th, the start is 14:30 on the 4th, and the first
		// boundary is 00:00 on the 5th, at or before the edge.
		long currentDay = (long)viewport.getLeft() - TimeUnit.DAYS.toMillis(1);

		// The boundary computed in the last pass can lie past the right edge and is still drawn;
		// the loop ends once a drawn boundary reaches that edge.
		while (currentDay < viewport.getRight()) {

			calculateNextDay(currentDay);

			// Monday lines use the darker colour to mark week starts.
			mPaint.setColor(mDate.getDayOfWeek() == 1 ? TIME_LINE_COLOR_DARK : GRAY_BACKGROUND_COLOR);

			float startX = viewport.toScreenViewX(mDate.getMillis());

			canvas.drawRect(startX, 0, startX + ViewUtils.dpToPx(1), viewport.mScreenViewRect.bottom, mPaint);

			currentDay = mDate.getMillis();
		}
	}

	private void drawBackgroundMonthLines(Canvas canvas, Viewport viewport) {

		long currentMonth = (long)viewport.getLeft() - TimeUnit.DAYS.toMillis(DAYS_IN_MONTH);

		while (currentMonth < viewport.getRight()) {

			calculateNextMonth(currentMonth);

			// At MONTH zoom every month line is dark; otherwise only months where (m-1) % 3 == 0,
			// namely 1, 4, 7 and 10, are dark, marking quarter starts.
			boolean activeMonth = mZoomLevel == GanttView.ZoomLevel.MONTH || (mDate.getMonthOfYear() - 1) % 3 == 0;

			mPaint.setColor(activeMonth ? TIME_LINE_COLOR_DARK : GRAY_BACKGROUND_COLOR);

			float startX = viewport.toScreenViewX(mDate.getMillis());

			canvas.drawRect(startX, 0, startX + ViewUtils.dpToPx(1), viewport.mScreenViewRect.bottom, mPaint);

			currentMonth = mDate.getMillis();
		}
	}

	private void drawBackgroundQuarterLines(Canvas canvas, Viewport viewport) {

		long currentQuarter = (long)viewport.getLeft() - TimeUnit.DAYS.toMillis(DAYS_IN_QUARTER);

		while (currentQuarter < viewport.getRight()) {

			calculateNextQuarter(currentQuarter);

			// The line at each year's January quarter is dark, and the lines at the other quarters
			// are light.
			mPaint.setColor(mDate.getMonthOfYear() == 1 ? TIME_LINE_COLOR_DARK : GRAY_BACKGROUND_COLOR);

			float startX = viewport.toScreenViewX(mDate.getMillis());

			canvas.drawRect(startX, 0, startX + ViewUtils.dpToPx(1), viewport.mScreenViewRect.bottom, mPaint);

			currentQuarter = mDate.getMillis();
		}
	}

	private void drawBackgroundTodayLine(Canvas canvas, Viewport viewport) {

		float currentDayStartX = viewport.toScreenViewX(System.currentTimeMillis());

		// Resetting the path stops the previous frame's segment from being drawn again.
		mTodayPath.reset();
		mTodayPath.moveTo(currentDayStartX, 0);
		mTodayPath.lineTo(currentDayStartX, viewport.mScreenViewRect.bottom);

		canvas.drawPath(mTodayPath, mTodayPaint);
	}

	private void drawBackgroundWeekendLines(Canvas canvas, Viewport viewport) {

		mPaint.setColor(TIME_LINE_COLOR_LIGHT);

		long currentMonday = (long)viewport.getLeft() - TimeUnit.DAYS.toMillis(DAYS_IN_MONTH);

		while (currentMonday < viewport.getRight()) {

			calculateNextSaturday(currentMonday);

			// Depends only on the current scale, so every band in one frame has the same width.
			float width = viewport.toScreenViewWidth(TimeUnit.DAYS.toMillis(2));
			float startX = viewport.toScreenViewX(mDate.getMillis());

			canvas.drawRect(startX, 0, startX + width, viewport.mScreenViewRect.bottom, mPaint);

			currentMonday = mDate.getMillis();
		}
	}

	/**
	 * Called after the grid lines and bands, so this fill paints over them across the past region.
	 */
	private void drawBeforeTodayBackground(Canvas canvas, Viewport viewport) {

		float todayStartX = viewport.toScreenViewX(System.currentTimeMillis());

		mPaint.setColor(BEFORE_TODAY_BACKGROUND_COLOR);
		canvas.drawRect(0, 0, todayStartX, viewport.mScreenViewRect.bottom, mPaint);
	}

	private void drawTitle(Canvas canvas, float startX, MutableDateTime date) {

		mPaint.setColor(GRAY_BACKGROUND_COLOR);

		// Splits the space left around the label box evenly above and below it, using integer
		// pixel division.
		float top = (TIME_LINE_HEIGHT - WEEK_HEIGHT) / 2;

		canvas.drawRoundRect(startX, top, startX + WEEK_WIDTH, top + WEEK_HEIGHT, WEEK_ROUNDED_CORNERS, WEEK_ROUNDED_CORNERS, mPaint);

		mPaint.setColor(TEXT_COLOR);

		String text;
		float textWidth;

		// YEAR zoom labels the box with the year; all other zooms label it with the ISO week
		// number.
		if (mZoomLevel == GanttView.ZoomLevel.YEAR) {
			int key = date.getYear();
			text = mYearTextCache.get(key);
			if (text == null) {
				text = String.valueOf(date.getYear());
				mYearTextCache.put(key, text);
			}

			Float width = mYearTextWidthCache.get(key);
			if (width == null) {
				width = mPaint.measureText(text);
				mYearTextWidthCache.put(key, width);
			}
			textWidth = width;
		} else {
			// Keyed by week number alone, because the text depends on nothing else.
			int key = date.getWeekOfWeekyear();
			text = mWeekTextCache.get(key);
			if (text == null) {
				text = String.format(Locale.US, mWeekText, date.getWeekOfWeekyear());
				mWeekTextCache.put(key, text);
			}

			Float width = mWeekTextWidthCache.get(key);
			if (width == null) {
				width = mPaint.measureText(text);
				mWeekTextWidthCache.put(key, width);
			}
			textWidth = width;
		}

		// Centres the text horizontally; text wider than WEEK_WIDTH overhangs both sides equally.
		float weekTextLeft = startX + (WEEK_WIDTH - textWidth) / 2.0f;

		// The baseline is the box top plus half the spare height, minus fontMetric.top, which is
		// negative, to move from the top of the text to its baseline.
		float topTwoDigits = top + (WEEK_HEIGHT - (mFontMetric.bottom - mFontMetric.top)) / 2.0f - mFontMetric.top;

		if (mZoomLevel == GanttView.ZoomLevel.YEAR) {
			canvas.drawText(String.valueOf(date.getYear()), weekTextLeft, topTwoDigits, mPaint);
		} else {
			canvas.drawText(text, weekTextLeft, topTwoDigits, mPaint);
		}

		String secondaryText = null;

		switch (mZoomLevel) {
			case WEEK: {
				// Key is day*100+month, so the 5th of March gives 503; months stay below 100,
				// which keeps keys distinct.
				int key = date.getDayOfMonth() * 100 + date.getMonthOfYear();
				secondaryText = mMonthTextCache.get(key);
				if (secondaryText == null) {
					secondaryText = date.toString("d MMM").toUpperCase();
					mMonthTextCache.put(key, secondaryText);
				}
				break;
			}
			case MONTH: {
				// Key is month*10000+year, which keeps the month and year apart while the year is
				// below 10000.
				int key = date.getMonthOfYear() * 10000 + date.getYear();
				secondaryText = mQuarterTextCache.get(key);
				if (secondaryText == null) {
					secondaryText = String.format(Locale.US, mMonthStringMap.get(date.getMonthOfYear()) + " %s", date.getYear());
					mQuarterTextCache.put(key, secondaryText);
				}
				break;
			}
			// In drawTopBar, QUARTER dates come from calculateNextQuarter, so the month is always
			// 1, 4, 7 or 10, each of which has a template.
			case QUARTER: {
				int key = date.getMonthOfYear() * 10000 + date.getYear();
				secondaryText = mYearTextCache.get(key);
				if (secondaryText == null) {
					secondaryText = String.format(Locale.US, mQuarterStringMap.get(date.getMonthOfYear()), date.getYear());
					mYearTextCache.put(key, secondaryText);
				}
			}
		}

		// YEAR zoom sets no secondary text, so only the boxed year is drawn.
		if (secondaryText != null) {
			canvas.drawText(secondaryText, startX + WEEK_WIDTH + ViewUtils.dpToPx(10), topTwoDigits, mPaint);
		}
	}

	public static float getHeight() {
		return TIME_LINE_HEIGHT;
	}

	/**
	 * Zoom-specific lines come first, then the past shading, then the dashed today line on top.
	 */
	public void drawBackground(Canvas canvas, Viewport viewport) {

		switch (mZoomLevel) {
			case QUARTER:
				drawBackgroundMonthLines(canvas, viewport);
				break;
			case MONTH:
				drawBackgroundWeekendLines(canvas, viewport);
				drawBackgroundMonthLines(canvas, viewport);
				break;
			case YEAR:
				drawBackgroundQuarterLines(canvas, viewport);
				break;
			case WEEK:
				drawBackgroundWeekendLines(canvas, viewport);
				drawBackgroundDayLines(canvas, viewport);
				break;
		}

		drawBeforeTodayBackground(canvas, viewport);
		drawBackgroundTodayLine(canvas, viewport);
	}

	public void drawTopBar(Canvas canvas, Viewport viewport) {

		mPaint.setColor(Color.WHITE);

		canvas.drawRect(0, 0, viewport.mScreenViewRect.right, TIME_LINE_HEIGHT, mPaint);

		mPaint.setColor(TIME_LINE_BORDER_COLOR);

		canvas.drawRect(0, TIME_LINE_HEIGHT - ViewUtils.dpToPx(1), viewport.mScreenViewRect.right, TIME_LINE_HEIGHT, mPaint);

		// A start 93 days back means that at quarter, month and week zoom the first label starts
		// at or before the left edge, because no quarter is longer than 92 days.
		long dateToDraw = (long)viewport.getLeft() - TimeUnit.DAYS.toMillis(DAYS_IN_QUARTER + 3);

		while (dateToDraw < viewport.getRight()) {

			switch (mZoomLevel) {
				case QUARTER:
					calculateNextQuarter(dateToDraw);
					break;
				case MONTH:
					calculateNextMonth(dateToDraw);
					break;
				case YEAR:
					calculateNextYear(dateToDraw);
					break;
				case WEEK:
					calculateNextWeek(dateToDraw);
					break;
			}

			float startX = viewport.toScreenViewX(mDate.getMillis());

			drawTitle(canvas, startX, mDate);

			dateToDraw = mDate.getMillis();
		}

		// The today marker is a stroked ring with a filled dot inside it, sharing mPaint.
		mPaint.setColor(mTodayPaint.getColor());
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ViewUtils.dpToPxFloat(1.5f));

		float todayStartX = viewport.toScreenViewX(System.currentTimeMillis());
		canvas.drawCircle(todayStartX, TIME_LINE_HEIGHT, ViewUtils.dpToPx(7), mPaint);

		// Restoring FILL matters because every other rectangle and label drawn with mPaint relies
		// on fill style.
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(viewport.toScreenViewX(System.currentTimeMillis()), TIME_LINE_HEIGHT, ViewUtils.dpToPx(4), mPaint);
	}

	/**
	 * Takes effect at the next draw call.
	 */
	public void setZoomLevel(GanttView.ZoomLevel newLevel) {
		mZoomLevel = newLevel;
	}
}
