/*
 * Binds nested_recycler_view, a NestedScrollView that holds a RecyclerView and a TextView field
 * named emptyView. inflate creates the layout and calls bind. bind requires both children and
 * throws, naming the first absent ID in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class NestedRecyclerBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    private NestedRecyclerBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root rather than parent. When attachToParent is
        // true, parent must be non-null because the root is added to it here.
        View root = inflater.inflate(R.layout.nested_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NestedRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Breaking out of this block skips the return. Control then reaches the throw, where id
        // names the lookup that failed.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a NestedScrollView.
            return new NestedRecyclerBinding((NestedScrollView) rootView, recyclerView, emptyView);
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
