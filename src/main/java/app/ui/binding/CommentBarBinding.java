/*
 * Binds the views of a comment bar layout whose root is a CommentBar. bind checks eight children
 * in a fixed order: container, four icons, the text input, then the left and right layouts. It
 * builds the binding only when every lookup succeeds. The first lookup that returns null stops the
 * checks, and its full resource name goes into a NullPointerException. The root is kept privately
 * for getRoot and is also exposed as the public barView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.comment.CommentBar;

public final class CommentBarBinding {
  @NonNull
  private final CommentBar rootView;

  /**
   * Same object as the private rootView, so getRoot() and barView always refer to one CommentBar.
   */
  @NonNull
  public final CommentBar barView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconViewOne;

  @NonNull
  public final ImageView iconViewTwo;

  @NonNull
  public final ImageView iconViewThree;

  @NonNull
  public final ImageView iconViewFour;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  private CommentBarBinding(@NonNull CommentBar rootView, @NonNull CommentBar barView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconViewOne,
      @NonNull ImageView iconViewTwo, @NonNull ImageView iconViewThree,
      @NonNull ImageView iconViewFour, @NonNull EditText inputText,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.barView = barView;
    this.containerLayout = containerLayout;
    this.iconViewOne = iconViewOne;
    this.iconViewTwo = iconViewTwo;
    this.iconViewThree = iconViewThree;
    this.iconViewFour = iconViewFour;
    this.inputText = inputText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @NonNull
  public CommentBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a CommentBar therefore throws
      // ClassCastException even when all eight children exist.
      final CommentBar barView = (CommentBar) rootView;

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The icons are checked one to four in turn. If iconViewTwo and rightLayout were both
      // absent, only iconViewTwo would be named, since the block is left at the first null.
      id = R.id.iconViewOne;
      ImageView iconViewOne = ViewBindings.findChildViewById(rootView, id);
      if (iconViewOne == null) {
        break missingId;
      }

      id = R.id.iconViewTwo;
      ImageView iconViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconViewTwo == null) {
        break missingId;
      }

      id = R.id.iconViewThree;
      ImageView iconViewThree = ViewBindings.findChildViewById(rootView, id);
      if (iconViewThree == null) {
        break missingId;
      }

      id = R.id.iconViewFour;
      ImageView iconViewFour = ViewBindings.findChildViewById(rootView, id);
      if (iconViewFour == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once through barView, and both are
      // cast to CommentBar.
      return new CommentBarBinding((CommentBar) rootView, barView, containerLayout, iconViewOne,
          iconViewTwo, iconViewThree, iconViewFour, inputText, leftLayout, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
