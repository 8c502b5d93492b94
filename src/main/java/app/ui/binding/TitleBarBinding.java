package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrirex.octopi.uiglobal.views.CardContributorsView;

/**
 * Binds the title bar that a card item includes: a CardContributorsView with no looked-up
 * children.
 */
public final class TitleBarBinding {
  @NonNull
  private final CardContributorsView rootView;

  private TitleBarBinding(@NonNull CardContributorsView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CardContributorsView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // The root must be a CardContributorsView, or this cast throws ClassCastException.
    return new TitleBarBinding((CardContributorsView) rootView);
  }
}
