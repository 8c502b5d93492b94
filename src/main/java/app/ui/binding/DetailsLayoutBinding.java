package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;

/**
 * Typed references for the details_layout layout: the toolbar, header and tabbed pages of a
 * details screen, with its inline edit toolbar, comment bar and button.
 */
public final class DetailsLayoutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView detailsToolbarTitleLeft;

  @NonNull
  public final TextView detailsToolbarTitleRight;

  @NonNull
  public final ImageView detailsToolbarIconLeft;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final PPSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final InlineEditToolbarBinding inlineEditToolbar;

  @NonNull
  public final CommentBarBinding commentBar;

  @NonNull
  public final PPFloatingActionButton fab;

  private DetailsLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull TextView detailsToolbarTitleLeft,
      @NonNull TextView detailsToolbarTitleRight, @NonNull ImageView detailsToolbarIconLeft,
      @NonNull FrameLayout headerContainer, @NonNull TabLayout tabs,
      @NonNull PPSwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout contentContainer,
      @NonNull ViewPager viewPager, @NonNull InlineEditToolbarBinding inlineEditToolbar,
      @NonNull CommentBarBinding commentBar, @NonNull PPFloatingActionButton fab) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.detailsToolbarTitleLeft = detailsToolbarTitleLeft;
    this.detailsToolbarTitleRight = detailsToolbarTitleRight;
    this.detailsToolbarIconLeft = detailsToolbarIconLeft;
    this.headerContainer = headerContainer;
    this.tabs = tabs;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentContainer = contentContainer;
    this.viewPager = viewPager;
    this.inlineEditToolbar = inlineEditToolbar;
    this.commentBar = commentBar;
    this.fab = fab;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.details_toolbar_title_left;
      TextView detailsToolbarTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (detailsToolbarTitleLeft == null) {
        break missingId;
      }

      id = R.id.details_toolbar_title_right;
      TextView detailsToolbarTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (detailsToolbarTitleRight == null) {
        break missingId;
      }

      id = R.id.details_toolbar_icon_left;
      ImageView detailsToolbarIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (detailsToolbarIconLeft == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      PPSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.inline_edit_toolbar;
      View inlineEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inlineEditToolbar == null) {
        break missingId;
      }
      InlineEditToolbarBinding binding_inlineEditToolbar = InlineEditToolbarBinding.bind(inlineEditToolbar);

      id = R.id.comment_bar;
      View commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }
      CommentBarBinding binding_commentBar = CommentBarBinding.bind(commentBar);

      id = R.id.fab;
      PPFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new DetailsLayoutBinding((CoordinatorLayout) rootView, appBar, toolbar,
          detailsToolbarTitleLeft, detailsToolbarTitleRight, detailsToolbarIconLeft,
          headerContainer, tabs, swipeRefreshLayout, contentContainer, viewPager,
          binding_inlineEditToolbar, binding_commentBar, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
