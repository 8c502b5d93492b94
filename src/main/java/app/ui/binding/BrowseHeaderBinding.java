package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code browse_header.xml}: a folder of a cloud store, with its title and back
 * button over the list of its files.
 */
public final class BrowseHeaderBinding {
    private final LinearLayout rootView;

    public final View header;
    public final TextView title;
    public final ImageView back;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    private BrowseHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        header = find(rootView, R.id.header);
        title = find(rootView, R.id.title);
        back = find(rootView, R.id.back);
        recyclerView = find(rootView, R.id.recyclerView);
        progressBar = find(rootView, R.id.progress_bar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewFinder.findView(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    public static BrowseHeaderBinding bind(View rootView) {
        return new BrowseHeaderBinding((LinearLayout) rootView);
    }

    public static BrowseHeaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browse_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
