/*
 * Exposes the linear_recycler_toolbar layout, rooted at a LinearLayout, as a RecyclerView of upper
 * buttons, a Toolbar, and the toolbar's title and subtitle text views. bind looks the four
 * children up by id and either returns a holder with every reference set or throws, naming the
 * missing id. inflate is the entry point when the layout has not been inflated yet.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class LinearRecyclerToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView upperButtonRecycler;

  /**
   * This is the AndroidX appcompat Toolbar, so the view under the toolbar id must be that class or
   * a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  private LinearRecyclerToolbarBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView upperButtonRecycler, @NonNull final Toolbar toolbar,
      @NonNull final TextView toolbarSubtitle, @NonNull final TextView toolbarTitle) {
    this.rootView = rootView;
    this.upperButtonRecycler = upperButtonRecycler;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRecyclerToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRecyclerToolbarBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.upper_button_recycler;
      // The recycler is resolved first, so if it is missing the error names upper_button_recycler
      // even when the toolbar views are also absent.
      RecyclerView upperButtonRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (upperButtonRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All four children are found beneath rootView before the root is cast. A root that is not a
      // LinearLayout fails only here, after the lookups.
      return new LinearRecyclerToolbarBinding((LinearLayout) rootView, upperButtonRecycler,
          toolbar, toolbarSubtitle, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
