/*
 * Binds a risk analysis segment under a RiskAnalysisSegment root, made of an included grid and a
 * text segment. bind finds the grid's root by id and hands it to RiskAnalysisGridBinding.bind,
 * exposing the grid as a nested binding, and then finds the text segment. ScrollDetailsBinding in
 * turn nests this binding as its header.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.issues.details.RiskAnalysisSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;

public final class RiskAnalysisSegmentBinding {
    private final RiskAnalysisSegment rootView;

    public final RiskAnalysisGridBinding grid;

    public final TextSegment text;

    private RiskAnalysisSegmentBinding(RiskAnalysisSegment rootView, RiskAnalysisGridBinding grid,
            TextSegment text) {
        this.rootView = rootView;
        this.grid = grid;
        this.text = text;
    }

    public RiskAnalysisSegment getRoot() {
        return rootView;
    }

    public static RiskAnalysisSegmentBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception
        int id;
        missingId: {
            id = R.id.risk_analysis_grid;
            // Fetched as a plain View because the nested bind does the typed lookups and the
            // RiskAnalysisGridView cast.
            View grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }

            // A view missing inside the grid throws from the nested bind, naming that inner id,
            // before risk_analysis_text is checked.
            RiskAnalysisGridBinding binding_grid = RiskAnalysisGridBinding.bind(grid);

            id = R.id.risk_analysis_text;
            TextSegment text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException unless the view is a RiskAnalysisSegment.
            return new RiskAnalysisSegmentBinding((RiskAnalysisSegment) rootView, binding_grid, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
