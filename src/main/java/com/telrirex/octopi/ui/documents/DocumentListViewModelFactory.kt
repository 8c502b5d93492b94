/*
 * Builds a DocumentListViewModel for a fixed list type, whatever class is requested.
 */
package com.telrirex.octopi.ui.documents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.documents.DocumentListFragment.DocumentListType

class DocumentListViewModelFactory(
    private val listType: DocumentListType,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast assumes callers request DocumentListViewModel.
        return DocumentListViewModel(listType) as T
    }
}
