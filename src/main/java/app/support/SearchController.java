/*
 * Drives an appcompat SearchView that serves as the action view of a menu item: it styles the
 * view, tracks whether the search is expanded and what was typed, and forwards events to a
 * SearchListener. The expected order is construct, optionally restoreState, then bind once the
 * menu item exists. bind builds the view, stores it with the item, attaches the listeners and, if
 * restored state says so, reopens the search and re-sends the text. Methods that touch searchView
 * or menuItem need bind to have run first.
 */
package app.support;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.lang.reflect.Field;

public class SearchController {

    private SearchView searchView;
    private String searchText = "";
    private boolean searchExpanded;
    private final SearchListener listener;
    /**
     * This is filled only by restoreState and read once in bind to decide whether focus is cleared
     * after re-expanding.
     */
    private boolean searchFocus;
    private MenuItem menuItem;
    private final ComponentName searchComponent;

    private static final String LOG_TAG = SearchController.class.toString();

    public void clearSearchFocus() {
        searchView.clearFocus();
    }

    public void collapseSearch() {
        if (menuItem != null && isSearchExpanded()) {
            menuItem.collapseActionView();
        }
    }

    /**
     * Stored text is reported only while expanded, so a collapsed search saves and reports an
     * empty string.
     */
    public String getSearchText() {
        if (isSearchExpanded()) {
            return searchText;
        }
        return "";
    }

    public void attachListeners() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Text is recorded and forwarded only while the search is expanded and the input
                // holds focus, so setQuery calls made without focus do not overwrite searchText.
                if (isSearchExpanded() && hasSearchFocus()) {
                    searchText = query;
                    listener.onSubmit(query);
                }
                // Returning false leaves SearchView free to run its default handling, such as
                // showing suggestions.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (query != null && !query.isEmpty()) {
                    listener.onQueryChange(query);
                }
                // Returning true marks the submit as handled, so SearchView does not launch its
                // own search; null or empty submits are dropped above but still consumed.
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing discards the text, so a later expand starts empty; returning true
                // lets the collapse go ahead.
                searchExpanded = false;
                searchText = "";
                listener.onCollapse();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchExpanded = true;
                listener.onExpand();
                return true;
            }
        });
    }

    private SearchView createSearchView(MenuItem menuItem, ComponentName componentName) {
        SearchManager manager = (SearchManager) PPApplication.getApp().getSystemService(Context.SEARCH_SERVICE);
        // The menu item must already carry a SearchView as its action view, otherwise this cast
        // fails.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(componentName));
        searchView.setQueryHint(PPApplication.getApp().getString(R.string.search_hint));
        EditText inputView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        inputView.setTextColor(PPApplication.getAppColor(R.color.search_input_text));
        inputView.setPadding(0, 0, 0, 0);
        inputView.setBackgroundResource(R.drawable.search_underline);
        inputView.setBackgroundTintList(ColorStateList.valueOf(PPApplication.getAppColor(R.color.search_input_line)));
        // Both branches set the cursor drawable resource to 0. Below API 29 there is no public
        // setter, so the private TextView field is written instead and a failure is only logged.
        if (Build.VERSION.SDK_INT >= 29) {
            inputView.setTextCursorDrawable(0);
        } else {
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(inputView, 0);
            } catch (Exception ex) {
                Logger.logWithTag(LOG_TAG, "Error creating search view: " + ex.getMessage());
            }
        }
        ImageView searchButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchButton.setColorFilter(PPApplication.getAppColor(R.color.search_icon));
        // The close button is rewired so that clearing the text also notifies the listener with an
        // empty query.
        searchButton.setOnClickListener(v -> clearSearch(searchView, v));

        searchView.setOnSearchClickListener(new View.OnClickListener() {

            // This flag belongs to the listener instance, so the width is widened to MATCH_PARENT
            // only on the first tap of the search icon.
            private boolean widthApplied = false;
            @Override
            public void onClick(View v) {
                if (!widthApplied) {
                    widthApplied = true;
                    v.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        });

        return searchView;
    }

    private void clearSearch(SearchView searchView, View v) {
        searchView.setQuery("", true);
        // The empty query is forwarded explicitly because the change listener skips text changes
        // when the input lacks focus.
        listener.onSubmit("");
    }

    private void applySearchText() {
        searchView.setQuery(searchText, true);
        listener.onSubmit(searchText);
    }

    public interface SearchListener {
        void onSubmit(String query);
        void onQueryChange(String query);
        void onCollapse();
        void onExpand();
    }

    public SearchController(ComponentName searchComponent, SearchListener listener) {
        this.searchComponent = searchComponent;
        this.listener = listener;
    }

    public boolean isSearchExpanded() {
        return searchExpanded;
    }

    public boolean hasSearchFocus() {
        return searchView != null && searchView.hasFocus();
    }

    /**
     * The bundle must be non-null; its keys match those written by saveState.
     */
    public void restoreState(Bundle savedInstanceState) {
        searchText = savedInstanceState.getString("searchText");
        searchFocus = savedInstanceState.getBoolean("searchFocus");
        searchExpanded = savedInstanceState.getBoolean("searchExpanded");
    }

    public void saveState(Bundle outState) {
        outState.putString("searchText", getSearchText());
        outState.putBoolean("searchFocus", hasSearchFocus());
        outState.putBoolean("searchExpanded", isSearchExpanded());
    }

    public void bind(MenuItem menuItem) {
        SearchView searchView = createSearchView(menuItem, searchComponent);
        // Both fields are assigned before attachListeners, which reads menuItem and searchView.
        this.menuItem = menuItem;
        this.searchView = searchView;
        attachListeners();
        if (searchExpanded) {
            // Expanding fires onMenuItemActionExpand, which sets searchExpanded again and calls
            // listener.onExpand.
            menuItem.expandActionView();
            if (!searchFocus) {
                searchView.clearFocus();
            }
            // This is posted so the restored query is set after the expansion has been processed;
            // it is then sent through onSubmit.
            searchView.post(this::applySearchText);
        }
    }
}
