/*
 * Binds the summary screen, a NestedScrollView that combines four sub-layouts with a title, an
 * info container and an action view. bind finds each section's host view and at once wraps it in
 * that section's own binding. A missing view inside a section therefore fails in that section's
 * bind, while a missing host fails here with the host id. inflate creates the layout, attaches it
 * if asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

public final class SummaryBinding {
  private final NestedScrollView rootView;

  public final TextViewDrawableSize actionButton;

  public final ChartBinding chartSection;

  public final LinearLayout infoContainer;

  public final FooterBinding footer;

  public final ItemHeaderBinding header;

  public final TextView titleText;

  public final RiskAnalysisGridBinding statusSection;

  private SummaryBinding(NestedScrollView rootView, FooterBinding footer, ItemHeaderBinding header,
      TextView titleText, ChartBinding chartSection, RiskAnalysisGridBinding statusSection,
      LinearLayout infoContainer, TextViewDrawableSize actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.chartSection = chartSection;
    this.infoContainer = infoContainer;
    this.footer = footer;
    this.header = header;
    this.titleText = titleText;
    this.statusSection = statusSection;
  }

  public NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added with addView, which
   * throws on a null parent, and binding runs afterwards.
   */
  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding footerBinding = FooterBinding.bind(footer);

      id = R.id.header_2;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ItemHeaderBinding headerBinding = ItemHeaderBinding.bind(header);

      id = R.id.title_text_3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chart_section;
      View chartSection = ViewBindings.findChildViewById(rootView, id);
      if (chartSection == null) {
        break missingId;
      }
      // ChartBinding.bind casts chart_section to ConstraintLayout and requires its title, bar
      // chart and legend children, so the chart section layout must keep all three.
      ChartBinding chartSectionBinding = ChartBinding.bind(chartSection);

      id = R.id.status_section;
      View statusSection = ViewBindings.findChildViewById(rootView, id);
      if (statusSection == null) {
        break missingId;
      }
      RiskAnalysisGridBinding statusSectionBinding = RiskAnalysisGridBinding.bind(statusSection);

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextViewDrawableSize actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new SummaryBinding((NestedScrollView) rootView, footerBinding, headerBinding,
          titleText, chartSectionBinding, statusSectionBinding, infoContainer, actionButton);
    }
    // id holds the host or child id of the lookup that failed in this method; failures inside a
    // section's own bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
