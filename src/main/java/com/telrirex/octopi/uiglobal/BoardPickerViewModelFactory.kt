/*
 * Creates a BoardPickerLoader for the ViewModel framework from three stored values. The unchecked
 * cast returns that loader whatever class is requested.
 */
package com.telrirex.octopi.uiglobal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BoardPickerViewModelFactory(private val projectId: Long, private val includeArchived: Boolean, private val autoSelectBoard: Boolean) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return BoardPickerLoader(projectId, includeArchived, autoSelectBoard) as T
  }
}
