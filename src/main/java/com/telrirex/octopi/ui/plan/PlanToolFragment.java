/*
 * Hosts the plan tool: a two-page pager with a Gantt chart and a planlet list, plus floating
 * buttons whose visibility follows the current page, list scrolling and search mode. Child pages
 * talk to it over EventBus. Scroll events feed a SwipeDetector that hides or shows the buttons,
 * and sorting, search and project changes are posted back out as events. EventBus registration
 * runs from onStart to onStop, after onViewCreated has built the SwipeDetector, so the subscriber
 * methods can use it. Projects without plan support are dropped from the project list, and a
 * read-only plan keeps the create menu hidden.
 */
package com.telrirex.octopi.ui.plan;

import app.ui.binding.PlanToolFragmentBinding;

import app.details.ProjectSpinnerFragment;
import app.details.ToolbarFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.ui.plan.chart.GanttFragment;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButton;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButtonMenu;

import analytics.AnalyticsEvent;
import analytics.EventSource;

import events.PlanletExpandStateChangedEvent;
import events.PlanletListScrolledEvent;
import events.PlanletSearchQueryEvent;
import events.PlanletSortingChangedEvent;
import events.ProjectSelectedEvent;
import events.SearchModeEvent;

import utils.FragmentUtils;
import app.support.SwipeDetector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PlanToolFragment extends ProjectSpinnerFragment implements SortingDialogFragment.SortingCallback {
  public static final String TAG="PlanToolFragment";
  private PPFloatingActionButton ganttButton;
  private PPFloatingActionButton planButton;
  private PPFloatingActionButton addButton;
  private PPFloatingActionButtonMenu menuButton;
  private MyViewPager viewPager;
  private SwipeDetector scrollHelper;
  private TabPagerAdapter pagerAdapter;

  /**
   * Used as the back-press interceptor. Returns true only when it closed an open create menu, and
   * false when there was nothing to close.
   */
  private boolean closeMenuIfOpen() {
    if(menuButton.isMenuOpen()) {
      menuButton.closeMenu(false);
      return true;
    } 
    return false;
  }
  
  /**
   * The add button opens the sorting dialog, and its choice comes back through onSortingSelected.
   */
  private void onAddClicked(View v) {
    SortingDialogFragment.Companion.newInstance(this).show(getParentFragmentManager());
  }
  
  /**
   * Swiping up shows the buttons and swiping down hides them; any other direction leaves them
   * unchanged.
   */
  private void onScrollDirection(SwipeDetector.SwipeDirection dir) {
    switch(dir) {
      case UP: { 
        updateFabs(true, true);
        break;
      }
      case DOWN: {
        updateFabs(false, true);
        break;
      }
    }
  }

  public static PlanToolFragment newInstance() { return new PlanToolFragment(); }

  /**
   * Menu item 1 (planlet) maps to type 0, and every other item, here 2 (milestone), maps to type
   * 1. The dialog is created for the current project with a null third argument.
   */
  private void showCreateDialog(int action) {
    PlanletCreateDialog
      .create(
        action == 1 ? 0 : 1,
        PPApplication.getCurrentProject().getId(),
        null
      )
      .show(getParentFragmentManager(), "dialog" );
  }

  /**
   * The page index equals the Tab ordinal, which is why the current item is compared with
   * GANTT.ordinal(). Showing on the Gantt page reveals the Gantt and plan buttons and hides add;
   * on the list page it does the reverse.
   */
  private void updateFabs(boolean show, boolean anim) {

    if(show) {
      if(viewPager.getCurrentItem()==Tab.GANTT.ordinal()) {
        ganttButton.show(anim);
        planButton.show(anim);
        addButton.hide(anim);
      } else {
        ganttButton.hide(anim);
        planButton.hide(anim);
        addButton.show(anim);
      }
      menuButton.setMenuButtonVisible(true);
    } else {
      // Hiding only applies off the Gantt page, so the Gantt buttons stay on screen while the
      // chart is scrolled.
      if (viewPager.getCurrentItem() != Tab.GANTT.ordinal()) {
        addButton.hide(anim);
        menuButton.hideMenuButton(anim);
      }
    }
  }

  @Override
  protected void initContent() {
    setToolbarTitle(PPApplication.getApp().getString(R.string.plan));
  }

  @Override
  protected void onProjectChanged(Project project) {
    // Keeps the create menu out of reach for projects whose plan is read-only, then lets the child
    // pages react through the event.
    menuButton.getMenuButton().setPermanentlyHidden(project.getReadOnlyPlan());
    EventBus.getDefault().post(new ProjectSelectedEvent(project));
  }

  @Override
  protected void onProjectsLoaded(ArrayList<Project> projects) {
    super.onProjectsLoaded(projects);
    /** remove the projects that doesn't support plan from project lists */
    for(int i=projects.size()-1; i>=0; i--) {
      if (!projects.get(i).supportsPlan()) {
        projects.remove(i);
      }
    }
  }

  @Override
  public void onProjectSelected(Project project) {
    super.onProjectSelected(project);
    // With no project left to show, the whole tool fragment is removed from the screen.
    if(project==null && getParentFragmentManager()!=null) {
      FragmentUtils.remove(getParentFragmentManager(), R.id.plan_tool_fragment);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    setupMenu(menu, new ToolbarFragment.MenuCallback() {
      @Override public void onStateChanged(   ) { EventBus.getDefault().post(new PlanletSearchQueryEvent(searchHandler.getQuery())); }
      // When the search callback stops, the buttons are hidden without animation, the swipe state
      // restarts, and pages receive SearchModeEvent(true).
      @Override public void onStopped      (   ) { updateFabs(false, false); scrollHelper.reset(); EventBus.getDefault().post(new SearchModeEvent(true)); }
      @Override public void onStarted      (   ) {
        if(viewPager.getCurrentItem()!=Tab.GANTT.ordinal()) {
          // The add button only belongs to the list page, so it returns there after a 250 ms
          // delay.
          addButton.showWithDelay(250L, true);
        }
        EventBus.getDefault().post(new SearchModeEvent(false));
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);
    PlanToolFragmentBinding binding=PlanToolFragmentBinding.inflate(inflater, container, false);
    viewPager   =binding.pager;
    ganttButton =binding.fabFirst;
    planButton  =binding.fabThird;
    addButton   =binding.fabSecond;
    menuButton  =binding.menu;
    pagerAdapter=new TabPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
      @Override public void onPageScrollStateChanged(int state) { }
      @Override public void onPageSelected(int index) {
        // While searching, page changes leave the buttons alone. Otherwise the new page gets its
        // own button set and swipe tracking restarts.
        if(!searchHandler.isSearching()) {
          updateFabs(true, true);
          scrollHelper.reset();
        }
        AnalyticsEvent.PLAN_TOOL_TAB_SELECTED.withInfo(pagerAdapter.getPageTitle(index).toString()).track();
      }
    });
    // Always opens on page 0, the Gantt chart, without animation.
    viewPager.setCurrentItem(0, false);
    menuButton.getMenuButton().setPermanentlyHidden(PPApplication.getCurrentProject().getReadOnlyPlan());
    // The ids 1 and 2 given here are the action values that showCreateDialog receives.
    menuButton.addMenuItem(R.string.planlet, R.drawable.ic_task_white_24dp,  1);
    menuButton.addMenuItem(R.string.milestone_screen_title, R.drawable.ic_milestone_24dp,  2);
    menuButton.setOnMenuItemClickedListener(new PPFloatingActionButtonMenu.OnMenuItemClickedListener() {
      @Override public void onMenuItemClicked(int action) { showCreateDialog(action); }
      @Override public void onMenuOpened() { }
    });
    backPressHandler.setInterceptor(this::closeMenuIfOpen);
    // Sync registration lasts from view creation to view destruction, unlike EventBus, which
    // follows start and stop.
    SyncManager.getInstance().register(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    SyncManager.getInstance().unregister(this);
  }

  @Subscribe
  public void onPlanletExpandStateChanged(PlanletExpandStateChangedEvent ev) {
    // Expanding or collapsing a node brings the buttons back and clears any partial swipe.
    updateFabs(true, true);
    scrollHelper.reset();
  }

  @Subscribe
  public void onPlanletListScrolled(PlanletListScrolledEvent ev) {
    // Only the vertical delta is forwarded; horizontal movement is passed as 0.
    scrollHelper.onScroll(0, ev.dy);
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    addButton.setColors(PPApplication.getAppColor(R.color.blue_pressed), PPApplication.getAppColor(R.color.blue_regular));
    addButton.setOnClickListener(this::onAddClicked);
    // Created here, before onStart registers for events, because the subscribers call into it.
    scrollHelper=new SwipeDetector(getContext(), this::onScrollDirection);
    // Sets the initial buttons for page 0 without animation.
    updateFabs(true, false);
  }

  @Override
  public void onSortingSelected(AppPreferences.PlanletListSorting sorting) {
    EventBus.getDefault().post(new PlanletSortingChangedEvent(sorting));
    // After a new sort the buttons come back and swipe tracking starts over.
    updateFabs(true, true);
    scrollHelper.reset();
  }

  /**
   * Declaration order sets the page order: GANTT is page 0 and PLAN is page 1.
   */
  private enum Tab {
    GANTT (R.string.menu_subtool_plan_gantt), PLAN(R.string.menu_subtool_plan);
    private final int titleRes;
    Tab(int titleRes) { this.titleRes=titleRes; }

    public String getTitle() {
      return PPApplication.getApp().getString(titleRes);
    }
  }

  private static class TabPagerAdapter extends FragmentPagerAdapter {

    TabPagerAdapter(FragmentManager fm) {
      // Only the visible page's fragment is moved to resumed; the other one stays started.
      super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override public int       getCount         (             ) { return Tab.values().length                   ; }
    @Override public CharSequence getPageTitle (int position) { return Tab.values()[position].getTitle()    ; }

    @Override
    public Fragment getItem(int index) {
      return PlanToolFragment.fragmentFor(Tab.values()[index]);
    }
  }

  private static Fragment fragmentFor(Tab tab) {
    switch(tab) {
      case GANTT  : return GanttFragment .newInstance();
      case PLAN   : return PlanFragment  .newInstance(EventSource.PLAN_LIST);
    }
    // Needed because Java does not treat a switch on an enum as exhaustive. It is reached only if
    // a Tab has no case.
    throw new IllegalStateException();
  }

  public static class MyViewPager extends ViewPager {

    public MyViewPager(Context ctx, AttributeSet attrs) { super(ctx, attrs); }
    /**
     * Both touch hooks return false, so users cannot swipe between pages and only setCurrentItem
     * changes them.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent event) { return false; }
    @Override public boolean onTouchEvent(MotionEvent event) { return false; }
  }


}
