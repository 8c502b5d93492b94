/*
 * Wraps a view that is itself a RecyclerView and exposes it as list after an explicit null check,
 * without any child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyBinding {
  private final RecyclerView rootView;

  public final RecyclerView list;

  private RecyclerOnlyBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  /**
   * A null root throws NullPointerException with message rootView; a root that is not a
   * RecyclerView throws ClassCastException at the cast.
   */
  public static RecyclerOnlyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    return new RecyclerOnlyBinding((RecyclerView) rootView, list);
  }
}
