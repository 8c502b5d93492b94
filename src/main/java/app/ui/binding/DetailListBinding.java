/*
 * Inflates or wraps the detail-list view and gathers eleven child views into one binding: images,
 * texts, a card, a device RecyclerView, a rounded icon and an offline section. bind looks each up
 * in a fixed order, recording the current ID before every lookup. It either builds the binding
 * with the root cast to LinearLayout or throws for the first ID that resolves to null. inflate
 * inflates view_detail_list and then runs the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class DetailListBinding {
  private final LinearLayout rootView;

  public final ImageView avatar;

  public final ConstraintLayout card;

  public final ImageView deployPlan;

  public final ImageView ganttChart;

  public final ImageView archive;

  public final TextView noOfExceptions;

  public final TextView name;

  public final RecyclerView devicesList;

  public final RoundedImageView icon;

  public final LinearLayout offlineLayout;

  public final TextView title;

  private DetailListBinding(LinearLayout rootView, ImageView avatar,
      ConstraintLayout card, ImageView deployPlan,
      ImageView ganttChart, ImageView archive, TextView noOfExceptions,
      TextView name, RecyclerView devicesList,
      RoundedImageView icon, LinearLayout offlineLayout,
      TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.card = card;
    this.deployPlan = deployPlan;
    this.ganttChart = ganttChart;
    this.archive = archive;
    this.noOfExceptions = noOfExceptions;
    this.name = name;
    this.devicesList = devicesList;
    this.icon = icon;
    this.offlineLayout = offlineLayout;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws at addView. With false, the root is returned
    // unattached and bound all the same.
    View root = inflater.inflate(R.layout.view_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailListBinding bind(View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the view that was absent,
    // and every later lookup is skipped.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewFinder.findChild(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.card);
      if (card == null) {
        break missingId;
      }

      id = R.id.deployPlan;
      ImageView deployPlan = (ImageView) ViewFinder.findChild(rootView, R.id.deployPlan);
      if (deployPlan == null) {
        break missingId;
      }

      id = R.id.ganttChart;
      ImageView ganttChart = (ImageView) ViewFinder.findChild(rootView, R.id.ganttChart);
      if (ganttChart == null) {
        break missingId;
      }

      id = R.id.archive;
      ImageView archive = (ImageView) ViewFinder.findChild(rootView, R.id.archive);
      if (archive == null) {
        break missingId;
      }

      id = R.id.noOfExceptions;
      TextView noOfExceptions = (TextView) ViewFinder.findChild(rootView, R.id.noOfExceptions);
      if (noOfExceptions == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder.findChild(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.devicesList;
      // devicesList is only located here; this class attaches no adapter or layout manager to it.
      RecyclerView devicesList = (RecyclerView) ViewFinder.findChild(rootView, R.id.devicesList);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = (RoundedImageView) ViewFinder.findChild(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      LinearLayout offlineLayout = (LinearLayout) ViewFinder.findChild(rootView, R.id.offlineLayout);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChild(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found, so a root of another type
      // surfaces as ClassCastException rather than as a missing-ID message.
      return new DetailListBinding((LinearLayout) rootView, avatar, card, deployPlan, ganttChart, archive, noOfExceptions, name, devicesList, icon, offlineLayout, title);
    }
    // For example, if deployPlan is absent, avatar and card have passed and id equals
    // R.id.deployPlan. The message is then the fixed prefix followed by the resource name of
    // deployPlan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
