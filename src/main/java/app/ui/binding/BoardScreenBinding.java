/*
 * Wraps the inflated board_screen layout so callers reach its toolbar, title and subtitle texts,
 * drag list, grid, two containers, icon and scroll view through typed fields instead of repeated
 * lookups. inflate builds the view tree and hands it to bind. bind resolves every required child
 * in a fixed order and builds the immutable binding only when all nine are present. A missing
 * child stops binding at the first absent id and raises a NullPointerException naming that id's
 * resource, so a layout edit that drops or renames a view fails at bind time rather than later at
 * use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

import com.telrirex.octopi.R;
import com.woxthebox.draglistview.DragListView;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class BoardScreenBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the given view to LinearLayout, so a
     * layout whose top element is another type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final TextView titleText;

    public final DragListView dragList;

    public final LinearLayout containerOne;

    public final GridLayout gridLayout;

    public final TextView subtitle;

    public final LinearLayout containerTwo;

    public final Toolbar toolbar;

    public final ImageView iconImage;

    public final NestedScrollView scrollView;

    private BoardScreenBinding(LinearLayout rootView, TextView titleText, DragListView dragList,
                               LinearLayout containerOne, GridLayout gridLayout, TextView subtitle,
                               LinearLayout containerTwo, Toolbar toolbar, ImageView iconImage,
                               NestedScrollView scrollView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.dragList = dragList;
        this.containerOne = containerOne;
        this.gridLayout = gridLayout;
        this.subtitle = subtitle;
        this.containerTwo = containerTwo;
        this.toolbar = toolbar;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Create a BoardScreenBinding from inflated view without any initial layout parameters
     */
    public static BoardScreenBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false means the root is inflated without a parent's layout
        // params and is left detached; the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Create a BoardScreenBinding from inflated view with {@link ViewGroup} parent
     */
    public static BoardScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false so the inflater returns the layout's own root rather than
        // the parent, which is what bind needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.board_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind passed View to BoardScreenBinding by finding each child view and bind to a field
     */
    public static BoardScreenBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id is assigned before each lookup so that after a break it still holds the id that
        // failed; e.g. if dragList is absent, id equals R.id.dragList and the lookups from
        // containerOne onward never run.
        missingId:
        {
            id = R.id.boardTitleText;
            TextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dragList;
            DragListView dragList = ViewFinder.findView(rootView, id);
            if (dragList == null) {
                break missingId;
            }

            id = R.id.containerOne;
            LinearLayout containerOne = ViewFinder.findView(rootView, id);
            if (containerOne == null) {
                break missingId;
            }

            id = R.id.gridLayout;
            GridLayout gridLayout = ViewFinder.findView(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.boardSubtitle;
            TextView subtitle = ViewFinder.findView(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.containerTwo;
            LinearLayout containerTwo = ViewFinder.findView(rootView, id);
            if (containerTwo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.boardIconImage;
            ImageView iconImage = ViewFinder.findView(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewFinder.findView(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null, so every public field of the
            // returned binding is non-null.
            return new BoardScreenBinding((LinearLayout) rootView, titleText, dragList, containerOne, gridLayout,
                    subtitle, containerTwo, toolbar, iconImage, scrollView);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
