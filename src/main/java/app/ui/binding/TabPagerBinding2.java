/*
 * Builds or wraps a tabbed screen laid out in a ConstraintLayout: a TabLayout, a ViewPager, a
 * swipe-refresh layout, two floating action buttons and an overlay view. inflate creates it from
 * tab_pager and passes it to bind. bind checks the six children in order and either returns a
 * binding over them or throws with the first missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

import viewutil.ViewFinder;

public final class TabPagerBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPFloatingActionButton addButton;

  @NonNull
  public final PPSwipeRefreshLayout refreshLayout;

  @NonNull
  public final PPFloatingActionButton secondaryButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View overlayView;

  private TabPagerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull PPFloatingActionButton addButton, @NonNull View overlayView,
      @NonNull PPFloatingActionButton secondaryButton,
      @NonNull PPSwipeRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.refreshLayout = refreshLayout;
    this.secondaryButton = secondaryButton;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.overlayView = overlayView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_button;
      PPFloatingActionButton addButton = ViewFinder.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The overlay is found under darken_overlay_view and stored as a plain View. The second
      // button is found under secondary_fab.
      id = R.id.darken_overlay_view;
      View overlayView = ViewFinder.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.secondary_fab;
      PPFloatingActionButton secondaryButton = ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PPSwipeRefreshLayout refreshLayout = ViewFinder.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The constructor puts overlayView second, before secondaryButton, which differs from the
      // field order. Arguments must follow the parameter list.
      return new TabPagerBinding2((ConstraintLayout) rootView, addButton, overlayView,
          secondaryButton, refreshLayout, tabLayout, pager);
    }
    // Example: if tab_layout is missing, the four earlier views are found and id holds
    // tab_layout's ID at the break. pager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
