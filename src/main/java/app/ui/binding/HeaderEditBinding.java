/*
 * Binds the header_edit layout, whose root is a LinearLayout holding a title, an edit field and a
 * subtitle. Both inflate forms inflate the layout and pass its root to bind. bind finds the three
 * children by id and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class HeaderEditBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextViewDrawableSize titleView;

  private HeaderEditBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView subtitleView, @NonNull TextViewDrawableSize titleView) {
    this.rootView = rootView;
    this.editText = editText;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no parent layout params and is left detached for
   * the caller to place.
   */
  @NonNull
  public static HeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Fields and ids differ in name: titleView comes from headerTitleView and editText from
      // headerEditText. An error message therefore shows the id name, not the field name.
      id = R.id.headerTitleView;
      TextViewDrawableSize titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.headerEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The constructor takes editText before titleView, which is the reverse of the lookup order.
      return new HeaderEditBinding((LinearLayout) rootView, editText, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
