/*
 * Shows the planlets linked to one planlet by dependencies in two lists, those it is preceded by
 * and those it is followed by, and opens the details of a tapped entry. On first creation, the
 * dependency pairs in the arguments trigger a detail fetch for every linked planlet. A ViewModel
 * watching the planlet and dependency tables then reloads the linked planlets and splits them
 * between the two lists. The adapters wrap fixed list instances, so each update clears and refills
 * them and then notifies the adapters. The instance is retained across configuration changes, and
 * both lists are also written to saved state.
 */
package com.telrirex.octopi.ui.plan;

import app.ui.binding.DualListBinding;

import app.details.DatabaseObserverViewModel;
import app.details.ClassNames;

import app.sync.fetch.PlanletDetailSync;

import dialogs.BaseDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.data.PlanletDependency;
import com.telrirex.octopi.sync.SyncManager;

import app.support.ViewUtils;
import analytics.AnalyticsEvent;
import analytics.EventSource;

import java.util.ArrayList;
import java.util.List;

public class PlanletDependenciesDialog extends BaseDialogFragment {

  /**
   * Wrapped by the preceded adapter once it is set, so splitDependencies must refill this instance
   * rather than replace it.
   */
  private List<Planlet> precededPlanlets = new ArrayList<>(0);
  private List<Planlet> followedPlanlets = new ArrayList<>(0);

  private ListView precededListView;
  private ListView followedListView;
  private TextView precededLabel;
  private TextView followedLabel;
  private List<PlanletDependency> dependencies;
  private long planletId;

  private void bindViews(DualListBinding binding) {
    precededListView = binding.firstList;
    followedListView = binding.secondList;
    precededLabel = binding.footerText;
    followedLabel = binding.textView;
  }

  /**
   * Despite the parameter name, this reads the arguments bundle built by newInstance.
   */
  private void loadArguments(Bundle savedInstanceState) {
    planletId = savedInstanceState.getLong("planlet_id");
    dependencies = savedInstanceState.getParcelableArrayList("dependency_pairs");

    long projectId = savedInstanceState.getLong("project_id");
    for(PlanletDependency d : dependencies) {
      // The linked planlet is the other end of the pair. For pair 7→3 and planletId 3 it fetches
      // 7; for 3→5 it fetches 5.
      long linkedPlanletId = d.getToId() == planletId ? d.getFromId() : d.getToId();
      SyncManager.getInstance().submitFetch(new PlanletDetailSync(projectId, linkedPlanletId));
    }

  }

  private void splitDependencies(List<Planlet> planlets) {

    precededPlanlets.clear();
    followedPlanlets.clear();

    for(Planlet pnote: planlets) {

      // The planlet itself can come back from the query and is kept out of both lists.
      if(pnote.getId() == planletId)
        continue;

      // For planletId 9 with pairs 5→9 and 9→12, planlet 5 matches a from id and goes to preceded,
      // and planlet 12 matches a to id and goes to followed. A planlet is added once per matching
      // pair.
      for(PlanletDependency dep: dependencies) {
        if(dep.getFromId() == pnote.getId())
          precededPlanlets.add(pnote);
        else if(dep.getToId() == pnote.getId())
          followedPlanlets.add(pnote);
      }
    }
    updateVisibility();
  }

  public static PlanletDependenciesDialog newInstance(long projectId, long planletId, @NonNull List<PlanletDependency> pairs) {
    PlanletDependenciesDialog f = new PlanletDependenciesDialog();
    Bundle args = new Bundle();
    args.putLong("project_id", projectId);
    args.putLong("planlet_id", planletId);
    args.putParcelableArrayList("dependency_pairs", new ArrayList<>(pairs));
    f.setArguments(args);
    return f;
  }

