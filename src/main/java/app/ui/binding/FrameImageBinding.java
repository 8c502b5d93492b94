/*
 * Maps the frame_image layout, rooted at a FrameLayout, to a divider view, two image views and a
 * text view. inflate creates the view tree and bind resolves divider, image_view, option_button
 * and text_view in that order. bind returns a holder only when all four exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class FrameImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView optionButton;

  @NonNull
  public final TextView textView;

  private FrameImageBinding(@NonNull final FrameLayout rootView, @NonNull final View divider,
      @NonNull final ImageView imageView, @NonNull final ImageView optionButton,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.optionButton = optionButton;
    this.textView = textView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.option_button;
      // optionButton is typed as ImageView, so the view under option_button must be an ImageView
      // or a subclass, or this cast throws ClassCastException.
      ImageView optionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FrameImageBinding((FrameLayout) rootView, divider, imageView, optionButton,
          textView);
    }
    // The name is resolved only on failure, so the success path makes no resource-name lookup. The
    // message carries the full resource name, for instance one ending in id/text_view when only
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
