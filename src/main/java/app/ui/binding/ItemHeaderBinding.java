/*
 * Binds the item_header layout: a LinearLayout root with a divider and a value text view. inflate
 * produces the view tree and passes its root to bind. bind finds the two children by id and throws
 * a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class ItemHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextViewDrawableSize valueView;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull TextViewDrawableSize valueView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.valueView = valueView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attaching happens
    // afterwards, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The divider is looked up under headerDividerView. If it is absent, that name appears in
      // the error.
      id = R.id.headerDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // valueView is found under the subtitleView id. A missing value view is therefore reported
      // as id/subtitleView.
      id = R.id.subtitleView;
      TextViewDrawableSize valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ItemHeaderBinding((LinearLayout) rootView, dividerView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
