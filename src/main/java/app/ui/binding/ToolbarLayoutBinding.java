/*
 * Binds a FrameLayout layout holding a Toolbar and an included header whose views are bound
 * through DetailsFormBinding. bind finds the include, delegates its inner lookups to
 * DetailsFormBinding.bind, then finds the toolbar, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class ToolbarLayoutBinding {
  private final FrameLayout rootView;

  public final DetailsFormBinding headerInclude;

  public final Toolbar toolbar;

  private ToolbarLayoutBinding(FrameLayout rootView,
      DetailsFormBinding headerInclude, Toolbar toolbar) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.toolbar = toolbar;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ToolbarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The header include is resolved and fully bound before the toolbar is searched. A failure
   * inside the nested bind therefore propagates out before the toolbar is ever checked.
   */
  public static ToolbarLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_include;
      View headerInclude = ViewFinder.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here and leave this method unchanged.
      DetailsFormBinding binding_headerInclude = DetailsFormBinding.bind(headerInclude);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((FrameLayout) rootView, binding_headerInclude, toolbar);
    }
    // Reached only via break, with id set to either R.id.header_include or R.id.toolbar, whichever
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
