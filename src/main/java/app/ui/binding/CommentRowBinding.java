/*
 * Creates or attaches a binding for the comment_row layout, whose root LinearLayout also serves as
 * contentLayout. inflate builds the view tree and hands its root to bind. bind finds the check
 * box, avatar and comment editor by id and throws a NullPointerException naming the first id that
 * is absent. The binding keeps the root for getRoot and exposes the children as public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomEditText;

public final class CommentRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final CustomEditText commentEditText;

  private CommentRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull CheckBox checkBox, @NonNull ImageView avatarView,
      @NonNull CustomEditText commentEditText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
    this.avatarView = avatarView;
    this.commentEditText = commentEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, and bind needs that root. parent, when given, still supplies the layout params.
    // Attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.comment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is its own content layout, so contentLayout and getRoot() return the same
      // LinearLayout. The cast throws ClassCastException if the root is another kind of view.
      final LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      CustomEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      // Constructed only after all three lookups returned non-null views.
      return new CommentRowBinding((LinearLayout) rootView, contentLayout, checkBox, avatarView,
          commentEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
