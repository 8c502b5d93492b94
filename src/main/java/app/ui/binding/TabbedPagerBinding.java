/*
 * Inflates or wraps the tabbed-pager activity layout: a CoordinatorLayout holding two floating
 * action buttons, a tab strip and a NoSwipeViewPager. bind resolves the four children by ID in
 * order and throws for the first absent one. The root is then cast and stored both as rootView and
 * as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.NoSwipeViewPager;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;

import viewutil.ViewFinder;

public final class TabbedPagerBinding {
  private final CoordinatorLayout rootView;

  public final PPFloatingActionButton fabFull;

  public final PPFloatingActionButton fabMini;

  public final TabLayout tabs;

  public final NoSwipeViewPager viewPager;

  public final CoordinatorLayout root;

  private TabbedPagerBinding(CoordinatorLayout rootView,
      PPFloatingActionButton fabFull, PPFloatingActionButton fabMini,
      TabLayout tabs, NoSwipeViewPager viewPager,
      CoordinatorLayout root) {
    this.rootView = rootView;
    this.fabFull = fabFull;
    this.fabMini = fabMini;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.root = root;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static TabbedPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Binding happens after addView, so a failed lookup throws with the view already attached to
    // parent.
    View root = inflater.inflate(R.layout.activity_tab_with_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabbedPagerBinding bind(View rootView) {
    int id;
    missingId: {
      // These camel-case IDs, fabFull and fabMini, are separate constants from the fab_mini that
      // MainScreenBinding looks up, so they resolve as distinct resources.
      id = R.id.fabFull;
      PPFloatingActionButton fabFull = (PPFloatingActionButton) ViewFinder.findChild(rootView, R.id.fabFull);
      if (fabFull == null) {
        break missingId;
      }

      id = R.id.fabMini;
      PPFloatingActionButton fabMini = (PPFloatingActionButton) ViewFinder.findChild(rootView, R.id.fabMini);
      if (fabMini == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewFinder.findChild(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoSwipeViewPager viewPager = (NoSwipeViewPager) ViewFinder.findChild(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type surfaces as ClassCastException only after
      // all four children exist.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new TabbedPagerBinding((CoordinatorLayout) rootView, fabFull, fabMini, tabs, viewPager, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
