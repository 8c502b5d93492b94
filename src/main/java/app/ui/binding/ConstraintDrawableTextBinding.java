/*
 * Binds the constraint_drawable_text layout: inflate builds the tree and calls bind. bind collects
 * three required children under the root and stores them together with the root itself. The root
 * doubles as the layout field, so rootView and layout refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class ConstraintDrawableTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextViewDrawableSize sizedText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View extraView;

  private ConstraintDrawableTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextViewDrawableSize sizedText,
      @NonNull TextView titleText, @NonNull View extraView) {
    this.rootView = rootView;
    this.layout = layout;
    this.sizedText = sizedText;
    this.titleText = titleText;
    this.extraView = extraView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDrawableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets its layout params shape the root; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.constraint_drawable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintDrawableTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes the layout field without any search, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before any id lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is set before each search, so a break leaves the missing view's id for the exception
      // below.
      id = R.id.sized_text;
      TextViewDrawableSize sizedText = ViewBindings.findChildViewById(rootView, id);
      if (sizedText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_extra;
      // Held as a plain View, so a view of any type under view_extra satisfies this lookup.
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      return new ConstraintDrawableTextBinding((ConstraintLayout) rootView, layout, sizedText,
          titleText, extraView);
    }
    // Reached only after a break; converts the id left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
