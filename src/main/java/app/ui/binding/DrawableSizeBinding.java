/*
 * Wraps a view that is itself a TextViewDrawableSize, with no child lookups. There is no inflate,
 * so the view must be created elsewhere and passed to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class DrawableSizeBinding {
  @NonNull
  private final TextViewDrawableSize rootView;

  @NonNull
  public final TextViewDrawableSize sizedText;

  private DrawableSizeBinding(@NonNull TextViewDrawableSize rootView,
      @NonNull TextViewDrawableSize sizedText) {
    this.rootView = rootView;
    this.sizedText = sizedText;
  }

  @NonNull
  public TextViewDrawableSize getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawableSizeBinding bind(@NonNull View rootView) {
    // Stops a null root with a NullPointerException whose message is rootView; the cast below
    // would let null through and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so sizedText and rootView end up as the same object. A root of
    // another type throws ClassCastException here.
    TextViewDrawableSize sizedText = (TextViewDrawableSize) rootView;

    return new DrawableSizeBinding((TextViewDrawableSize) rootView, sizedText);
  }
}
