// Stand-in for the ChipsLayoutManager library, which no registry here serves: the members the
// chip lists call. It lays chips out in rows that wrap at the list's width (HORIZONTAL), or one
// under another (VERTICAL).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private final int orientation;

    private ChipsLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int orientation = HORIZONTAL;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(orientation);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View chip = recycler.getViewForPosition(position);
            addView(chip);
            measureChildWithMargins(chip, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) chip.getLayoutParams();
            int width = getDecoratedMeasuredWidth(chip) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(chip) + params.topMargin + params.bottomMargin;
            if (orientation == HORIZONTAL) {
                // A chip that does not fit starts the next row, unless it is the first of its row.
                if (x + width > right && x > left) {
                    x = left;
                    y += rowHeight;
                    rowHeight = 0;
                }
                layoutDecoratedWithMargins(chip, x, y, x + width, y + height);
                x += width;
                rowHeight = Math.max(rowHeight, height);
            } else {
                layoutDecoratedWithMargins(chip, left, y, left + width, y + height);
                y += height;
            }
        }
    }
}
