/*
 * Builds the template loader with the fragment's project id, which a no-argument factory cannot
 * supply.
 */
package com.telrirex.octopi.ui.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CardTemplatesViewModelFactory(private val projectId: Long): ViewModelProvider.NewInstanceFactory() {

	override fun <T : ViewModel> create(modelClass: Class<T>): T = CardTemplatesLoader(projectId) as T

}
