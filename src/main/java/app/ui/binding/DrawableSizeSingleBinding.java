/*
 * Inflates drawable_size_single and wraps its root, which must itself be a TextViewDrawableSize.
 * bind does no id lookups, so both fields refer to the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class DrawableSizeSingleBinding {
  @NonNull
  private final TextViewDrawableSize rootView;

  @NonNull
  public final TextViewDrawableSize sizedText;

  private DrawableSizeSingleBinding(@NonNull TextViewDrawableSize rootView,
      @NonNull TextViewDrawableSize sizedText) {
    this.rootView = rootView;
    this.sizedText = sizedText;
  }

  @NonNull
  public TextViewDrawableSize getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawableSizeSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it on the next line when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.drawable_size_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawableSizeSingleBinding bind(@NonNull View rootView) {
    // An explicit null check, because casting null succeeds in Java and would otherwise produce a
    // holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException; on success the same
    // object fills both fields.
    TextViewDrawableSize sizedText = (TextViewDrawableSize) rootView;

    return new DrawableSizeSingleBinding((TextViewDrawableSize) rootView, sizedText);
  }
}
