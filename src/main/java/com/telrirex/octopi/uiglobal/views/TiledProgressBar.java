/*
 * Shows a total count as a row of tiles, plus a second row sized to the progress count, and
 * switches to a compact icon-and-numbers layout when the total row would be wider than the view.
 * Each setter stores its value and calls updateTiles. That method sizes both rows from the tile
 * drawable's intrinsic size, tints them, writes both labels and then picks the layout. onMeasure
 * repeats that choice after each measure. Child views are bound in onFinishInflate, and nothing is
 * sized until setTileResources supplies a tile drawable.
 */
package com.telrirex.octopi.uiglobal.views;

import app.ui.binding.TiledProgressBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TiledProgressBar extends FrameLayout {
    private ImageView badgeImage;
    private View bottomDivider;
    private View topDivider;
    private LinearLayout actionLayout;
    private TextView progressLabel;
    private TextView titleText;
    private int progress;
    private int progressColor = -65536;
    private ImageView iconImage;
    private int tileWidth;
    private int total;
    private int totalColor = -7829368;

    public TiledProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateTiles() {
        // Without a tile background there is no size to work from, so every setter changes nothing
        // visible until setTileResources runs.
        if (this.bottomDivider.getBackground() != null) {
            this.tileWidth = this.bottomDivider.getBackground().getIntrinsicWidth();
            int tileHeight = this.bottomDivider.getBackground().getIntrinsicHeight();
            // With a 24 px tile, total 10 and progress 3, the total row is 240 px wide and the
            // progress row 72 px; the first label shows 10 - 3 = 7 and the second shows 3.
            this.bottomDivider.getLayoutParams().width = this.tileWidth * this.total;
            this.bottomDivider.getLayoutParams().height = tileHeight;
            this.bottomDivider.getBackground().setColorFilter(this.totalColor, PorterDuff.Mode.SRC_IN);
            this.topDivider.getLayoutParams().width = this.tileWidth * this.progress;
            this.topDivider.getLayoutParams().height = tileHeight;
            this.topDivider.getBackground().setColorFilter(this.progressColor, PorterDuff.Mode.SRC_IN);
            this.titleText.setText(String.valueOf(this.total - this.progress));
            this.badgeImage.setColorFilter(this.totalColor);
            this.progressLabel.setText(String.valueOf(this.progress));
            this.iconImage.setColorFilter(this.progressColor);
            updateVisibility();
            requestLayout();
        }
    }

    private void updateVisibility() {
        // When the total row is wider than the last measured width, both rows are hidden and the
        // action layout with its numbers is shown instead.
        if (this.tileWidth * this.total > getMeasuredWidth()) {
            this.bottomDivider.setVisibility(GONE);
            this.topDivider.setVisibility(GONE);
            this.actionLayout.setVisibility(VISIBLE);
            return;
        }
        this.bottomDivider.setVisibility(VISIBLE);
        this.topDivider.setVisibility(VISIBLE);
        this.actionLayout.setVisibility(GONE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        updateTiles();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        updateTiles();
    }

    public void setTileResources(int totalTileResource, int iconResource) {
        this.bottomDivider.setBackgroundResource(totalTileResource);
        // mutate gives each view its own drawable state, so the two color filters set in
        // updateTiles do not act on each other or on other users of the resource.
        this.bottomDivider.getBackground().mutate();
        this.topDivider.setBackgroundResource(totalTileResource);
        this.topDivider.getBackground().mutate();
        this.badgeImage.setImageResource(iconResource);
        this.iconImage.setImageResource(iconResource);
        updateTiles();
    }

    public void setTotal(int total) {
        this.total = total;
        updateTiles();
    }

    public void setTotalColor(int color) {
        this.totalColor = color;
        updateTiles();
    }

    /**
     * Binds the child views; the setters use them without null checks, so they must be called
     * after inflation.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        TiledProgressBinding binding = TiledProgressBinding.bind(this);
        this.bottomDivider = binding.bottomDivider;
        this.topDivider = binding.topDivider;
        this.actionLayout = binding.actionLayout;
        this.titleText = binding.labelText;
        this.badgeImage = binding.badgeImage;
        this.progressLabel = binding.titleText;
        this.iconImage = binding.iconImage;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is current only here, so the layout choice is redone after each
        // measure.
        updateVisibility();
    }
}
