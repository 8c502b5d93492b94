/*
 * Holds typed references to the views of a checklist item layout whose root is a ChecklistView.
 * The static bind looks up five child views by id in a fixed order: edit text, divider, segment,
 * drag list, then container. It builds the binding only when every lookup returns a view.
 * Otherwise it throws a NullPointerException naming the first id that came back null. Callers read
 * the child views from the public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.CustomEditText;
import com.telrirex.octopi.uiglobal.views.ChecklistView;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;
import com.woxthebox.draglistview.DragListView;

public final class ChecklistItemBinding {
  @NonNull
  private final ChecklistView rootView;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final DragListView dragList;

  @NonNull
  public final TextSegment segmentView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomEditText editText;

  private ChecklistItemBinding(@NonNull ChecklistView rootView,
      @NonNull ConstraintLayout layoutContainer, @NonNull DragListView dragList,
      @NonNull TextSegment segmentView, @NonNull View dividerView,
      @NonNull CustomEditText editText) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.dragList = dragList;
    this.segmentView = segmentView;
    this.dividerView = dividerView;
    this.editText = editText;
  }

  @NonNull
  public ChecklistView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editText;
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.segmentView;
      TextSegment segmentView = ViewBindings.findChildViewById(rootView, id);
      if (segmentView == null) {
        break missingId;
      }

      id = R.id.dragList;
      DragListView dragList = ViewBindings.findChildViewById(rootView, id);
      if (dragList == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every @NonNull field really holds
      // a view. The root cast happens here, after the child checks, so a missing child is reported
      // before a wrong root type.
      return new ChecklistItemBinding((ChecklistView) rootView, layoutContainer, dragList,
          segmentView, dividerView, editText);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing divider
    // turns the message into "Missing required view with ID: <package>:id/dividerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
