/*
 * Describes one selectable entry in a board's card filter screen and tests cards against it. Each
 * item pairs a Category (a titled group with an icon and sort order) with a Filter kind, an item
 * id and name, and the board id; these together also form its preferences key. The caller sets the
 * checked flag, and apply then tests a Card by the Filter kind, using mItemId or the item name as
 * the target assignee, label, tag, activity or custom-field option. An unchecked item matches no
 * card.
 */
package com.telrirex.octopi.ui.board.filters;

import kotlin.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.ArtifactTag;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.CardContributor;
import com.telrirex.octopi.data.CustomField;
import com.telrirex.octopi.data.CustomFieldValue;
import com.telrirex.octopi.data.MultiSelectFieldValue;
import com.telrirex.octopi.data.SingleSelectFieldValue;

import app.support.Predicate;
import support.StringUtils;

import java.util.Arrays;
import java.util.List;

public class BoardFilterItem implements Predicate<Card> {
  private final Category mCategory;
  private final Filter mFilter;
  /**
   * Target of the filter as text; ASSIGNEE, LABEL, TAG_COLOR and ACTIVITY parse it as a number, so
   * it must be numeric for those kinds.
   */
  private final String mItemId;
  private final String mItemName;
  private final long mBoardId;
  /**
   * Starts false, so apply returns false for every card until setChecked(true) is called.
   */
  private boolean mChecked;

  public BoardFilterItem(Category category, Filter filter, String itemId, String itemName, long boardId) {
    mCategory = category;
    mFilter = filter;
    mItemId = itemId;
    mItemName = itemName;
    mBoardId = boardId;
  }

  public Category getCategory() {
    return mCategory;
  }

  public Filter getFilter() {
    return mFilter;
  }

  public String getItemId() {
    return mItemId;
  }

  public String getItemName() {
    return mItemName;
  }

  public String getPrefsName() {
    // Plain concatenation with no separators, e.g. board 42, title Points, filter WITH_POINTS and
    // item id 7 give 42PointsWITH_POINTS7; the built-in category titles come from string
    // resources, so the key changes with the app language.
    return mBoardId + mCategory.getTitle() + mFilter.name() + mItemId;
  }

  public boolean isChecked() {
    return mChecked;
  }

  public void setChecked(boolean checked) {
    mChecked = checked;
  }

