/*
 * Handles the end of a search fetch. When the search sync has results, it turns card and planlet
 * hits into list items and skips every other type. It clears the fragment adapter's filters and
 * replaces its items with these before notifying it. The empty text is then set to the no-result
 * message and shown only if nothing matched. The swipe-refresh spinner is stopped even when
 * results are null.
 */
package com.telrirex.octopi.ui.timereports

import android.view.View
import android.widget.TextView
import app.sync.fetch.SearchSync
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiSearchObject
import com.telrirex.octopi.uiglobal.views.PPSwipeRefreshLayout

class SearchFetchListener internal constructor(
    private val searchSync: SearchSync,
    private val layout: PPSwipeRefreshLayout,
    private val fragment: TimeReportsFragment,
    private val emptyText: TextView
) : SyncListener.SyncListener2() {

    override fun onFetchDone(syncFetch: SyncFetch) {
        searchSync.results?.let {
            val searchResults = ArrayList<ListItem>()
            for (searchResult in it) {
                when (searchResult.getType()) {
                    ApiSearchObject.ArtifactType.CARD -> searchResults.add(BrowseEntries(searchResult))
                    ApiSearchObject.ArtifactType.PLANLET -> searchResults.add(PlanletItem(searchResult))
                    else -> {}
                }
            }

            fragment.adapter.clearFilters()
            fragment.adapter.setItems(searchResults)
            fragment.adapter.notifyDataSetChanged()

            // The fade-in starts only if the text was hidden before; its alpha is reset to zero
            // even when the text stays hidden.
            if (emptyText.visibility == View.GONE) {
                emptyText.alpha = 0f
                emptyText.animate()?.alpha(1f)?.setDuration(250)?.start()
            }

            emptyText.text = PPApplication.getApp().getString(R.string.no_search_result)
            emptyText.visibility = if (searchResults.isEmpty()) View.VISIBLE else View.GONE
        }

        layout.isRefreshing = false
    }
}
