/*
 * Binds activity_toolbar_pager, a FrameLayout root that holds a toolbar, a ViewPager, and a title
 * and a subtitle text. The one-argument inflate uses no parent and does not attach. The
 * three-argument form inflates the layout and always hands the root to bind. bind resolves the
 * four children in a fixed order and throws at the first one that is absent, so the fields are
 * never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class ToolbarPagerBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ToolbarPagerBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
            @NonNull ViewPager pager, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.pager = pager;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes produce no layout parameters. The caller
        // must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with false so it returns the layout root itself. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_toolbar_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPagerBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Breaking out of this labelled block bypasses the constructor call. For example, if
        // view_pager is missing, the toolbar lookup succeeds, id becomes R.id.view_pager, and the
        // throw below names it.
        missingId: {
            id = R.id.pager_toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager pager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pager_title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.pager_subtitle;
            TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new ToolbarPagerBinding((FrameLayout) rootView, toolbar, pager, titleView,
                    subtitleView);
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
