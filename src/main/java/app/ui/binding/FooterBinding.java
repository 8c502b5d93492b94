package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binds the footer that the summary includes; it has no looked-up children.
 */
public final class FooterBinding {
  @NonNull
  private final View rootView;

  private FooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    return new FooterBinding(rootView);
  }
}
