/*
 * Base for screens that share the hosting activity's toolbar, spinner, drawer and search. onAttach
 * requires the activity to implement FragmentCallback. onCreateView sets the orientation, restyles
 * the toolbar, hooks up the spinner adapter stored by setSpinnerAdapter, calls the subclass's
 * initContent, and then creates the SearchController, whose events reach the screen through
 * MenuCallback. The fragment listens to SyncManager from onViewCreated until onDestroyView, and on
 * teardown it unhooks the spinner only if its own adapter is still set, since other screens use
 * the same spinner. OptionsHelper and BackPressInterceptor give subclasses search state, menu
 * refresh and back-press hooks.
 */
package app.details;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.support.SearchController;
import app.support.ViewUtils;
import app.ui.FragmentCallback;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncObject;
import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.ui.main.MainActivity;

public abstract class ToolbarFragment extends Fragment implements SyncListener {

    protected FragmentCallback callback;
    protected Toolbar toolbar;
    /**
     * Read in onCreateView, so a subclass must set it before then: true lets the activity rotate
     * freely, false locks it to portrait.
     */
    protected boolean rotationEnabled = true;
    protected SearchController searchController;
    protected Spinner spinner;
    protected ComponentName componentName;
    /** The screen's search and options, under the names its subclasses call. */
    protected final OptionsHelper optionsHelper = new OptionsHelper(), searchHandler = optionsHelper;
    /** Hands a back-press interceptor to the hosting activity. */
    protected final BackPressInterceptor backPressHandler = new BackPressInterceptor();

    /**
     * Set by setupMenu; until then search events reach no screen callback.
     */
    private MenuCallback menuCallback;
    private ArrayAdapter spinnerAdapter;
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    /**
     * Only hides the keyboard, and is called from onDestroy.
     */
    private void resetActivityState() {
        ViewUtils.hideKeyboard(getActivity());
    }

    protected void setSpinnerSelection(ToolbarFragment toolbarFragment, int i) {
        // The call is ignored if the given fragment is not added or the index is outside this
        // spinner's adapter, for example index 3 with a count of 3.
        if (!toolbarFragment.isAdded() || i < 0 || i >= this.spinner.getAdapter().getCount())
            return;

        this.spinner.setSelection(i);
    }

