/*
 * Binds the swipe_item layout, whose root is a ListSwipeItem wrapping a card. bind finds the
 * swipe_content child by id and hands it to CardItemBinding.bind for a nested binding. The result
 * keeps the root privately, exposes it again as swipeItem, and holds the nested card binding. A
 * missing swipe_content child leads to a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class SwipeItemBinding {
  @NonNull
  private final ListSwipeItem rootView;

  @NonNull
  public final CardItemBinding swipeContent;

  @NonNull
  public final ListSwipeItem swipeItem;

  private SwipeItemBinding(@NonNull ListSwipeItem rootView, @NonNull CardItemBinding swipeContent,
      @NonNull ListSwipeItem swipeItem) {
    this.rootView = rootView;
    this.swipeContent = swipeContent;
    this.swipeItem = swipeItem;
  }

  @NonNull
  public ListSwipeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the ListSwipeItem root that bind
    // casts.
    View root = inflater.inflate(R.layout.swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.swipe_content;
      View swipeContent = ViewBindings.findChildViewById(rootView, id);
      if (swipeContent == null) {
        break missingId;
      }
      // Only a null lookup reaches the label break. Anything CardItemBinding.bind throws for the
      // nested layout passes straight out of this method.
      CardItemBinding binding_swipeContent = CardItemBinding.bind(swipeContent);

      // The cast follows the child lookup, so a missing swipe_content is reported before a wrong
      // root type. swipeItem and getRoot() return the same object.
      final ListSwipeItem swipeItem = (ListSwipeItem) rootView;

      return new SwipeItemBinding((ListSwipeItem) rootView, binding_swipeContent, swipeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
