/*
 * Builds an OverdueCardsViewModel for a given project and tab, since the view model takes
 * constructor arguments that the default no-argument creation cannot supply.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OverdueCardsViewModelFactory(private val projectId: Long, private val tab: OverdueCardsFragment.Tab) :
        ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OverdueCardsViewModel(projectId, tab) as T
    }

}