  @Override
  public boolean apply(@NonNull Card input) {
    if (!isChecked()) return false;
    switch (mFilter) {
      case NO_ASSIGNEE:
        return input.getAssignee() == null;
      case ME_ASSIGNED:
        // Matches only when the assignee's id equals the current user id stored in AppPreferences;
        // a card with no assignee never matches.
        return input.getAssignee() != null && input.getAssignee().getId() == AppPreferences.Companion.requireInstance().getCurrentUserId();
      case ASSIGNEE: {
        // Matches when the parsed item id is the assignee or, failing that, any contributor;
        // mItemId is parsed again for each comparison, and a non-numeric id throws
        // NumberFormatException.
        boolean result = input.getAssignee() != null && input.getAssignee().getId() == Long.parseLong(mItemId);
        if (!result) {
          for (CardContributor contributor : input.getContributors()) {
            if (contributor.getUser().getId() == Long.parseLong(mItemId)) {
              result = true;
              break;
            }
          }
        }
        return result;
      }

      // Label
      case NO_LABEL:
        // A board label id of -1 is what NO_LABEL treats as a card without a label, while LABEL
        // compares against the parsed item id.
        return input.getBoardLabelId() == -1;
      case LABEL:
        return input.getBoardLabelId() == Integer.parseInt(mItemId);

      // Tags
      case NO_TAGS:
        return input.getTags().isEmpty();
      case TAG_NAME:

        for (ArtifactTag tag : input.getTags()) {
          // Tag names are compared exactly and case-sensitively against the item name, not the
          // item id.
          if (tag.getName().equals(getItemName())) return true;
        }
        return false;

      case TAG_COLOR:
        for (ArtifactTag tag : input.getTags()) {
          // Colors are matched by number, with the item id parsed as an int for each tag.
          if (tag.getColorNumber() == Integer.parseInt(getItemId())) return true;
        }
        return false;

      // Activity
      case NO_ACTIVITY:
        return input.getPlanletId() == null;
      case ACTIVITY:
        // Compares primitive longs so equal values match regardless of boxing; a null planlet id
        // never matches.
        return input.getPlanletId() != null && input.getPlanletId().longValue() == Long.valueOf(mItemId).longValue();

      // Dates
      case WITH_PLANNED_START:
        return input.getStartDate() != null;
      case NO_PLANNED_START:
        return input.getStartDate() == null;
      case WITH_DUE_DATE:
        return input.getDueDate() != null;
      case NO_DUE_DATE:
        return input.getDueDate() == null;

      // Points
      case WITH_POINTS:
        // -1 marks a card with no points estimate, so an estimate of zero still counts as having
        // points.
        return input.getPointsEstimate() != -1L;
      case NO_POINTS:
        return input.getPointsEstimate() == -1L;

      // Time
      case WITH_ESTIMATES:
        // Unlike points, time and attachment counts use zero as the empty value, so WITH and NO
        // split on greater than zero versus exactly zero.
        return input.getEstimatedTime() > 0L;
      case NO_ESTIMATES:
        return input.getEstimatedTime() == 0L;
      case WITH_TIME_REPORTED:
        return input.getReportedTime() > 0L;
      case NO_TIME_REPORTED:
        return input.getReportedTime() == 0L;

      // Attachments, comments
      case WITH_ATTACHMENTS:
        return input.getAttachmentCount() > 0L;
      case NO_ATTACHMENTS:
        return input.getAttachmentCount() == 0L;
      case WITH_COMMENTS:
        return input.getCommentCount() > 0;
      case NO_COMMENTS:
        return input.getCommentCount() == 0;

      // Custom Fields
      case CUSTOM_FIELD_WITH_VALUE:
        // Fields without a value object are skipped; the first field whose id equals the item id
        // decides, matching when its value is non-empty.
        for (CustomField field : input.getCustomFields()) {
          final CustomFieldValue customFieldValue = field.getCustomFieldValue();
          if (customFieldValue == null) continue;
          if (customFieldValue.getFieldId().equals(getItemId())) return !customFieldValue.getFieldValue().isEmpty();
        }
        return false;
      case CUSTOM_FIELD_NO_VALUE: {
        // The last matching field decides
        boolean noValue = true;
        for (CustomField field : input.getCustomFields()) {
          final CustomFieldValue customFieldValue = field.getCustomFieldValue();
          if (customFieldValue == null) continue;
          if (customFieldValue.getFieldId().equals(getItemId())) noValue = customFieldValue.getFieldValue().isEmpty();
        }
        // If no field carries the item id, the card counts as having no value and matches.
        return noValue;
      }
      case CUSTOM_FIELD_SINGLE_SELECT:
        for (CustomField field : input.getCustomFields()) {
          final CustomFieldValue customFieldValue = field.getCustomFieldValue();
          if (customFieldValue == null) continue;
          if (customFieldValue.getFieldType() == CustomField.FieldType.SINGLE_SELECT) {
            // A SINGLE_SELECT value must be a SingleSelectFieldValue, or this cast throws
            // ClassCastException.
            final SingleSelectFieldValue fieldValue = (SingleSelectFieldValue) customFieldValue.getFieldValue();
            // The option id is the field id followed directly by the selected option id, e.g.
            // field f1 with option 3 gives f13, which must equal the item id.
            final String id = field.getFieldId() + fieldValue.getSelectedId();
            if (getItemId().equals(id)) {
              return true;
            }
          }
        }
        return false;
      case CUSTOM_FIELD_MULTI_SELECT:
        for (CustomField field : input.getCustomFields()) {
          final CustomFieldValue customFieldValue = field.getCustomFieldValue();
          if (customFieldValue == null) continue;
          if (customFieldValue.getFieldType() == CustomField.FieldType.MULTI_SELECT) {
            final MultiSelectFieldValue fieldValue = (MultiSelectFieldValue) customFieldValue.getFieldValue();
            final List<Pair<String, String>> options = fieldValue.getOptions();
            for (Pair<String, String> option : options) {
              final String id = field.getFieldId() + option.getFirst();
              // Option ids are built as in the single-select case, but the option must also be
              // selected, so an option that exists but is unselected does not match.
              if (getItemId().equals(id) && fieldValue.isSelected(option.getFirst())) {
                return true;
              }

            }
          }
        }
        return false;
    }
    // Filter kinds with no case above, such as UNDER_REVIEW, end here and throw instead of
    // returning.
    throw new IllegalArgumentException("Illegal filter for category: " + mFilter.name());
  }