    /**
     * Stored for the next onCreateView; a view already created gives it to its spinner at once.
     */
    protected void setSpinnerAdapter(ArrayAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        this.spinnerAdapter = adapter;
        this.itemSelectedListener = listener;
        if (spinner != null) {
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(listener);
        }
    }

    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * searchController is only made in onCreateView, so this must come after it; the menu must
     * contain R.id.action_search.
     */
    protected void setupMenu(Menu menu, MenuCallback callback) {
        this.menuCallback = callback;
        this.searchController.bind(menu.findItem(R.id.action_search));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The exception is rethrown with a message naming the context; the context must also be an
        // Activity, because its component name is handed to SearchController.
        try {
            this.callback = (FragmentCallback) context;
        } catch (ClassCastException ignored) {
            throw new ClassCastException(context.toString() + " must implement FragmentCallback");
        }
        this.componentName = ((Activity) context).getComponentName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Orientation, toolbar, spinner and drawer all belong to the activity, whose layout must
        // hold R.id.toolbar, R.id.toolbar_spinner and R.id.drawer_layout.
        activity.setRequestedOrientation(this.rotationEnabled ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.toolbar = activity.findViewById(R.id.toolbar);
        // Collapses any action view, such as a search field, left expanded on the shared toolbar.
        this.toolbar.collapseActionView();
        this.spinner = toolbar.findViewById(R.id.toolbar_spinner);

        ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        toolbar.setBackgroundColor(PPApplication.getAppColor(R.color.white));
        if (toolbar.getNavigationIcon() != null)
            toolbar.getNavigationIcon().setColorFilter(new PorterDuffColorFilter(PPApplication.getAppColor(R.color.toolbar_icon_color), PorterDuff.Mode.SRC_ATOP));
        toolbar.setOverflowIcon(ViewUtils.getTintedDrawable(R.drawable.ic_more_vert, PPApplication.getAppColor(R.color.toolbar_icon_color)));
        // The spinner shows only when an adapter was stored; the stored adapter and listener are
        // applied even when null.
        spinner.setVisibility(spinnerAdapter == null ? View.GONE : View.VISIBLE);
        // A board with no other board to switch to leaves the shared spinner disabled.
        spinner.setEnabled(true);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(itemSelectedListener);

        // initContent runs before this view's SearchController is created, so it must not depend
        // on searchController or the search methods of optionsHelper.
        initContent();
        searchController = new SearchController(componentName, new SearchController.SearchListener() {

            // Opening search stops the screen's plain mode, and closing it clears the host's
            // search flag and starts plain mode again. A submit reports a query change, and typing
            // alone reports nothing.
            @Override
            public void onExpand() {
                if (menuCallback != null)
                    menuCallback.onStopped();
            }

            @Override
            public void onCollapse() {
                if (callback != null)
                    callback.setSearchActive(false);
                if (menuCallback != null)
                    menuCallback.onStarted();
            }

            @Override
            public void onSubmit(String query) {
                if (menuCallback != null)
                    menuCallback.onStateChanged();
            }

            @Override
            public void onQueryChange(String query) {

            }
        });
        if (savedInstanceState != null)
            searchController.restoreState(savedInstanceState);

        // The base Fragment returns a view only when a layout id was given to its constructor;
        // otherwise a subclass supplies its own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetActivityState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated, so sync callbacks arrive only while this view
        // exists.
        SyncManager.getInstance().removeListener(this);
        // The spinner belongs to the activity, so an adapter another screen has set in the
        // meantime is left in place.
        if (spinner != null && spinner.getAdapter() == spinnerAdapter) {
            spinner.setAdapter(null);
            spinner.setOnItemSelectedListener(null);
        }
        if (callback != null)
            callback.setActiveFragment(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null checks on callback elsewhere cover calls made after detach.
        callback = null;
    }

    /**
     * The sync callbacks are empty here for subclasses to override.
     */
    @Override
    public void onFetchDone(SyncFetch syncFetch) {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (searchController != null)
            searchController.saveState(bundle);
    }

    @Override
    public void onSyncAborted(SyncObject sync) {
    }

    @Override
    public void onUploadDone(SyncUpload syncUpload) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SyncManager.getInstance().addListener(this);
        // callback is set in onAttach, so it is not null here.
        callback.setBackNavigation(false);
        callback.onFragmentReady();
    }
    /**
     * Called from onCreateView once the toolbar, spinner and orientation are set up.
     */
    protected abstract void initContent();

    /**
     * An inner class that reads the enclosing fragment's searchController, so its search methods
     * need onCreateView to have run.
     */
    public class OptionsHelper {
        public String getSearchText() {
            return searchController.getSearchText();
        }

        /**
         * Returns the same value as getSearchText.
         */
        public String getQuery() {
            return getSearchText();
        }

        public boolean isSearching() {
            return searchController.isSearchExpanded();
        }

        /** Closes the search, which also clears its text. */
        public void clearSearch() {
            searchController.collapseSearch();
        }

        public void updateOptions() {
            // Skipped when detached; otherwise the activity rebuilds its options menu.
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
        }
    }

    public class BackPressInterceptor {
        /** The interceptor gets the activity's back presses first; true consumes one. */
        public void setInterceptor(MainActivity.BackPressHandler interceptor) {
            // After detach the call is dropped without notice.
            if (callback != null)
                callback.setBackPressHandler(interceptor);
        }
    }

    /**
     * Search callbacks: the query changed, the list's plain mode (search closed) started, or it
     * stopped (search opened). Each also stands under its search name, which a screen may
     * implement instead.
     */
    public interface MenuCallback {
        /**
         * Each plain-mode name forwards to its search name, so a screen that overrides either is
         * called. Overriding the plain name means the search-named method is no longer reached.
         */
        default void onStateChanged() {
            onSearchQuery();
        }

        default void onStarted() {
            onSearchCollapsed();
        }

        default void onStopped() {
            onSearchExpanded();
        }

        default void onSearchQuery() {
        }

        default void onSearchCollapsed() {
        }

        default void onSearchExpanded() {
        }
    }

}
