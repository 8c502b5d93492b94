/*
 * Maps a window of content coordinates onto a pixel rectangle on screen; for TimeLine, x is in
 * epoch milliseconds. The vertical edges stay within 0 and mMaxBottom by shifting the window while
 * keeping its height, but the horizontal edges are unbounded. Each public mutator except
 * setScreenViewRect calls the listener once after changing the window, so drawing can follow.
 */
package com.telrirex.octopi.ui.plan.chart.components;

import android.graphics.Rect;

public class Viewport {

	/**
	 * All conversions scale by this rectangle's width and height, so they depend on its being set
	 * through setScreenViewRect.
	 */
	public Rect mScreenViewRect = new Rect();
	private final double mMinTop = 0;
	private final ViewportListener mListener;
	private double mBottom;
	private double mLeft;
	private double mMaxBottom = Double.MAX_VALUE;
	private double mRight;
	private double mTop;

	public Viewport(ViewportListener listener) {
		mListener = listener;
	}

	/**
	 * If bottom passes mMaxBottom, the window shifts up by the excess and keeps its height: top
	 * 80, bottom 120 and max 100 give top 60 and bottom 100.
	 */
	private void setBottom(double bottom) {
		mBottom = bottom;

		if (mBottom > mMaxBottom) {
			mTop = mTop - (mBottom - mMaxBottom);
			mBottom = mMaxBottom;
		}
	}

	private void setLeft(double left) {
		mLeft = left;
	}

	private void setRight(double right) {
		mRight = right;
	}

	/**
	 * A top below 0 moves bottom down by the same deficit, keeping the height.
	 */
	private void setTop(double top) {
		mTop = top;

		if (mTop < mMinTop) {
			mBottom = mBottom + (mMinTop - mTop);
			mTop = mMinTop;
		}
	}

	public double getCenterX() {
		return mLeft + (getWidth() / 2);
	}

	public double getCenterY() {
		return mBottom - (getHeight() / 2);
	}

	public double getHeight() {
		return mBottom - mTop;
	}

	public double getLeft() {
		return mLeft;
	}

	public double getMaxBottom() {
		return mMaxBottom;
	}

	public double getRight() {
		return mRight;
	}

	public double getTop() {
		return mTop;
	}

	public double getWidth() {
		return mRight - mLeft;
	}

	public boolean isRectOnScreen(float left, float top, float right, float bottom) {
		return mScreenViewRect.intersects((int) left, (int) top, (int) right, (int) bottom);
	}

	/**
	 * The vertical move stops flush at a bound with the height kept, while the horizontal move is
	 * always applied; top 5 with yDiff -10 gives top 0 and bottom raised by 5.
	 */
	public void pan(double xDiff, double yDiff) {

		if (mTop + yDiff < mMinTop) {
			mBottom = mBottom + (mMinTop - mTop);
			mTop = mMinTop;
		} else if (mBottom + yDiff > mMaxBottom) {
			mTop = mTop + (mMaxBottom - mBottom);
			mBottom = mMaxBottom;
		} else {
			mTop = mTop + yDiff;
			mBottom = mBottom + yDiff;
		}

		mLeft = mLeft + xDiff;
		mRight = mRight + xDiff;

		mListener.onViewportUpdated();
	}

	public void setCenterX(double x) {

		final double width = getWidth();

		// Left is set before right, because right is computed from the new mLeft.
		setLeft(x - width / 2);
		setRight(mLeft + width);

		mListener.onViewportUpdated();
	}

	public void setCenterY(double y) {

		final double height = getHeight();

		// setTop may clamp mTop, and bottom is then built from the clamped value.
		setTop(y - height / 2);
		setBottom(mTop + height);

		mListener.onViewportUpdated();
	}

	public void setMaxBottom(double maxBottom) {
		setViewPort(mLeft, mTop, getWidth(), getHeight(), maxBottom);
	}

	public void setPanLeft(double left) {
		final double width = getWidth();

		mLeft = left;
		mRight = mLeft + width;

		mListener.onViewportUpdated();
	}

	/**
	 * Takes a size, not edges, and turns w and h into right and bottom.
	 */
	public void setScreenViewRect(int left, int top, int w, int h) {
		mScreenViewRect.set(left, top, w + left, h + top);
	}

	public void setViewPort(double left, double top, double width, double height, double maxBottom) {

		// Stored first, because setBottom clamps against it.
		mMaxBottom = maxBottom;

		setLeft(left);
		setTop(top);

		double right = mLeft + width;
		setRight(right);

		double bottom = mTop + height;
		setBottom(bottom);

		mListener.onViewportUpdated();
	}

	/**
	 * Resizes symmetrically around the centre: going from width 100 to 120 moves each edge out by
	 * 10.
	 */
	public void setWidth(double width) {
		final double widthDiff = width - getWidth();

		setLeft(mLeft - widthDiff / 2);
		setRight(mRight + widthDiff / 2);

		mListener.onViewportUpdated();
	}

	/**
	 * The ratio is content units per screen pixel.
	 */
	public double toContentViewDx(double value) {
		double ratio = getWidth() / mScreenViewRect.width();
		return value * ratio;
	}

	public double toContentViewDy(double y) {
		double ratio = getHeight() / mScreenViewRect.height();
		return y * ratio;
	}

	public double toContentViewX(double x) {
		double ratio = getWidth() / mScreenViewRect.width();
		return mLeft + x * ratio;
	}

	public float toScreenViewHeight(double height) {
		return (float) (height * (mScreenViewRect.height() / getHeight()));
	}

	public float toScreenViewWidth(double width) {
		return (float) (width * (mScreenViewRect.width() / getWidth()));
	}

	public float toScreenViewX(double x) {
		return (float) (mScreenViewRect.left + (x - mLeft) * (mScreenViewRect.width() / getWidth()));
	}

	public float toScreenViewY(double y) {
		return (float) mScreenViewRect.top + (float) ((y - mTop) * (mScreenViewRect.height() / getHeight()));
	}

	/**
	 * Multiplies the width by zoom and keeps the content under focusX fixed; with left 0, width
	 * 100, a 100px screen, focusX 25 and zoom 0.5, newLeft is 12.5 and content 25 stays at the
	 * same pixel.
	 */
	public void zoom(double zoom, float focusX) {

		final double newWidth = getWidth() * zoom;
		final double distanceDiff = getWidth() - newWidth;

		double focalPoint = (toContentViewX(focusX) - mLeft) / getWidth();

		double newLeft = mLeft + distanceDiff * focalPoint;

		setViewPort(newLeft, mTop, newWidth, getHeight(), mMaxBottom);
	}

	public interface ViewportListener {
		void onViewportUpdated();
	}
}
