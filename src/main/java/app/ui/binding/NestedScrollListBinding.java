/*
 * Binds the nested_scroll_list layout, whose root is a NestedScrollView holding eleven required
 * descendants: five TextViews, three LinearLayouts and three RecyclerViews. inflate creates the
 * tree and passes it to bind. bind resolves the ids in field order and builds the holder only when
 * every one is found. Any missing id stops the search and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class NestedScrollListBinding {
  /**
   * A NestedScrollView holds a single direct child, so every lookup in bind searches beneath that
   * one content child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * The three RecyclerViews are bound separately; the holder does not link them to each other or
   * to the layouts around them.
   */
  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RecyclerView thirdRecycler;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final RecyclerView fifthRecycler;

  @NonNull
  public final TextView sixthText;

  private NestedScrollListBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView titleText, @NonNull LinearLayout firstLayout,
      @NonNull RecyclerView firstRecycler, @NonNull TextView secondText,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull RecyclerView thirdRecycler, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull RecyclerView fifthRecycler,
      @NonNull TextView sixthText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstLayout = firstLayout;
    this.firstRecycler = firstRecycler;
    this.secondText = secondText;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.thirdRecycler = thirdRecycler;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.fifthRecycler = fifthRecycler;
    this.sixthText = sixthText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added to it afterwards
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.nested_scroll_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the eleven lookups, so a break always carries the id that
    // failed, never an earlier one.
    missingId: {
      id = R.id.scroll_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_recycler_view;
      RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.third_recycler_view;
      RecyclerView thirdRecycler = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecycler == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // fifthText comes from tv_fifth while its neighbours use ids such as fourth_text; only the
      // id must match the layout.
      id = R.id.tv_fifth;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.fifth_recycler_view;
      RecyclerView fifthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fifthRecycler == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast throws ClassCastException
      // unless the root is a NestedScrollView.
      return new NestedScrollListBinding((NestedScrollView) rootView, titleText, firstLayout,
          firstRecycler, secondText, secondLayout, thirdLayout, thirdRecycler, fourthText,
          fifthText, fifthRecycler, sixthText);
    }
    // For example, if third_layout is missing, the search stops at the sixth lookup and the
    // message names third_layout, even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
