/*
 * Gives typed access to the fourteen child views of a board screen whose root is a
 * ConstraintLayout. inflate builds the tree from R.layout.board_layout, adds it to a parent if
 * asked, and passes the root to bind. bind looks up every child by id in a fixed order and throws
 * as soon as one is not found. Every field is set once in the private constructor, so a binding
 * object either holds all fourteen views or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.board.boardview.BoardView;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class BoardLayoutBinding {

    public final LinearLayout actionBar;

    public final ComposeView composeView;

    public final FrameLayout frameLayout;

    public final PPFloatingActionButton fabAdd;

    public final PPFloatingActionButton fabDelete;

    public final PPFloatingActionButton fabEdit;

    public final PPFloatingActionButton fabShare;

    public final ImageView footerIcon;

    public final ImageView headerIcon;

    public final BoardView boardView;

    public final PPSwipeRefreshLayout swipeRefresh;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextViewDrawableSize sizedText;
    /**
     * The root given to bind, cast to ConstraintLayout. The cast runs only after all fourteen
     * lookups succeed, so a root of another class fails there with a ClassCastException, not with
     * the missing-view message.
     */
    private final ConstraintLayout rootView;
    /**
     * Only bind calls this constructor. Its parameter order follows bind's lookup order, not the
     * field order above. Four parameters are PPFloatingActionButton, two are ImageView and two are
     * TextView, so swapping two arguments of the same type still compiles but wires the wrong view
     * to a field.
     */
    private BoardLayoutBinding(ConstraintLayout rootView, ComposeView composeView, ImageView headerIcon, FrameLayout frameLayout, TextView titleText, ImageView footerIcon, TextView subtitleText, LinearLayout actionBar, TextViewDrawableSize sizedText, PPSwipeRefreshLayout swipeRefresh, BoardView boardView, PPFloatingActionButton fabAdd, PPFloatingActionButton fabDelete, PPFloatingActionButton fabEdit, PPFloatingActionButton fabShare) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.headerIcon = headerIcon;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.footerIcon = footerIcon;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
        this.sizedText = sizedText;
        this.swipeRefresh = swipeRefresh;
        this.boardView = boardView;
        this.fabAdd = fabAdd;
        this.fabDelete = fabDelete;
        this.fabEdit = fabEdit;
        this.fabShare = fabShare;
    }

    public static BoardLayoutBinding bind(View rootView) {
        // The id is reassigned before each lookup. When the chain stops at a null result, it still
        // holds the id that was not found, and the error block at the end reports that view.
        int id;
        id = R.id.compose_view;
        // ViewBindings.findChildViewById returns null when no view with this id is found under the
        // root. Each later lookup runs only inside the non-null branch of the one before, so the
        // first absent view ends the chain and control falls through to the throw.
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            id = R.id.header_icon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon != null) {
                id = R.id.frame_layout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.title_text;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.footer_icon;
                        ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
                        if (footerIcon != null) {
                            id = R.id.subtitle_text;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = R.id.action_bar;
                                LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
                                if (actionBar != null) {
                                    id = R.id.sized_text;
                                    TextViewDrawableSize sizedText = ViewBindings.findChildViewById(rootView, id);
                                    if (sizedText != null) {
                                        id = R.id.swipe_refresh;
                                        PPSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                                        if (swipeRefresh != null) {
                                            id = R.id.board_view;
                                            BoardView boardView = ViewBindings.findChildViewById(rootView, id);
                                            if (boardView != null) {
                                                id = R.id.fab_add;
                                                PPFloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
                                                if (fabAdd != null) {
                                                    id = R.id.fab_delete;
                                                    PPFloatingActionButton fabDelete = ViewBindings.findChildViewById(rootView, id);
                                                    if (fabDelete != null) {
                                                        id = R.id.fab_edit;
                                                        PPFloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
                                                        if (fabEdit != null) {
                                                            id = R.id.fab_share;
                                                            PPFloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
                                                            if (fabShare != null) {
                                                                // Reached only when all fourteen lookups returned a
                                                                // view.
                                                                return new BoardLayoutBinding((ConstraintLayout) rootView, composeView, headerIcon, frameLayout, titleText, footerIcon, subtitleText, actionBar, sizedText, swipeRefresh, boardView, fabAdd, fabDelete, fabEdit, fabShare);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        {
            // Runs only when some lookup returned null. For example, if the layout has no
            // fab_edit, every lookup through fab_delete succeeds and id equals R.id.fab_edit. The
            // message is then "Missing required view with ID: " followed by the full resource name
            // of fab_edit in package:type/entry form.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static BoardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.board_layout;
        // Passing parent with attachToRoot false lets the root take its layout params from parent
        // without being added to it yet. parent may be null only when attachToParent is false,
        // because addView below would otherwise throw a NullPointerException.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a child is absent, the root is already attached
        // to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout that bind received; when the binding comes from inflate,
     * that is the freshly inflated root.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
