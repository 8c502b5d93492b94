/*
 * Inflates or wraps the title_only layout, whose root is a single TextView exposed as text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrirex.octopi.R;

public final class TitleOnlyBinding {
  private final TextView rootView;

  public final TextView text;

  private TitleOnlyBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static TitleOnlyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleOnlyBinding bind(View rootView) {
    // A null root throws NullPointerException with message rootView; a root that is not a TextView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new TitleOnlyBinding((TextView) rootView, text);
  }
}
