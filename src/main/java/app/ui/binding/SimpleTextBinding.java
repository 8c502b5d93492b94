/*
 * Binds the simple_text layout, whose root is itself the only view, a TextViewDrawableSize. There
 * is no child lookup: bind casts the root and stores it both as the root and as textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class SimpleTextBinding {
  @NonNull
  private final TextViewDrawableSize rootView;

  @NonNull
  public final TextViewDrawableSize textView;

  private SimpleTextBinding(@NonNull TextViewDrawableSize rootView,
      @NonNull TextViewDrawableSize textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public TextViewDrawableSize getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the text view itself rather than parent.
    View root = inflater.inflate(R.layout.simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // No lookup touches rootView here, so this explicit check is what turns a null root into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and getRoot() are one object. A root of any other class throws ClassCastException.
    TextViewDrawableSize textView = (TextViewDrawableSize) rootView;

    return new SimpleTextBinding((TextViewDrawableSize) rootView, textView);
  }
}
