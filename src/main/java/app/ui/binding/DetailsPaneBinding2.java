/*
 * Binds a details pane laid out under a LinearLayout. It resolves nine children by id: title,
 * icon, value, label, footer, badge, action, a list and an empty-state text. bind is the only
 * entry point. It checks the ids in a fixed order and throws a NullPointerException naming the
 * first one that is absent. The root is held privately, and the nine children are public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.NoTouchRecyclerView;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class DetailsPaneBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextViewDrawableSize labelView;

  @NonNull
  public final NoTouchRecyclerView listView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextViewDrawableSize titleView;

  @NonNull
  public final TextViewDrawableSize valueView;

  @NonNull
  public final TextViewDrawableSize footerView;

  @NonNull
  public final TextViewDrawableSize actionView;

  /**
   * The parameter order (title, icon, value, label, footer, badge, action, list, empty) differs
   * from the field declaration order. Arguments match by position, so the call in bind must follow
   * this list, not the fields.
   */
  private DetailsPaneBinding2(@NonNull LinearLayout rootView, @NonNull TextViewDrawableSize titleView,
      @NonNull ImageView iconView, @NonNull TextViewDrawableSize valueView,
      @NonNull TextViewDrawableSize labelView, @NonNull TextViewDrawableSize footerView,
      @NonNull ImageView badgeView, @NonNull TextViewDrawableSize actionView,
      @NonNull NoTouchRecyclerView listView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.labelView = labelView;
    this.listView = listView;
    this.emptyView = emptyView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.footerView = footerView;
    this.actionView = actionView;
  }

  @NonNull
  public static DetailsPaneBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order matches the constructor's parameter order. The first absent id, counted
      // in this order, is the one reported.
      id = R.id.titleView;
      TextViewDrawableSize titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextViewDrawableSize valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextViewDrawableSize labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextViewDrawableSize footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.actionView;
      TextViewDrawableSize actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.listView;
      NoTouchRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups succeed. A missing child is
      // therefore reported before a wrong root type.
      return new DetailsPaneBinding2((LinearLayout) rootView, titleView, iconView, valueView,
          labelView, footerView, badgeView, actionView, listView, emptyView);
    }
    // The message carries the full resource name, for example "<package>:id/badgeView" when the
    // badge view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
