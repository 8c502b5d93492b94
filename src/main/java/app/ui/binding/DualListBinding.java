/*
 * Gives typed access to a LinearLayout that holds a header text, two ListViews and a footer text.
 * The class has no inflate method, so callers must already hold the root view and pass it to bind.
 * bind checks each child in order, then casts the root, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class DualListBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  public final ListView firstList;

  public final ListView secondList;

  public final TextView footerText;

  private DualListBinding(LinearLayout rootView, TextView textView,
      ListView firstList, ListView secondList, TextView footerText) {
    this.rootView = rootView;
    this.textView = textView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order text_view, first_list, second_list, footer_text. A root that is not a
   * LinearLayout fails the cast in the return statement only after all four children have been
   * found.
   */
  public static DualListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.first_list;
      ListView firstList = (ListView) ViewFinder.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      ListView secondList = (ListView) ViewFinder.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new DualListBinding((LinearLayout) rootView, textView, firstList, secondList,
          footerText);
    }
    // Reached only via break, with id still set to the failed lookup. For example, a missing
    // second_list puts R.id.second_list's full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
