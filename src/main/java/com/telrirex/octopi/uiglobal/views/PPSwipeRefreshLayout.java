/*
 * Swipe-to-refresh container that blocks the pull gesture while any of three inputs holds. Those
 * inputs are a registered scroll target that can still scroll up, a running drag-and-drop, and an
 * attached app bar that is not at offset 0. Callers supply them through setView, setInDragAndDrop
 * and setAppBarLayout, and canChildScrollUp combines them.
 */
package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.telrirex.octopi.R;

public class PPSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean appBarOffsetNonZero;
    private boolean inDragAndDrop;
    private View scrollTarget;

    public PPSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        configureColors();
    }

    private void configureColors() {
        setColorSchemeResources(R.color.ppBrandPrimary);
        setProgressBackgroundColorSchemeResource(R.color.background_highlighted);

        if (!isInEditMode()) {
            setEnabled(true);
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        appBarOffsetNonZero = verticalOffset != 0;
    }

    @Override
    public boolean canChildScrollUp() {
        // Returning true makes SwipeRefreshLayout treat the gesture as content scrolling and not
        // start a refresh; -1 asks about scrolling toward the top.
        return (scrollTarget != null && scrollTarget.canScrollVertically(-1)) || inDragAndDrop || appBarOffsetNonZero;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        // Each call adds another listener, and none is removed here; the flag is true whenever the
        // app bar is offset from 0, partly or fully collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> onAppBarOffsetChanged(appBarLayout1, verticalOffset));
    }

    public void setInDragAndDrop(boolean inDragAndDrop) {
        this.inDragAndDrop = inDragAndDrop;
    }

    public void setView(View scrollTarget) {
        this.scrollTarget = scrollTarget;
    }
}
