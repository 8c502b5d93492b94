/*
 * Inflates or wraps the main screen, whose root is a swipe-refresh layout holding an app bar,
 * collapsing toolbar, tabs, a ViewPager, an environment row and a floating-button layer. bind
 * resolves each child by ID in a fixed order. For two containers it locates the view and hands it
 * to CommentBarBinding.bind or InlineEditToolbarBinding.bind, storing the returned binding instead
 * of the view. The first absent ID ends binding with a NullPointerException naming it, and any
 * exception thrown by a nested bind passes through unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

public final class MainScreenBinding {
  private final PPSwipeRefreshLayout rootView;

  public final AppBarLayout appbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding built from the view with ID content; reach its views through this object
   * rather than by casting.
   */
  public final CommentBarBinding content;

  public final LinearLayout environmentLayout;

  public final ImageView image;

  public final TextView text;

  public final TextViewDrawableSize textEnvironment;

  public final PPFloatingActionButton fabMini;

  public final FrameLayout fabLayout;

  /**
   * Holds an InlineEditToolbarBinding built from the view with ID comment_bar_container, while
   * content holds the CommentBarBinding.
   */
  public final InlineEditToolbarBinding commentBarContainer;

  /**
   * Same instance as rootView; bind takes it from the root without a lookup.
   */
  public final PPSwipeRefreshLayout container;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  private MainScreenBinding(PPSwipeRefreshLayout rootView,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      CommentBarBinding content, LinearLayout environmentLayout,
      ImageView image, TextView text,
      TextViewDrawableSize textEnvironment,
      PPFloatingActionButton fabMini, FrameLayout fabLayout,
      InlineEditToolbarBinding commentBarContainer, PPSwipeRefreshLayout container,
      TabLayout tabs, Toolbar toolbar, ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.environmentLayout = environmentLayout;
    this.image = image;
    this.text = text;
    this.textEnvironment = textEnvironment;
    this.fabMini = fabMini;
    this.fabLayout = fabLayout;
    this.commentBarContainer = commentBarContainer;
    this.container = container;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public PPSwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static MainScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates main_screen detached, adds it to parent when asked, then binds. A failed bind
    // therefore leaves the root attached and returns no binding.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewFinder.findChild(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChild(rootView, R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      // Fetched as a plain View because only the nested binding needs its concrete type. The null
      // check still uses this ID, so an absent container is reported as content before any nested
      // bind runs.
      View content = ViewFinder.findChild(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A failure inside it therefore surfaces
      // first, even if later children such as environment_layout are also absent.
      CommentBarBinding binding_content = CommentBarBinding.bind(content);

      id = R.id.environment_layout;
      LinearLayout environmentLayout = (LinearLayout) ViewFinder.findChild(rootView, R.id.environment_layout);
      if (environmentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findChild(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewFinder.findChild(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_environment;
      TextViewDrawableSize textEnvironment = (TextViewDrawableSize) ViewFinder.findChild(rootView, R.id.text_environment);
      if (textEnvironment == null) {
        break missingId;
      }

      id = R.id.fab_mini;
      PPFloatingActionButton fabMini = (PPFloatingActionButton) ViewFinder.findChild(rootView, R.id.fab_mini);
      if (fabMini == null) {
        break missingId;
      }

      id = R.id.fab_layout;
      FrameLayout fabLayout = (FrameLayout) ViewFinder.findChild(rootView, R.id.fab_layout);
      if (fabLayout == null) {
        break missingId;
      }

      id = R.id.comment_bar_container;
      View commentBarContainer = ViewFinder.findChild(rootView, R.id.comment_bar_container);
      if (commentBarContainer == null) {
        break missingId;
      }
      InlineEditToolbarBinding binding_commentBarContainer = InlineEditToolbarBinding.bind(commentBarContainer);

      // The root serves as container without a lookup, so it is never null-checked. If the root is
      // another type, ClassCastException arises here, after the earlier children have passed.
      PPSwipeRefreshLayout container = (PPSwipeRefreshLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewFinder.findChild(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChild(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewFinder.findChild(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new MainScreenBinding((PPSwipeRefreshLayout) rootView, appbar, collapsingToolbar, binding_content, environmentLayout, image, text, textEnvironment, fabMini, fabLayout, binding_commentBarContainer, container, tabs, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
