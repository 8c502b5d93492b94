/*
 * Drawer menu list that builds its entries from the current session's feature flags and turns taps
 * into navigation through a NavigationCallback: swapping the content fragment, starting an
 * activity, opening search, showing the workload sheet or launching a browser tab. initView builds
 * the entries and adapter, but setActivityCallback must run before the first tap, because every
 * tap handler calls the callback. A tap closes the drawer at once and runs its action 280 ms later
 * on a Handler. The adapter holds the highlighted selection and the workload; reloadMenuItems
 * rebuilds the entries and carries both over, and syncSelectionWithFragment realigns the selection
 * with the fragment shown in the content frame.
 */
package com.telrirex.octopi.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.AppSettings;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Workload;
import com.telrirex.octopi.features.boards.BoardsFragment;
import com.telrirex.octopi.features.members.MembersFragment;
import com.telrirex.octopi.features.overview.OverviewFragment;
import com.telrirex.octopi.ui.conversations.ConversationsFragment;
import com.telrirex.octopi.ui.documents.DocumentsFragment;
import com.telrirex.octopi.ui.meetings.MeetingsFragment;
import com.telrirex.octopi.ui.plan.PlanToolFragment;
import com.telrirex.octopi.ui.settings.SettingsActivity;
import com.telrirex.octopi.ui.timereports.TimeReportsActivity;
import com.telrirex.octopi.ui.timereports.TimeReportsFragment;
import com.telrirex.octopi.uiglobal.navigation.NavigationCallback;
import com.telrirex.octopi.utils.Tracking;
import com.telrirex.octopi.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends ListView {

    /**
     * Kept for rebuilding the adapter and for finding the fragment manager, which requires it to
     * be an AppCompatActivity.
     */
    private Context context;
    private MenuAdapter adapter;
    /**
     * Null until setActivityCallback runs; a tap before that fails as soon as the callback is
     * used.
     */
    private NavigationCallback callback;
    
    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        adapter = new MenuAdapter(context, getMenuItemList());
        setAdapter(adapter);
        setupItemClickListener();
    }

    /**
     * Entries are added in display order, each with a type code that onMenuItemSelected switches
     * on. My work (0) and time reports (9) are always present; the others depend on session flags,
     * search (8) is also gated by the members flag, and settings (7) depends on UiUtils. Example:
     * a session with only boards enabled and settings hidden yields separator, 0, 1, 9, so list
     * position 2 holds type 1.
     */
    private List<MenuEntry> getMenuItemList() {
        List<MenuEntry> menuEntries = new ArrayList<>();

        // The separator takes list position 0; onMenuItemSelected ignores taps that resolve to a
        // separator.
        menuEntries.add(MenuEntry.separator(true));

        menuEntries.add(MenuEntry.create(0, PPApplication.getApp().getString(R.string.my_work_feature_title), R.drawable.menu_icon_boards));

        AppSettings.SessionManager sessionManager = AppSettings.sessionManager;

        if (sessionManager.getSession().hasConversations()) {
            menuEntries.add(MenuEntry.create(4, PPApplication.getApp().getString(R.string.conversation_view_navigation_bar_title), R.drawable.menu_icon_conversations));
        }

        if (sessionManager.getSession().hasPlan()) {
            menuEntries.add(MenuEntry.create(6, PPApplication.getApp().getString(R.string.plan_title), R.drawable.menu_icon_plan));
        }

        if (sessionManager.getSession().hasBoards()) {
            menuEntries.add(MenuEntry.create(1, PPApplication.getApp().getString(R.string.boards_list_header), R.drawable.menu_icon_boards));
        }

        if (sessionManager.getSession().hasDocuments()) {
            menuEntries.add(MenuEntry.create(5, PPApplication.getApp().getString(R.string.documents_title), R.drawable.menu_icon_documents));
        }

        if (sessionManager.getSession().hasMeetings()) {
            menuEntries.add(MenuEntry.create(10, PPApplication.getApp().getString(R.string.meetings_title), R.drawable.ic_menu_meetings));
        }

        if (sessionManager.getSession().hasMembers()) {
            menuEntries.add(MenuEntry.create(2, PPApplication.getApp().getString(R.string.members_feature_title), R.drawable.card_details_assignee));
        }

        menuEntries.add(MenuEntry.create(9, PPApplication.getApp().getString(R.string.time_report_title), R.drawable.ic_timereport));

        if (sessionManager.getSession().hasMembers()) {
            menuEntries.add(MenuEntry.create(8, PPApplication.getApp().getString(R.string.search_navbar), R.drawable.menu_icon_search));
        }

        if (UiUtils.isSettingsVisible()) {
            menuEntries.add(MenuEntry.create(7, PPApplication.getApp().getString(R.string.settings_title), R.drawable.menu_icon_settings));
        }
        return menuEntries;
    }

    /**
     * Resolves the list position to an entry and dispatches on its type code, not on its position.
     * Fragment features also record the selection, and the value passed to setAdapterSelection is
     * the type code, the same codes syncSelectionWithFragment uses. Search, settings and time
     * reports leave the selection unchanged.
     */
    private void onMenuItemSelected(int position) {
        MenuEntry entry = adapter.getItem(position);
        if (entry.isSeparator()) {
            return;
            
        }
        switch (entry.getType()) {
            
            case 0:
                // The current section's name is sent as an extra parameter of the overview
                // navigation event.
                AppSettings.Section selectedSection = AppSettings.sessionManager.getSession().getSection();
                Tracking.AnalyticsEvent analyticsEvent = Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.OVERVIEW);
                analyticsEvent.addParameter(selectedSection.name());
                analyticsEvent.send();
                callback.replaceFragment(OverviewFragment.factory.create(true), OverviewFragment.factory.getTag());
                setAdapterSelection(0);
                break;

            case 8:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.SEARCH).send();
                callback.openSearch();
                break;
            
            case 1:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.BOARDS).send();
                callback.replaceFragment(BoardsFragment.factory.create(true), BoardsFragment.factory.getTag());
                setAdapterSelection(1);
                break;

            case 5:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.DOCUMENTS).send();
                callback.replaceFragment(DocumentsFragment.newInstance(), DocumentsFragment.TAG);
                setAdapterSelection(5);
                break;

            case 2:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.MEMBERS).send();
                callback.replaceFragment(new MembersFragment(), MembersFragment.TAG);
                setAdapterSelection(2);
                break;

            case 4:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.CONVERSATIONS).send();
                callback.replaceFragment(ConversationsFragment.newInstance(true), ConversationsFragment.TAG);
                setAdapterSelection(4);
                break;

            case 6:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.PLAN).send();
                callback.replaceFragment(PlanToolFragment.newInstance(), PlanToolFragment.TAG);
                setAdapterSelection(6);
                break;

            case 10:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.MEETINGS).send();
                callback.replaceFragment(MeetingsFragment.factory.create(), MeetingsFragment.factory.getTag());
                setAdapterSelection(10);
                break;
            case 7:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.SETTINGS).send();
                Activity activity = callback.getActivity();
                activity.startActivity(new Intent(PPApplication.getApp(), SettingsActivity.class));
                break;
            case 9:
                Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.TIME_REPORT).send();
                // The URL must be non-null, because isEmpty is called on it directly; any
                // non-empty value opens in a Custom Tab instead of the built-in screen.
                String url = AppSettings.sessionManager.getSession().getTimeReportUrl();
                // Without an external time report URL the built-in screen is used
                if (url.isEmpty()) {
                    Activity activity2 = callback.getActivity();
                    activity2.startActivity(new Intent(PPApplication.getApp(), TimeReportsActivity.class));
                    // Applied right after startActivity, so the time reports screen slides up
                    // instead of using the default transition.
                    callback.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.empty_animation_short);
                } else {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The Custom Tab toolbar takes the app's white color.
                    builder.setToolbarColor(PPApplication.getAppColor(R.color.pp_white));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(callback.getActivity(), Uri.parse(url));
                }
                break;
            default: 
                break;
        }
    }

    /**
     * Posts the selection to a Handler bound to the calling thread's looper, so the action runs
     * 280 ms later on the UI thread. The position is looked up only when the action runs, so if
     * reloadMenuItems swaps the adapter in between, the position is resolved against the new
     * entries.
     */
    private void selectItemDelayed(final int position) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onMenuItemSelected(position);
            }
        }, 280);
    }
    
    private void setupItemClickListener() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // View type values come from MenuAdapter; type 2 entries only close the drawer.
                int viewType = adapter.getItemViewType(position);
                // View type 1 is a feature entry, 0 the workload entry
                switch (viewType) {
                    case 1:
                        // The drawer close is requested right after posting, so it begins before
                        // the delayed action changes the content.
                        selectItemDelayed(position);
                        callback.closeDrawer(GravityCompat.START);
                        break;
                    case 2:
                        callback.closeDrawer(GravityCompat.START);
                        break;
                    case 0:
                        // Without a workload the tap does nothing and the drawer stays open; with
                        // one, both analytics events are sent and the workload sheet is shown on
                        // the host activity 280 ms later.
                        if (hasWorkload()) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Tracking.Analytics.NAVIGATED_TO_FEATURE.withFeature(Tracking.FeatureArea.WORKLOAD).send();
                                    Tracking.Analytics.WORKLOAD_OPENED.withSource(Tracking.WorkloadSource.MANUALLY).send();
                                    WorkloadFragment.newInstance().show(callback.getHostActivity());
                                }
                            }, 280);

                            callback.closeDrawer(GravityCompat.START);
                        }
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Callers in this class pass the entry type code here, not a list position.
     */
    private void setAdapterSelection(int position) {
        adapter.setSelection(position);
    }

    public boolean hasWorkload() {
        return adapter.getWorkload() != null;
    }

    /**
     * Redraws the current entries only and does not re-read session flags; reloadMenuItems does
     * that.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The entries are rebuilt from the session's current flags. A new adapter starts without
     * callback, selection or workload, so all three are copied over from the old one before it is
     * installed.
     */
    public void reloadMenuItems() {
        int selection = adapter.getSelection();
        Workload workload = adapter.getWorkload();
        adapter = new MenuAdapter(context, getMenuItemList());
        adapter.setCallback(callback);
        adapter.setSelection(selection);
        adapter.setWorkload(workload);
        setAdapter(adapter);
    }

    /**
     * Maps the fragment in R.id.content_frame to its menu type code, e.g. a BoardsFragment selects
     * 1 and a TimeReportsFragment selects 9. An unlisted fragment clears the selection with -1,
     * while an empty frame leaves it untouched. The context must be an AppCompatActivity or the
     * cast throws.
     */
    public void syncSelectionWithFragment() {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.content_frame);
        if (currentFragment != null) {
            if (currentFragment instanceof OverviewFragment) {
                adapter.setSelection(0);
            } else if (currentFragment instanceof BoardsFragment) {
                adapter.setSelection(1);
            } else if (currentFragment instanceof MembersFragment) {
                adapter.setSelection(2);
            } else if (currentFragment instanceof ConversationsFragment) {
                adapter.setSelection(4);
            } else if (currentFragment instanceof DocumentsFragment) {
                adapter.setSelection(5);
            } else if (currentFragment instanceof MeetingsFragment) {
                adapter.setSelection(10);
            } else if (currentFragment instanceof PlanToolFragment) {
                adapter.setSelection(6);
            } else if (currentFragment instanceof TimeReportsFragment) {
                adapter.setSelection(9);
            } else {
                adapter.setSelection(-1);
            }
        }
    }

    /**
     * Stored on both the view and the current adapter; reloadMenuItems passes it on to each
     * replacement adapter.
     */
    public void setActivityCallback(NavigationCallback callback) {
        this.callback = callback;
        adapter.setCallback(callback);
    }

    /**
     * hasWorkload reports true once a non-null workload has been set here.
     */
    public void setWorkload(Workload workload) {
        adapter.setWorkload(workload);
    }
}
