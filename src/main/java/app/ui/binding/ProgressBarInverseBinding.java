/*
 * Wraps an existing FrameLayout root holding a board logo image and a PPProgressBarInverse
 * progress bar, and uses the root itself as layoutProgressBar. bind is the sole factory and
 * requires both children under the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPProgressBarInverse;

public final class ProgressBarInverseBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView boardLogo;

  @NonNull
  public final FrameLayout layoutProgressBar;

  @NonNull
  public final PPProgressBarInverse progressBar;

  private ProgressBarInverseBinding(@NonNull final FrameLayout rootView,
      @NonNull final ImageView boardLogo, @NonNull final FrameLayout layoutProgressBar,
      @NonNull final PPProgressBarInverse progressBar) {
    this.rootView = rootView;
    this.boardLogo = boardLogo;
    this.layoutProgressBar = layoutProgressBar;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarInverseBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.board_logo;
      ImageView boardLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boardLogo == null) {
        break missingId;
      }

      // The root doubles as layoutProgressBar, so rootView and layoutProgressBar are the same
      // FrameLayout. A wrong root type fails here with a ClassCastException, not with the
      // missing-view message.
      FrameLayout layoutProgressBar = (FrameLayout) rootView;

      id = R.id.progress_bar;
      PPProgressBarInverse progressBar = (PPProgressBarInverse) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressBarInverseBinding((FrameLayout) rootView, boardLogo, layoutProgressBar,
          progressBar);
    }
    // Only board_logo or progress_bar can be named here, since those are the only ids looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
