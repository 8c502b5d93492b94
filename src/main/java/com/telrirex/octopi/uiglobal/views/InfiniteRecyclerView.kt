/*
 * A RecyclerView that asks its callback for more items once scrolling nears the end of the list.
 * The scroll listener fires onLoadMore, then clears loadEnabled so it won't fire again. The
 * adapter observer sets loadEnabled back when the data changes and the list is not empty.
 */
package com.telrirex.octopi.uiglobal.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteRecyclerView : RecyclerView {
  interface LoadMoreCallback {
    fun onLoadMore(offset: Int)
  }

  private var loadEnabled = true
  var callback: LoadMoreCallback? = null

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  override fun setAdapter(adapter: Adapter<*>?) {
    super.setAdapter(adapter)

    adapter?.apply {
      adapter.registerAdapterDataObserver(object : AdapterDataObserver() {
        // Only notifyDataSetChanged reaches onChanged; range notifications such as inserts leave
        // loading disabled.
        override fun onChanged() {
          if (adapter.itemCount > 0) {
            loadEnabled = true
          }
        }
      })
    }
  }

  override fun setLayoutManager(layout: LayoutManager?) {
    super.setLayoutManager(layout)

    // The layout manager must be a LinearLayoutManager; this cast throws otherwise, null included.
    val linearLayoutManager = layoutManager as LinearLayoutManager

    addOnScrollListener(object : OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        // E.g. 8 visible children from position 22 with 40 items: 30 >= 30, so onLoadMore(40)
        // runs.
        if (loadEnabled && visibleItemCount + firstVisibleItemPosition >= totalItemCount - MINIMUM_FOR_LOADING) {
          loadEnabled = false // disable loading until new data have been loaded
          callback?.onLoadMore(totalItemCount)
        }
      }
    })
  }

  companion object {
    private const val MINIMUM_FOR_LOADING = 10
  }
}
