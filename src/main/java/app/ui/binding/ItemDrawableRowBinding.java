/*
 * Inflates or wraps the drawable-row item and exposes its views twice: once under layout-derived
 * names and once under the shorter names layout, title, subtitle, image and frame. bind finds
 * three views whose IDs start with small and two texts with _2 IDs. It takes the root itself as
 * the text layout and throws for the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

public final class ItemDrawableRowBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.small; the constructor parameter named small is stored here.
   */
  public final TextViewDrawableSize size;

  /**
   * This field holds the FrameLayout found under R.id.small_red_dot, the same object as frame.
   */
  public final FrameLayout small;

  public final ImageView smallIcon;

  /**
   * The row root itself, not a separate child; layout points to the same object.
   */
  public final RelativeLayout textLayout;

  public final TextView textTitle;

  public final TextView textSubtitle;

  /** The names the My work list reads these views under. */
  public final RelativeLayout layout;
  public final TextView title;
  public final TextView subtitle;
  public final ImageView image;
  public final FrameLayout frame;

  private ItemDrawableRowBinding(RelativeLayout rootView,
      TextViewDrawableSize small, FrameLayout smallRedDot,
      ImageView smallIcon, RelativeLayout textLayout,
      TextView textTitle, TextView textSubtitle) {
    this.rootView = rootView;
    this.size = small;
    this.small = smallRedDot;
    this.smallIcon = smallIcon;
    this.textLayout = textLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.layout = textLayout;
    this.title = textTitle;
    this.subtitle = textSubtitle;
    this.image = smallIcon;
    this.frame = smallRedDot;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemDrawableRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDrawableRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.small;
      TextViewDrawableSize small = (TextViewDrawableSize) ViewFinder.findChild(rootView, R.id.small);
      if (small == null) {
        break missingId;
      }

      id = R.id.small_red_dot;
      FrameLayout smallRedDot = (FrameLayout) ViewFinder.findChild(rootView, R.id.small_red_dot);
      if (smallRedDot == null) {
        break missingId;
      }

      id = R.id.small_icon;
      ImageView smallIcon = (ImageView) ViewFinder.findChild(rootView, R.id.small_icon);
      if (smallIcon == null) {
        break missingId;
      }

      // The root becomes textLayout. The cast happens after the first three lookups, so a wrong
      // root type is reported only once those children exist.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_title_2;
      TextView textTitle = (TextView) ViewFinder.findChild(rootView, R.id.text_title_2);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle_2;
      TextView textSubtitle = (TextView) ViewFinder.findChild(rootView, R.id.text_subtitle_2);
      if (textSubtitle == null) {
        break missingId;
      }

      // Parameter positions route small into size and smallRedDot into small. Passing the
      // arguments in lookup order therefore keeps each field on the view it was found under.
      return new ItemDrawableRowBinding((RelativeLayout) rootView, small, smallRedDot, smallIcon,
          root, textTitle, textSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
