/*
 * Gives typed access to the details pane, a scrolling layout of text segments plus a card details
 * tab. inflate creates the layout and hands it to bind, which looks up seventeen named children
 * one at a time, then resolves seventeen card tab ids in a loop into an array. The constructor
 * unpacks that array by position, casting each entry or wrapping it in a nested binding, so the
 * order of cardIds and the constructor's indexes must stay aligned. Any missing child stops
 * binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

public final class DetailsPaneBinding {
  private final NestedScrollView rootView;

  public final TextSegment assignee;

  /**
   * Nested checklist item binding built from the header child.
   */
  public final ChecklistItemBinding header;

  /**
   * Nested icon label binding built from the comments child.
   */
  public final IconLabelBinding comments;

  public final LinearLayout container;

  public final ExpandableTextSegment details;

  public final ExpandableTextSegment labels;

  public final ExpandableTextSegment notes;

  public final TextSegment priority;

  /**
   * The root itself under a second name; getRoot and getRootView return this same object.
   */
  public final NestedScrollView scrollView;

  public final TextSegment status;

  public final TextSegment summary;

  public final TextSegment description;

  public final TextSegment dueDate;

  public final TextSegment startDate;

  public final TextSegment tags;

  public final TextSegment location;

  public final ExpandableTextSegment attachments;

  public final TextSegment owner;

  // The card details tab's segments; the contributors row is the CardContributorsView itself.
  public final LinearLayout detailsLayout;

  public final ExpandableTextSegment detailsDescription;

  public final TextSegment detailsBoard;

  public final TextSegment detailsAssignee;

  public final TitleBarBinding detailsContributors;

  public final TextSegment detailsBlocked;

  public final ChecklistItemBinding detailsChecklist;

  public final TextSegment detailsActivity;

  public final TextSegment detailsPointsEstimate;

  public final TextSegment detailsTags;

  public final TextSegment detailsLabel;

  public final ExpandableTextSegment detailsAttachments;

  public final ExpandableTextSegment detailsDependencies;

  public final TextSegment detailsStartDate;

  public final TextSegment detailsDueDate;

  public final TextSegment detailsTime;

  public final ExpandableTextSegment detailsRequest;

  /**
   * cardViews must hold the seventeen views in the order of cardIds in bind. Entries 4 and 6 are
   * wrapped in nested bindings and the rest are cast, so a view of the wrong type shows up here as
   * ClassCastException rather than as the missing-view error. A shorter array throws
   * ArrayIndexOutOfBoundsException.
   */
  private DetailsPaneBinding(NestedScrollView rootView, TextSegment assignee, TextSegment summary,
      ExpandableTextSegment attachments, TextSegment description, TextSegment dueDate,
      ChecklistItemBinding header, IconLabelBinding comments, ExpandableTextSegment labels,
      ExpandableTextSegment notes, TextSegment startDate, TextSegment location,
      LinearLayout container, TextSegment priority, ExpandableTextSegment details,
      NestedScrollView scrollView, TextSegment status, TextSegment owner, TextSegment tags,
      View[] cardViews) {
    this.rootView = rootView;
    this.summary = summary;
    this.description = description;
    this.notes = notes;
    this.location = location;
    this.assignee = assignee;
    this.header = header;
    this.comments = comments;
    this.attachments = attachments;
    this.labels = labels;
    this.dueDate = dueDate;
    this.startDate = startDate;
    this.container = container;
    this.priority = priority;
    this.details = details;
    this.scrollView = scrollView;
    this.status = status;
    this.owner = owner;
    this.tags = tags;
    // Indexes 0 to 16 match cardIds positions one to one; for example index 8 is
    // details_points_estimate, so inserting an id into cardIds shifts every later field unless
    // these lines shift with it.
    this.detailsLayout = (LinearLayout) cardViews[0];
    this.detailsDescription = (ExpandableTextSegment) cardViews[1];
    this.detailsBoard = (TextSegment) cardViews[2];
    this.detailsAssignee = (TextSegment) cardViews[3];
    // These nested bindings are created inside the constructor, after every id lookup in bind has
    // already succeeded.
    this.detailsContributors = TitleBarBinding.bind(cardViews[4]);
    this.detailsBlocked = (TextSegment) cardViews[5];
    this.detailsChecklist = ChecklistItemBinding.bind(cardViews[6]);
    this.detailsActivity = (TextSegment) cardViews[7];
    this.detailsPointsEstimate = (TextSegment) cardViews[8];
    this.detailsTags = (TextSegment) cardViews[9];
    this.detailsLabel = (TextSegment) cardViews[10];
    this.detailsAttachments = (ExpandableTextSegment) cardViews[11];
    this.detailsDependencies = (ExpandableTextSegment) cardViews[12];
    this.detailsStartDate = (TextSegment) cardViews[13];
    this.detailsDueDate = (TextSegment) cardViews[14];
    this.detailsTime = (TextSegment) cardViews[15];
    this.detailsRequest = (ExpandableTextSegment) cardViews[16];
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Gives the same result as getRoot.
   */
  public NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * The inflater is given the parent but never attaches, so the parent can supply layout
   * parameters while attaching stays with this method. When attachToParent is true, the root is
   * added as the parent's last child, and a null parent then throws NullPointerException.
   */
  public static DetailsPaneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  public static DetailsPaneBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.assignee;
      TextSegment assignee = ViewBindings.findChildViewById(rootView, id);
      if (assignee == null) {
        break missingId;
      }

      id = R.id.summary;
      TextSegment summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.attachments;
      ExpandableTextSegment attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.description;
      TextSegment description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextSegment dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built right after its host view is found, so an error inside ChecklistItemBinding.bind
      // propagates before the later lookups run.
      ChecklistItemBinding headerBinding = ChecklistItemBinding.bind(header);

      id = R.id.comments;
      View comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }
      IconLabelBinding commentsBinding = IconLabelBinding.bind(comments);

      id = R.id.labels;
      ExpandableTextSegment labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.notes;
      ExpandableTextSegment notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextSegment startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.location;
      TextSegment location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.priority;
      TextSegment priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.details;
      ExpandableTextSegment details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The cast sits midway through the lookups, so a root that is not a NestedScrollView raises
      // ClassCastException only after the first fourteen children were found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.status;
      TextSegment status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.owner;
      TextSegment owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.tags;
      TextSegment tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The card tab ids are resolved in a loop rather than one block each; their order here is
      // the positional contract read by the constructor.
      int[] cardIds = {R.id.details_layout, R.id.details_description, R.id.details_board, R.id.details_assignee, R.id.contributors_view, R.id.details_blocked, R.id.details_checklist, R.id.details_activity, R.id.details_points_estimate, R.id.details_tags, R.id.details_label, R.id.details_attachments, R.id.details_dependencies, R.id.details_start_date, R.id.details_due_date, R.id.details_time, R.id.details_request};
      View[] cardViews = new View[cardIds.length];
      for (int i = 0; i < cardIds.length; i++) {
        // id is set before each lookup, so a break from inside the loop still leaves the failing
        // id for the message; a missing details_time, for example, stops the loop at index 15 with
        // id holding that value.
        id = cardIds[i];
        cardViews[i] = ViewBindings.findChildViewById(rootView, id);
        if (cardViews[i] == null) {
          break missingId;
        }
      }

      // The root is passed twice, first as rootView and later as scrollView.
      return new DetailsPaneBinding((NestedScrollView) rootView, assignee, summary, attachments,
          description, dueDate, headerBinding, commentsBinding, labels, notes, startDate, location,
          container, priority, details, scrollView, status, owner, tags, cardViews);
    }
    // The message names only the first missing id, because the walk stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
