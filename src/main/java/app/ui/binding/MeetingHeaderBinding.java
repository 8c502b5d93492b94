/*
 * Ties the meeting_header layout, whose root is a MeetingHeaderSegment, to its parts: the date,
 * timezone and user text views, a details LinearLayout, and three response views named accept,
 * tentative and decline. inflate creates the layout and forwards its root to bind. bind resolves
 * the children in a fixed order, reuses the root for meetingType, and builds the holder only when
 * all seven lookups succeed; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.MeetingHeaderSegment;

public final class MeetingHeaderBinding {
  @NonNull
  private final MeetingHeaderSegment rootView;

  @NonNull
  public final TextView meetingDate;

  @NonNull
  public final LinearLayout meetingDetailsLayout;

  @NonNull
  public final TextView meetingTimezone;

  /**
   * Refers to the same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final MeetingHeaderSegment meetingType;

  @NonNull
  public final TextView meetingUser;

  /**
   * The three response fields are typed as TextView, so their layout views need only be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView tentativeButton;

  @NonNull
  public final TextView declineButton;

  private MeetingHeaderBinding(@NonNull final MeetingHeaderSegment rootView,
      @NonNull final TextView meetingDate, @NonNull final LinearLayout meetingDetailsLayout,
      @NonNull final TextView meetingTimezone, @NonNull final MeetingHeaderSegment meetingType,
      @NonNull final TextView meetingUser, @NonNull final TextView acceptButton,
      @NonNull final TextView tentativeButton, @NonNull final TextView declineButton) {
    this.rootView = rootView;
    this.meetingDate = meetingDate;
    this.meetingDetailsLayout = meetingDetailsLayout;
    this.meetingTimezone = meetingTimezone;
    this.meetingType = meetingType;
    this.meetingUser = meetingUser;
    this.acceptButton = acceptButton;
    this.tentativeButton = tentativeButton;
    this.declineButton = declineButton;
  }

  @NonNull
  public MeetingHeaderSegment getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater receives parent only to derive layout params. The new view joins parent through
    // the explicit addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingHeaderBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.meeting_date;
      TextView meetingDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingDate == null) {
        break missingId;
      }

      id = R.id.meeting_details_layout;
      LinearLayout meetingDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingDetailsLayout == null) {
        break missingId;
      }

      id = R.id.meeting_timezone;
      TextView meetingTimezone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingTimezone == null) {
        break missingId;
      }

      // meetingType is the root itself, so it needs no lookup or missing-id check. The cast throws
      // ClassCastException, outside the missing-view path, if the root is not a
      // MeetingHeaderSegment.
      MeetingHeaderSegment meetingType = (MeetingHeaderSegment) rootView;

      id = R.id.meeting_user;
      TextView meetingUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingUser == null) {
        break missingId;
      }

      id = R.id.accept_button;
      TextView acceptButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.tentative_button;
      TextView tentativeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tentativeButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      TextView declineButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      return new MeetingHeaderBinding((MeetingHeaderSegment) rootView, meetingDate,
          meetingDetailsLayout, meetingTimezone, meetingType, meetingUser, acceptButton,
          tentativeButton, declineButton);
    }
    // If, say, only tentative_button is absent, the first five lookups pass and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
