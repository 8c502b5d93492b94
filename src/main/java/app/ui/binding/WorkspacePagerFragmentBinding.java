package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import viewutil.ViewFinder;

/**
 * View binding for {@code workspace_pager_fragment.xml}: the workspace's toolbar with its icon and
 * title, the tabs and pages under a swipe refresh, and the status edit button.
 */
public final class WorkspacePagerFragmentBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final ImageView workspaceIcon;

    public final TextView title;

    public final TabLayout tabs;

    public final PPSwipeRefreshLayout swipeRefreshLayout;

    public final ViewPager pager;

    public final View statusEditButton;

    private WorkspacePagerFragmentBinding(LinearLayout rootView, Toolbar toolbar, ImageView workspaceIcon,
            TextView title, TabLayout tabs, PPSwipeRefreshLayout swipeRefreshLayout, ViewPager pager,
            View statusEditButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.workspaceIcon = workspaceIcon;
        this.title = title;
        this.tabs = tabs;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.pager = pager;
        this.statusEditButton = statusEditButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WorkspacePagerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.workspace_pager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorkspacePagerFragmentBinding bind(View rootView) {
        int[] ids = {R.id.toolbar, R.id.workspace_icon, R.id.title, R.id.tabs, R.id.swipe_refresh_layout,
                R.id.pager, R.id.status_edit_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new WorkspacePagerFragmentBinding((LinearLayout) rootView, (Toolbar) views[0],
                (ImageView) views[1], (TextView) views[2], (TabLayout) views[3],
                (PPSwipeRefreshLayout) views[4], (ViewPager) views[5], views[6]);
    }
}
