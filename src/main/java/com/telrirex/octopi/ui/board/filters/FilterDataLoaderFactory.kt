/*
 * Builds a `FilterDataLoader` with its project and board ids, whatever model class is requested.
 */
package com.telrirex.octopi.ui.board.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterDataLoaderFactory(private val projectId: Long, private val boardId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FilterDataLoader(projectId, boardId) as T
    }
}
