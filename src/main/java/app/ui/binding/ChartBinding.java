/*
 * Binds a chart section laid out as a ConstraintLayout holding a title, a bar chart and a legend
 * view. bind casts the root first, then looks up the three children in order and either builds the
 * binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class ChartBinding {
  private final ConstraintLayout rootView;

  public final BarChart barChart;

  public final TextViewDrawableSize chartLegend;

  public final ConstraintLayout chartContainer;

  public final TextView chartTitle;

  private ChartBinding(ConstraintLayout rootView, ConstraintLayout chartContainer,
      TextView chartTitle, BarChart barChart, TextViewDrawableSize chartLegend) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.chartLegend = chartLegend;
    this.chartContainer = chartContainer;
    this.chartTitle = chartTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChartBinding bind(View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked; this one object becomes both rootView and
    // chartContainer.
    ConstraintLayout chartContainer = (ConstraintLayout) rootView;
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.chart_title;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.chart_legend;
      TextViewDrawableSize chartLegend = ViewBindings.findChildViewById(rootView, id);
      if (chartLegend == null) {
        break missingId;
      }

      return new ChartBinding((ConstraintLayout) rootView, chartContainer, chartTitle, barChart,
          chartLegend);
    }
    // Reached only through a break, when id still holds whichever of the three ids was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
