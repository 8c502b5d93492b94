/*
 * After each finished sync upload, waits 100 ms and then tells the fragment's board view to
 * refresh its list.
 */
package com.telrirex.octopi.ui.board

import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload

class SyncUploadListener internal constructor(private val fragment: BoardViewFragment) : SyncListener.SyncListener2() {

    override fun onUploadDone(syncUpload: SyncUpload) {
        fragment.binding.boardView.postDelayed({ fragment.binding.boardView.refreshList() }, 100L)
    }
}
