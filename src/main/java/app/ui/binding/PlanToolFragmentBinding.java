/*
 * Binds plan_tool_fragment, a FrameLayout root, to typed fields for a PPFloatingActionButtonMenu,
 * three PPFloatingActionButton views and a PlanToolFragment.MyViewPager. inflate creates the
 * layout and passes the root to bind. bind finds the menu first, then the buttons, then the pager,
 * and throws at the first ID that is absent. Each child is cast to its custom type, so a view of a
 * different class under one of these IDs fails with ClassCastException rather than the
 * missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.plan.PlanToolFragment;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButtonMenu;

import viewutil.ViewFinder;

public final class PlanToolFragmentBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PPFloatingActionButtonMenu menu;

    @NonNull
    public final PPFloatingActionButton fabFirst;

    @NonNull
    public final PPFloatingActionButton fabSecond;

    @NonNull
    public final PPFloatingActionButton fabThird;

    @NonNull
    public final PlanToolFragment.MyViewPager pager;

    private PlanToolFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull PPFloatingActionButtonMenu menu, @NonNull PPFloatingActionButton fabFirst,
            @NonNull PPFloatingActionButton fabSecond, @NonNull PPFloatingActionButton fabThird,
            @NonNull PlanToolFragment.MyViewPager pager) {
        this.rootView = rootView;
        this.menu = menu;
        this.fabFirst = fabFirst;
        this.fabSecond = fabSecond;
        this.fabThird = fabThird;
        this.pager = pager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlanToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with false so that it returns the layout root. The root is then
        // attached manually, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.plan_tool_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlanToolFragmentBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup leaves the block by break, so the constructor is never called with a
        // null view. For example, if fabSecond is absent, menu and fabFirst are found, id becomes
        // R.id.fabSecond, and the throw names it.
        missingId: {
            id = R.id.menu;
            PPFloatingActionButtonMenu menu = (PPFloatingActionButtonMenu) ViewFinder.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.fabFirst;
            PPFloatingActionButton fabFirst = (PPFloatingActionButton) ViewFinder.findChildViewById(rootView, id);
            if (fabFirst == null) {
                break missingId;
            }

            id = R.id.fabSecond;
            PPFloatingActionButton fabSecond = (PPFloatingActionButton) ViewFinder.findChildViewById(rootView, id);
            if (fabSecond == null) {
                break missingId;
            }

            id = R.id.fabThird;
            PPFloatingActionButton fabThird = (PPFloatingActionButton) ViewFinder.findChildViewById(rootView, id);
            if (fabThird == null) {
                break missingId;
            }

            id = R.id.pager;
            PlanToolFragment.MyViewPager pager = (PlanToolFragment.MyViewPager) ViewFinder.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new PlanToolFragmentBinding((FrameLayout) rootView, menu, fabFirst, fabSecond,
                    fabThird, pager);
        }
        // The message carries the full resource name of whichever ID was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
