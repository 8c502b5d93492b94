/*
 * Binds the tabbed_pager layout: a LinearLayout root holding a TabLayout, a Toolbar and a
 * ViewPager. bind casts the root first, then checks the three children in order. inflate builds
 * the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class TabbedPagerBinding2 {
    /**
     * Holds the root view itself rather than a looked-up child, so this field and getRoot return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager pager;

    @NonNull
    private final LinearLayout rootView;

    private TabbedPagerBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.container = container;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedPagerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException even when every child exists.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.tabs;
            TabLayout tabs = ViewFinder.findChildViewById(rootView, R.id.tabs);
            // A missing tabs or toolbar reaches the end of the block, and a missing pager breaks
            // out of it. Either way, id names the absent view.
            if (tabs != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewFinder.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.view_pager;
                    ViewPager pager = ViewFinder.findChildViewById(rootView, R.id.view_pager);
                    if (pager != null) {
                        // The root is cast a second time for the root argument; both casts yield
                        // the same object as container.
                        return new TabbedPagerBinding2((LinearLayout) rootView, container, tabs,
                                toolbar, pager);
                    }
                    break missingId;
                }
            }
        }
        // For example, if tabs and the toolbar are found but view_pager is not, the message names
        // R.id.view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabbedPagerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the LinearLayout itself; attaching on request
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
