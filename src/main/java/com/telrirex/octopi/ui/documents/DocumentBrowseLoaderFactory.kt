/*
 * Creates DocumentBrowseLoader with a given container id through a ViewModelProvider scoped to a
 * fragment.
 */
package com.telrirex.octopi.ui.documents

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DocumentBrowseLoaderFactory(
    private val containerId: Long
): ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored, so every request returns a DocumentBrowseLoader cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = DocumentBrowseLoader(containerId) as T

    companion object {
        /**
         * containerId only applies when the fragment has no loader yet; an existing loader is
         * returned unchanged.
         */
        fun obtain(fragment: Fragment, containerId: Long) = ViewModelProvider(
            fragment,
            DocumentBrowseLoaderFactory(containerId)
        )[DocumentBrowseLoader::class.java]
    }
}
