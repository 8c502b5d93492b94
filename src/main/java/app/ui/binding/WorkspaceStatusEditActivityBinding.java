package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code workspace_status_edit_activity.xml}: the toolbar with its save item and
 * the list the KPI report rows are added to.
 */
public final class WorkspaceStatusEditActivityBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final LinearLayout kpiList;

    private WorkspaceStatusEditActivityBinding(LinearLayout rootView, Toolbar toolbar,
            LinearLayout kpiList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.kpiList = kpiList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WorkspaceStatusEditActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkspaceStatusEditActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.workspace_status_edit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorkspaceStatusEditActivityBinding bind(View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.kpi_list;
            LinearLayout kpiList = ViewFinder.findChildViewById(rootView, id);
            if (kpiList != null) {
                return new WorkspaceStatusEditActivityBinding((LinearLayout) rootView, toolbar, kpiList);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
