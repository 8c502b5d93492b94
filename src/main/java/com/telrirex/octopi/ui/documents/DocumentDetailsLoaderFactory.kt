package com.telrirex.octopi.ui.documents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DocumentDetailsLoaderFactory(
    private val documentId: Long
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DocumentDetailsLoader(documentId) as T
}