  /**
   * An empty list hides its label and its ListView. A non-empty one is shown, and its adapter, if
   * already attached, is told to redraw.
   */
  private void updateVisibility() {
    if(precededPlanlets.size() > 0) {
      precededLabel.setVisibility(View.VISIBLE);
      precededListView.setVisibility(View.VISIBLE);
      ArrayAdapter precededAdapter = (ArrayAdapter)precededListView.getAdapter();
      if(precededAdapter != null)
        precededAdapter.notifyDataSetChanged();
    } else {
      precededLabel.setVisibility(View.GONE);
      precededListView.setVisibility(View.GONE);
    }


    if(followedPlanlets.size() > 0) {
      followedLabel.setVisibility(View.VISIBLE);
      followedListView.setVisibility(View.VISIBLE);
      ArrayAdapter followedAdapter = (ArrayAdapter)followedListView.getAdapter();
      if(followedAdapter != null)
        followedAdapter.notifyDataSetChanged();
    } else {
      followedLabel.setVisibility(View.GONE);
      followedListView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this instance, including planletId and dependencies, when the activity is recreated
    // for a configuration change.
    setRetainInstance(true);
    // Tracks the opening once, not again on recreation.
    if(savedInstanceState==null)
      AnalyticsEvent.PLANLET_DEPENDENCIES_DIALOG_OPENED.withSource(EventSource.PLANLET_DETAILS).track();

  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View root = super.onCreateView(inflater, container, savedInstanceState);
    DualListBinding binding = DualListBinding.bind(root);
    bindViews(binding)                           ;

    // A fresh dialog starts the fetches; a recreated one shows the saved lists until the ViewModel
    // delivers new data.
    if(savedInstanceState == null)
      loadArguments(getArguments())              ;
    else {
      precededPlanlets = savedInstanceState.getParcelableArrayList("preceded_by");
      followedPlanlets = savedInstanceState.getParcelableArrayList("followed_by");
      updateVisibility()                         ;
    }

    precededListView.setAdapter(new DependencyAdapter(getContext(), precededPlanlets));
    precededListView.setOnItemClickListener(new OnDependencyClickListener());
    followedListView.setAdapter(new DependencyAdapter(getContext(), followedPlanlets));
    followedListView.setOnItemClickListener(new OnDependencyClickListener());
    return root;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Copied into ArrayLists because the bundle only stores that list type.
    outState.putParcelableArrayList("preceded_by", new ArrayList<>(precededPlanlets));
    outState.putParcelableArrayList("followed_by", new ArrayList<>(followedPlanlets));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The ViewModel is scoped to this fragment, so it and its planletId survive recreation. Each
    // delivery runs splitDependencies.
    new ViewModelProvider(this, new DependenciesViewModelFactory(planletId))
      .get(DependenciesLoader.class)
      .observe(getViewLifecycleOwner(), list -> splitDependencies(list));
  }

  @Override
  public void show(FragmentManager fm, String tag) {
    BaseDialogFragment.DialogBuilder builder = new DialogBuilder();
    builder.setLayoutRes(R.layout.dual_list_dialog);
    builder.setSubtitle(PPApplication.getApp().getString(R.string.dependencies));
    builder.setPositiveButton(PPApplication.getApp().getString(R.string.close));
    super.showDialog(builder, fm);
  }

  private class OnDependencyClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
      Planlet n = (Planlet)adapterView.getAdapter().getItem(pos);
      // The clicked row's own Planlet is used, so one listener class serves both lists.
      Intent intent = PlanletDetailsActivity.IntentFactory.createIntentForPlanlet(n, EventSource.PLANLET_DETAILS_DEPENDENCIES);
      startActivity(intent);
    }
  }

  public static class DependenciesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final long planletId;
    DependenciesViewModelFactory(long planletId) {
      this.planletId=planletId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) { return (T) new DependenciesLoader(planletId); }
  }

  public static class DependenciesLoader extends DatabaseObserverViewModel<List<Planlet>> {
    private final long planletId;
    DependenciesLoader(long planletId) {
      this.planletId=planletId;
    }
    /**
     * A change to either table makes the loader reload.
     */
    @Override protected String[] getTableNames() { return ClassNames.simpleNamesOf(Planlet.Companion, PlanletDependency.Companion); }
    @Override protected List<Planlet> loadData(AppDatabase db) { return db.planletDao().getListForDependentPlanlet(planletId); }
  }

  private static class DependencyAdapter extends ArrayAdapter<Planlet> {
    /**
     * Resource id 0 is never used, because getView inflates its own rows.
     */
    DependencyAdapter(Context ctx, List<Planlet> data) { super(ctx, 0, data); }

    @Override
    public View getView(int pos, View view, ViewGroup root) {

      LayoutInflater lInf = (LayoutInflater)PPApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Recycled rows are reused as they are. The layout's root must be a TextView for the cast
      // below.
      if(view==null)
        view = lInf.inflate(R.layout.nestedlist_simpleitem, root, false);

      TextView tv=(TextView) view;
      Planlet tag = (Planlet)getItem(pos);
      // Row text is "<wbsId> <name>", with the category-tinted list icon at the start.
      tv.setText(tag.getWbsId() + " " + tag.getName());
      tv.setCompoundDrawablesRelativeWithIntrinsicBounds(ViewUtils.getTintedIcon(tag.getListIconId(), tag.getCategoryColor()), null, null, null);
      return view;
    }
  }
}