  public enum Filter {
    UNDER_REVIEW(R.string.Under_review),
    NO_ASSIGNEE(R.string.No_assignee),
    ME_ASSIGNED(R.string.I_ve_worked_on_this),
    /**
     * -1 marks kinds with no fixed string resource; getLocalizedName returns an empty name for
     * them.
     */
    ASSIGNEE(-1),
    NO_LABEL(R.string.No_card_label),
    LABEL(-1),
    NO_ACTIVITY(R.string.Non_activity_cards),
    ACTIVITY(-1),
    WITH_PLANNED_START(R.string.Has_planned_start),
    NO_PLANNED_START(R.string.No_planned_start),
    WITH_DUE_DATE(R.string.Has_due_dates),
    NO_DUE_DATE(R.string.No_due_dates),
    WITH_POINTS(R.string.Has_points),
    NO_POINTS(R.string.No_points),
    WITH_TIME_REPORTED(R.string.Has_time_reported),
    NO_TIME_REPORTED(R.string.No_time_reported),
    WITH_ESTIMATES(R.string.Has_estimations),
    NO_ESTIMATES(R.string.No_estimations),
    WITH_ATTACHMENTS(R.string.Has_attachments),
    NO_ATTACHMENTS(R.string.No_attachments),
    NO_TAGS(R.string.No_tags),
    TAG_NAME(-1),
    TAG_COLOR(-1),
    CUSTOM_FIELD_WITH_VALUE(R.string.Custom_field_with_value),
    CUSTOM_FIELD_NO_VALUE(R.string.Custom_field_no_value),
    CUSTOM_FIELD_SINGLE_SELECT(-1),
    CUSTOM_FIELD_MULTI_SELECT(-1),
    WITH_COMMENTS(R.string.Has_comments),
    NO_COMMENTS(R.string.No_comments);

    private final int mStringId;

    Filter(@StringRes int stringId) {
      mStringId = stringId;
    }

    @NonNull
    public String getLocalizedName() {
      // Looks the string up through the application on each call rather than storing it.
      return mStringId != -1 ? PPApplication.getApp().getString(mStringId) : "";
    }
  }

  /**
   * Groups filter items under a titled heading with an icon; the built-in groups use sort orders 0
   * to 10.
   */
  public static class Category {
    /**
     * These instances are built when Category is first loaded, resolving their titles through
     * PPApplication, so the application must exist by then.
     */
    static Category ASSIGNEE = new Category(0, R.string.Assigned_to_title, R.drawable.filter_assignee);
    static Category LABEL = new Category(1, R.string.Card_labels_title, R.drawable.filter_labels);
    public static Category ACTIVITY = new Category(2, R.string.Activity_title, R.drawable.filter_activity);
    static Category START_DATE = new Category(3, R.string.planned_start_title, R.drawable.filter_calendar);
    static Category DUE_DATE = new Category(4, R.string.Due_date_title, R.drawable.filter_calendar2);
    static Category POINTS = new Category(5, R.string.Points_title, R.drawable.filter_points);
    static Category TIME = new Category(6, R.string.Time_title, R.drawable.filter_time);
    static Category ATTACHMENT = new Category(7, R.string.Attachments_title, R.drawable.filter_attachment);
    static Category TAG_NAME = new Category(8, R.string.Tag_name_title, R.drawable.filter_card_tag);
    static Category TAG_COLOR = new Category(9, R.string.Tag_color_title, R.drawable.filter_card_tag);
    static Category SOCIAL = new Category(10, R.string.Social_title, R.drawable.filter_dates);

    private final int mSortOrder;
    private final String mTitle;
    private final int mIconId;

    Category(int sortOrder, @NonNull String title, int iconId) {
      mSortOrder = sortOrder;
      mTitle = title;
      mIconId = iconId;
    }

    Category(int sortOrder, @StringRes int titleId, int icon) {
      this(sortOrder, PPApplication.getApp().getString(titleId), icon);
    }

    @Override
    public boolean equals(Object obj) {
      // Requires exactly the same class, so an instance of a subclass never equals a Category.
      if (obj == null || obj.getClass() != getClass()) return false;
      Category item = (Category) obj;
      return mSortOrder == item.getSortOrder() && StringUtils.areEqual(mTitle, item.getTitle()) && mIconId == item.getIconId();
    }

    int getIconId() {
      return mIconId;
    }

    int getSortOrder() {
      return mSortOrder;
    }

    @NonNull
    public String getTitle() {
      return mTitle;
    }

    @Override
    public int hashCode() {
      // Hashes the same three fields that equals compares, so equal categories get equal hash
      // codes.
      return Arrays.hashCode(new Object[]{mSortOrder, mTitle, mIconId});
    }
  }
}
