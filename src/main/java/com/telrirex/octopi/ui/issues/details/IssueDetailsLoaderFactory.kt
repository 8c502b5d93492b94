package com.telrirex.octopi.ui.issues.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IssueDetailsLoaderFactory(private val issueId: Long) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IssueDetailsLoader(issueId) as T
}
