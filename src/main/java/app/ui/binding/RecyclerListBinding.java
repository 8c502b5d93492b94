/*
 * Wraps the recycler_list layout, whose root is itself the RecyclerView, so bind does no child
 * lookups. bind rejects a null view, casts it and stores it as both root and recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;

public final class RecyclerListBinding {
    private final RecyclerView root;

    public final RecyclerView recyclerView;

    private RecyclerListBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRoot() {
        return root;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bindings, null is rejected explicitly with the message rootView; a non-null
     * view that is not a RecyclerView throws ClassCastException at the cast.
     */
    public static RecyclerListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new RecyclerListBinding((RecyclerView) rootView, recyclerView);
    }
}
