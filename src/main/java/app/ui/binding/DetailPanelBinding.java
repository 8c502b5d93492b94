/*
 * Binds the detail_panel layout, which has a FrameLayout root, in two stages. First, nineteen
 * required children are looked up one by one and passed to the private constructor as final
 * fields: frames, labels, dividers, icons, texts, two linear layouts, and an action row wrapped in
 * a TiledProgressBinding. Second, fifteen more views for a planlet row are looked up from an id
 * array in a loop and stored in public, non-final fields on the already built binding. In that
 * stage progress is set to the same TiledProgressBinding as actionRow. An absent id at either
 * stage stops binding and throws a NullPointerException naming that id, and the partly built
 * binding is dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class DetailPanelBinding {
    /**
     * Returned by getRoot; bind casts the passed view to FrameLayout, so a different root type
     * fails there with a ClassCastException.
     */
    private final FrameLayout rootView;

    public final FrameLayout frameTop;

    public final View separator;

    public final TextView labelOne;

    public final FrameLayout frameTwo;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final FrameLayout frameThree;

    public final View dividerTwo;

    /**
     * Nested binding built from the actionRow view; bind later stores the same instance in
     * progress as well.
     */
    public final TiledProgressBinding actionRow;

    public final TextView textFour;

    public final ImageView iconOne;

    public final TextView textFive;

    public final LinearLayout layoutOne;

    public final ImageView iconTwo;

    public final View dividerThree;

    public final LinearLayout layoutTwo;

    public final ImageView iconThree;

    public final TextView textSix;

    public final TextView textSeven;

    // The planlet row that PlanletAdapter binds; progress is the layout's one tiled progress bar.
    public LinearLayout rootLayout;
    /**
     * Like rootLayout above and the rest of this group, set by bind after construction rather than
     * by the constructor; public and non-final, so callers may reassign them.
     */
    public TextView date;
    public ImageView toggleIcon;
    public TextView toggleText;
    public View toggleContainer;
    public ImageView colorIcon;
    public View indent;
    public ImageView statusIcon;
    public TextView name;
    public TextView wbsId;
    /**
     * Not looked up by id: bind points it at the actionRow binding, so progress and actionRow are
     * one object.
     */
    public TiledProgressBinding progress;
    public View rootClick;
    public View expandClick;
    public View selectClick;
    public View dropFirst;
    public View dropAbove;

    private DetailPanelBinding(FrameLayout rootView, FrameLayout frameTop, View separator, TextView labelOne,
                               FrameLayout frameTwo, TextView labelTwo, TextView labelThree, FrameLayout frameThree,
                               View dividerTwo, TiledProgressBinding actionRow, TextView textFour, ImageView iconOne,
                               TextView textFive, LinearLayout layoutOne, ImageView iconTwo, View dividerThree,
                               LinearLayout layoutTwo, ImageView iconThree, TextView textSix, TextView textSeven) {
        this.rootView = rootView;
        this.frameTop = frameTop;
        this.separator = separator;
        this.labelOne = labelOne;
        this.frameTwo = frameTwo;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.frameThree = frameThree;
        this.dividerTwo = dividerTwo;
        this.actionRow = actionRow;
        this.textFour = textFour;
        this.iconOne = iconOne;
        this.textFive = textFive;
        this.layoutOne = layoutOne;
        this.iconTwo = iconTwo;
        this.dividerThree = dividerThree;
        this.layoutTwo = layoutTwo;
        this.iconThree = iconThree;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into a new DetailPanelBinding, adding it to parent when attachToParent is set
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the panel's own root rather than the parent;
        // attaching, when requested, is done separately with addView.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind passed View to DetailPanelBinding by finding each child view and bind to a field
     */
    public static DetailPanelBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id is set before every lookup, including inside the row loop further down, so after a
        // break it holds the id that was missing.
        missingId:
        {
            id = R.id.frameTop;
            FrameLayout frameTop = ViewFinder.findView(rootView, id);
            if (frameTop == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewFinder.findView(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.labelOne;
            TextView labelOne = ViewFinder.findView(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.frameTwo;
            FrameLayout frameTwo = ViewFinder.findView(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.labelTwo;
            TextView labelTwo = ViewFinder.findView(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.labelThree;
            TextView labelThree = ViewFinder.findView(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.frameThree;
            FrameLayout frameThree = ViewFinder.findView(rootView, id);
            if (frameThree == null) {
                break missingId;
            }

            id = R.id.dividerTwo;
            View dividerTwo = ViewFinder.findView(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.actionRow;
            View _actionRow = ViewFinder.findView(rootView, id);
            if (_actionRow == null) {
                break missingId;
            }
            // The nested binding is built right after its view is confirmed present, before
            // textFour is looked up.
            TiledProgressBinding actionRow = TiledProgressBinding.bind(_actionRow);

            id = R.id.textFour;
            TextView textFour = ViewFinder.findView(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.iconOne;
            ImageView iconOne = ViewFinder.findView(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.textFive;
            TextView textFive = ViewFinder.findView(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.layoutOne;
            LinearLayout layoutOne = ViewFinder.findView(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            ImageView iconTwo = ViewFinder.findView(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.dividerThree;
            View dividerThree = ViewFinder.findView(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            id = R.id.layoutTwo;
            LinearLayout layoutTwo = ViewFinder.findView(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.iconThree;
            ImageView iconThree = ViewFinder.findView(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.textSix;
            TextView textSix = ViewFinder.findView(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.textSeven;
            TextView textSeven = ViewFinder.findView(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            // The binding is created before the row views are checked; if one of them is missing,
            // the loop breaks out and this object is discarded without being returned.
            DetailPanelBinding binding = new DetailPanelBinding((FrameLayout) rootView, frameTop, separator, labelOne, frameTwo, labelTwo,
                    labelThree, frameThree, dividerTwo, actionRow, textFour, iconOne, textFive, layoutOne, iconTwo,
                    dividerThree, layoutTwo, iconThree, textSix, textSeven);
            // The order of rowIds fixes each view's array index and must match the casts and
            // assignments below: index 0 becomes rootLayout, 8 becomes name, 14 becomes dropAbove.
            int[] rowIds = {R.id.root_layout, R.id.date, R.id.toggle_icon, R.id.toggle_text, R.id.toggle_container,
                    R.id.color_icon, R.id.indent, R.id.status_icon, R.id.name, R.id.wbs_id, R.id.root_click,
                    R.id.expand_click, R.id.select_click, R.id.drop_first, R.id.drop_above};
            View[] row = new View[rowIds.length];
            // Stops at the first null; e.g. if R.id.name is absent, the loop breaks at i = 8 with
            // id holding R.id.name, and the views from wbs_id through drop_above are never looked
            // up.
            for (int i = 0; i < rowIds.length; i++) {
                id = rowIds[i];
                row[i] = ViewFinder.findView(rootView, id);
                if (row[i] == null) {
                    break missingId;
                }
            }
            // The casts depend on position: a view at the wrong index or of the wrong type fails
            // here with a ClassCastException; entries stored as View (toggleContainer, indent, and
            // the click and drop views) accept any type.
            binding.rootLayout = (LinearLayout) row[0];
            binding.date = (TextView) row[1];
            binding.toggleIcon = (ImageView) row[2];
            binding.toggleText = (TextView) row[3];
            binding.toggleContainer = row[4];
            binding.colorIcon = (ImageView) row[5];
            binding.indent = row[6];
            binding.statusIcon = (ImageView) row[7];
            binding.name = (TextView) row[8];
            binding.wbsId = (TextView) row[9];
            binding.rootClick = row[10];
            binding.expandClick = row[11];
            binding.selectClick = row[12];
            binding.dropFirst = row[13];
            binding.dropAbove = row[14];
            // progress aliases the actionRow binding, so both fields reference one
            // TiledProgressBinding.
            binding.progress = actionRow;
            return binding;
        }
        // Resource name of the failed id, whether from the field lookups or the row loop, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
