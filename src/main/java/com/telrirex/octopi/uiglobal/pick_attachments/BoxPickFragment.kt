package com.telrirex.octopi.uiglobal.pick_attachments

import android.content.Context

/**
 * The Box file picker. Box's SDK is not served here and its stand-in has no sign-in, so the picker
 * cancels as soon as it asks to sign in.
 */
class BoxPickFragment : BrowseFolderFragment() {
    override fun authenticate(context: Context) {
        onCancel()
    }

    override fun fetchFolderFiles(parent: BrowseFilesAdapter.BrowseFileItem?) {
        onCancel()
    }

    override fun createSharedLink(file: BrowseFilesAdapter.BrowseFileItem) {
        onCancel()
    }

    companion object {
        fun newInstance(): BoxPickFragment = BoxPickFragment()
    }
}
