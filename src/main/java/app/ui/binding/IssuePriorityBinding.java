/*
 * Gives typed access to a priority segment's seek bar and its text segment, binding onto an
 * existing IssuePrioritySegment root. bind finds the seek bar first and then the text segment. It
 * throws with the resource name of whichever one is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.issues.details.IssuePrioritySegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

import viewutil.ViewFinder;

public final class IssuePriorityBinding {
  @NonNull
  private final IssuePrioritySegment rootView;

  @NonNull
  public final TextSegment descriptionSegment;

  @NonNull
  public final SeekBar prioritySeekBar;

  private IssuePriorityBinding(@NonNull IssuePrioritySegment rootView,
      @NonNull TextSegment descriptionSegment, @NonNull SeekBar prioritySeekBar) {
    this.rootView = rootView;
    this.descriptionSegment = descriptionSegment;
    this.prioritySeekBar = prioritySeekBar;
  }

  @NonNull
  public IssuePrioritySegment getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuePriorityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priority_seek_bar;
      SeekBar prioritySeekBar = ViewFinder.findChildViewById(rootView, id);
      if (prioritySeekBar == null) {
        break missingId;
      }

      id = R.id.segment_text;
      TextSegment descriptionSegment = ViewFinder.findChildViewById(rootView, id);
      if (descriptionSegment == null) {
        break missingId;
      }

      // The root is cast to IssuePrioritySegment only after both children are found. A missing
      // child is therefore reported before a wrong root type would be.
      return new IssuePriorityBinding((IssuePrioritySegment) rootView, descriptionSegment,
          prioritySeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
