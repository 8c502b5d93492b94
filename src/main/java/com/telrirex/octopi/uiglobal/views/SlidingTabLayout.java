/*
 * Scrollable tab row for a ViewPager. setViewPager fills a SlidingTabStrip with one view per
 * adapter page and installs a listener that reports pager movement to the strip and scrolls this
 * view. The current tab thus stays in sight. Every tab shares one click listener, which maps the
 * tapped view back to its index and moves the pager there. Tab layout resources and
 * distributeEvenly are read only while tabs are built, so they must be set before setViewPager.
 */
package com.telrirex.octopi.uiglobal.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrirex.octopi.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * </p>
 * <p>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 * </p>
 * <p>
 * The views used as tabs can be customized by calling
 * {@link #setTabViewResources(int, int)}, providing the layout ID of your custom layout.
 * </p>
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private boolean distributeEvenly;
    /**
     * Outside listener; this class takes the pager's own listener slot, so callers register here
     * and get each event forwarded.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int tabViewResId;
    private int tabViewTextResId;
    /**
     * 24 dp in pixels, e.g. 48 px at density 2, subtracted from the scroll position so part of the
     * previous tab stays visible.
     */
    private final int tabScrollOffset;
    private final SparseArray<String> tabContentDescriptions = new SparseArray();
    private final SlidingTabStrip tabStrip;
    private ViewPager viewPager;

    public interface TabColorizer {
        int getDividerColor(int i);

        int getIndicatorColor(int i);
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state reported by the pager; onPageSelected checks it for idle (0).
         */
        private int scrollState;

        private InternalPageChangeListener() {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            // Out-of-range positions are dropped entirely, including the forward to the outside
            // listener.
            if (tabCount != 0 && position >= 0 && position < tabCount) {
                tabStrip.onViewPagerPageChanged(position, positionOffset);
                View selectedTitle = tabStrip.getChildAt(position);
                // The scroll follows the drag in proportion to the current tab's width: a 200 px
                // tab at offset 0.5 scrolls 100 px past its left edge.
                scrollToTab(position, selectedTitle != null ? (int) (((float) selectedTitle.getWidth()) * positionOffset) : 0);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        public void onPageSelected(int position) {
            // Only when idle, for example after setCurrentItem without a drag, does selection snap
            // the indicator and scroll; during a drag onPageScrolled already tracks the movement.
            if (this.scrollState == 0) {
                tabStrip.onViewPagerPageChanged(position, 0.0f);
                scrollToTab(position, 0);
            }
            int i = 0;
            while (i < tabStrip.getChildCount()) {
                // Marks only the tab at position as selected and clears the rest.
                tabStrip.getChildAt(i).setSelected(position == i);
                i++;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        private TabClickListener() {
        }

        /**
         * Finds the tapped tab by identity among the strip's children and smooth-scrolls the pager
         * there; a view not in the strip does nothing.
         */
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i, true);
                    return;
                }
            }
        }
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to this view's width when the tabs are narrower, which
        // the even distribution depends on.
        setFillViewport(true);
        this.tabScrollOffset = (int) (getResources().getDisplayMetrics().density * 24.0f);
        this.tabStrip = new SlidingTabStrip(context);
        addView(this.tabStrip, -1, -2);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so a repeated call, or one with null, never leaves stale
        // tabs.
        this.tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Replaces any listener already on the pager; outside code should use
            // setOnPageChangeListener on this class instead.
            viewPager.setOnPageChangeListener(new InternalPageChangeListener());
            populateTabs();
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setSelectedIndicatorColors(int... colors) {
        this.tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        this.tabStrip.setDividerColors(colors);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setCustomIndicator(Bitmap bitmap) {
        this.tabStrip.setCustomIndicator(bitmap);
    }

    public void setTabViewResources(int tabViewResId, int tabViewTextResId) {
        this.tabViewResId = tabViewResId;
        this.tabViewTextResId = tabViewTextResId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setBottomBorderColor(int color) {
        this.tabStrip.setBottomBorderColor(color);
    }

    public void setBottomBorderVisible(boolean visible) {
        this.tabStrip.setBottomBorderVisible(visible);
        invalidate();
    }

    public void setDividerVisible(boolean visible) {
        this.tabStrip.setDividerVisible(visible);
        invalidate();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.viewPager != null) {
            // Scrolls once attached so that a pager already on another page shows its tab.
            scrollToTab(this.viewPager.getCurrentItem(), 0);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeated after each layout because tab left edges are valid only once the strip has been
        // laid out.
        super.onLayout(changed, l, t, r, b);
        if (this.viewPager != null) {
            scrollToTab(this.viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = this.tabStrip.getChildCount();
        if (tabStripChildCount != 0 && tabIndex >= 0 && tabIndex < tabStripChildCount) {
            View selectedChild = this.tabStrip.getChildAt(tabIndex);
            if (selectedChild != null) {
                // Example: a tab at index 2 with left 300 px and offset 0, at density 2, scrolls
                // to 300 - 48 = 252; the first tab at rest skips the subtraction and scrolls to
                // its own left edge.
                int tx = selectedChild.getLeft() + positionOffset;
                if (tabIndex > 0 || positionOffset > 0) {
                    tx -= this.tabScrollOffset;
                }
                scrollTo(tx, 0);
            }
        }
    }

    /**
     * Requires the pager to have an adapter. A custom layout is used when tabViewResId is set;
     * otherwise a default TextView is built. The title goes to the custom layout's title view, or to
     * a tab that is itself a TextView.
     */
    private void populateTabs() {
        PagerAdapter adapter = this.viewPager.getAdapter();
        TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            if (this.tabViewResId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(this.tabViewResId, this.tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(this.tabViewTextResId);
                ImageView imageView = (ImageView) tabView.findViewById(R.id.tab_image_view);
                if (imageView != null) {
                    // An image with a tint list set also gets that list's default color as a
                    // SRC_IN color filter.
                    ColorStateList colorStateList = imageView.getImageTintList();
                    if (colorStateList != null) {
                        imageView.setColorFilter(colorStateList.getDefaultColor(), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            } else if (tabView instanceof TextView) {
                ((TextView) tabView).setText(adapter.getPageTitle(i));
            }
            if (this.distributeEvenly) {
                // Zero width with weight 1 splits the strip's width equally; the cast needs
                // LinearLayout params on the tab view.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1.0f;
            }
            tabView.setOnClickListener(tabClickListener);
            // A description stored for this index, if any, becomes the tab's content description.
            String desc = this.tabContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }
            this.tabStrip.addView(tabView);
            // The tab for the pager's current page starts selected; later changes come from
            // onPageSelected.
            if (i == this.viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Fallback tab: one bold, all-caps line, ellipsized at the end, with the theme's selectable
     * background and 16 dp padding on each side (32 px at density 2). It is protected so
     * subclasses can supply another default.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(17);
        textView.setTextSize(2, 12.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        int padding = (int) (getResources().getDisplayMetrics().density * 16.0f);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
