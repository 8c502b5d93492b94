/*
 * Binds the scroll_detail layout, rooted at a NestedScrollView, to seven numbered value views and
 * a footer text. inflate creates the tree and passes its root to bind. bind resolves the views in
 * numeric order and then the footer. It throws a NullPointerException with the full resource name
 * of the first id whose lookup returns null. The root is kept privately for getRoot, and the eight
 * children are public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class ScrollDetailBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextViewDrawableSize valueViewFive;

  @NonNull
  public final TextViewDrawableSize valueViewFour;

  @NonNull
  public final TextViewDrawableSize valueViewOne;

  @NonNull
  public final TextViewDrawableSize valueViewSeven;

  @NonNull
  public final TextViewDrawableSize valueViewSix;

  @NonNull
  public final TextViewDrawableSize valueViewThree;

  @NonNull
  public final TextViewDrawableSize valueViewTwo;

  /**
   * The parameters come in alphabetical order of name: footer, five, four, one, seven, six, three,
   * two. This is neither the lookup order nor the numbering. The positional call in bind must keep
   * this sequence, or views land in the wrong fields without any error while the types still
   * match.
   */
  private ScrollDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView footerText,
      @NonNull TextViewDrawableSize valueViewFive, @NonNull TextViewDrawableSize valueViewFour,
      @NonNull TextViewDrawableSize valueViewOne, @NonNull TextViewDrawableSize valueViewSeven,
      @NonNull TextViewDrawableSize valueViewSix, @NonNull TextViewDrawableSize valueViewThree,
      @NonNull TextViewDrawableSize valueViewTwo) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.valueViewFive = valueViewFive;
    this.valueViewFour = valueViewFour;
    this.valueViewOne = valueViewOne;
    this.valueViewSeven = valueViewSeven;
    this.valueViewSix = valueViewSix;
    this.valueViewThree = valueViewThree;
    this.valueViewTwo = valueViewTwo;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the scroll view itself. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.scroll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go one through seven. The first null breaks out, so only that view's id is
      // reported even when several are missing.
      id = R.id.valueViewOne;
      TextViewDrawableSize valueViewOne = ViewBindings.findChildViewById(rootView, id);
      if (valueViewOne == null) {
        break missingId;
      }

      id = R.id.valueViewTwo;
      TextViewDrawableSize valueViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueViewTwo == null) {
        break missingId;
      }

      id = R.id.valueViewThree;
      TextViewDrawableSize valueViewThree = ViewBindings.findChildViewById(rootView, id);
      if (valueViewThree == null) {
        break missingId;
      }

      id = R.id.valueViewFour;
      TextViewDrawableSize valueViewFour = ViewBindings.findChildViewById(rootView, id);
      if (valueViewFour == null) {
        break missingId;
      }

      id = R.id.valueViewFive;
      TextViewDrawableSize valueViewFive = ViewBindings.findChildViewById(rootView, id);
      if (valueViewFive == null) {
        break missingId;
      }

      id = R.id.valueViewSix;
      TextViewDrawableSize valueViewSix = ViewBindings.findChildViewById(rootView, id);
      if (valueViewSix == null) {
        break missingId;
      }

      id = R.id.valueViewSeven;
      TextViewDrawableSize valueViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueViewSeven == null) {
        break missingId;
      }

      // footerText is found under the subtitleView id. A missing footer is reported with that
      // name.
      id = R.id.subtitleView;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order, not the lookup order above. The
      // NestedScrollView cast happens only here, after every child is found.
      return new ScrollDetailBinding((NestedScrollView) rootView, footerText, valueViewFive,
          valueViewFour, valueViewOne, valueViewSeven, valueViewSix, valueViewThree, valueViewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
