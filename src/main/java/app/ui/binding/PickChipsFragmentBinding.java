package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code pick_chips_fragment.xml}: the search field, the picked items and the
 * list of choices that every chips picker shows.
 */
public final class PickChipsFragmentBinding {
    private final LinearLayout rootView;

    public final LinearLayout header;
    public final Summary summary;
    public final RecyclerView items;
    public final View attachIcon;
    public final EditText inlineSearch;
    public final View itemsDivider;
    public final NestedScrollView scroll;
    /** The list of choices; itemsList is the same view. */
    public final RecyclerView list;
    public final RecyclerView itemsList;
    public final TextView emptyView;
    public final TextView bottomBar;

    /** The title row above the picked items. */
    public static final class Summary {
        public final TextView title;

        Summary(TextView title) {
            this.title = title;
        }
    }

    private PickChipsFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        header = find(rootView, R.id.header);
        summary = new Summary(find(rootView, R.id.title));
        items = find(rootView, R.id.items);
        attachIcon = find(rootView, R.id.attach_icon);
        inlineSearch = find(rootView, R.id.inline_search);
        itemsDivider = find(rootView, R.id.items_divider);
        scroll = find(rootView, R.id.scroll);
        list = find(rootView, R.id.list);
        itemsList = list;
        emptyView = find(rootView, R.id.empty_view);
        bottomBar = find(rootView, R.id.bottom_bar);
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

    /**
     * Bind passed View to PickChipsFragmentBinding by finding each child view and bind to a field
     */
    public static PickChipsFragmentBinding bind(View rootView) {
        return new PickChipsFragmentBinding((LinearLayout) rootView);
    }
}
