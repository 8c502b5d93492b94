/*
 * Binds the progress_row layout: a LinearLayout root holding four TextViewDrawableSize children.
 * inflate creates the tree and bind resolves the children one by one, first to fourth. If any
 * child is missing, bind stops at the first absent id and throws a NullPointerException carrying
 * that id's full resource name. Otherwise it returns a binding with the root and the four views.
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

public final class ProgressRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewDrawableSize firstView;

  @NonNull
  public final TextViewDrawableSize secondView;

  @NonNull
  public final TextViewDrawableSize thirdView;

  @NonNull
  public final TextViewDrawableSize fourthView;

  private ProgressRowBinding(@NonNull LinearLayout rootView, @NonNull TextViewDrawableSize firstView,
      @NonNull TextViewDrawableSize secondView, @NonNull TextViewDrawableSize thirdView,
      @NonNull TextViewDrawableSize fourthView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which is what bind
    // expects. parent only contributes layout params.
    View root = inflater.inflate(R.layout.progress_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run first to fourth. With the second and fourth both missing, only secondView's
      // id is reported.
      id = R.id.firstView;
      TextViewDrawableSize firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      TextViewDrawableSize secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      TextViewDrawableSize thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.fourthView;
      TextViewDrawableSize fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the child checks. A non-LinearLayout root with
      // all children present throws ClassCastException.
      return new ProgressRowBinding((LinearLayout) rootView, firstView, secondView, thirdView,
          fourthView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
