/*
 * Binds a header layout whose root is a PlanletHeaderSegment and which includes a child layout
 * bound through TiledProgressBinding. bind finds the included child, hands it to
 * TiledProgressBinding.bind for its own lookups, and keeps the root as the header segment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.details_pane.PlanletHeaderSegment;

import viewutil.ViewFinder;

public final class PlanletHeaderBinding {
  private final PlanletHeaderSegment rootView;

  public final TiledProgressBinding headerContent;

  public final PlanletHeaderSegment headerSegment;

  private PlanletHeaderBinding(PlanletHeaderSegment rootView,
      TiledProgressBinding headerContent,
      PlanletHeaderSegment headerSegment) {
    this.rootView = rootView;
    this.headerContent = headerContent;
    this.headerSegment = headerSegment;
  }

  public PlanletHeaderSegment getRoot() {
    return rootView;
  }

  public static PlanletHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.planlet_header, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanletHeaderBinding bind(View rootView) {
    // Only one named child exists, so a direct throw replaces the labelled-block pattern used for
    // multi-view layouts.
    View headerContent = ViewFinder.findChildViewById(rootView, R.id.header_content);
    if (headerContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.header_content)));
    }
    // Any failure inside the nested bind propagates out of this method unchanged, before the root
    // is cast.
    TiledProgressBinding binding_headerContent = TiledProgressBinding.bind(headerContent);

    // headerSegment is the root itself, so it and the private root field are the same object. A
    // root of another class throws ClassCastException here.
    PlanletHeaderSegment headerSegment = (PlanletHeaderSegment) rootView;

    return new PlanletHeaderBinding((PlanletHeaderSegment) rootView, binding_headerContent,
        headerSegment);
  }
}
