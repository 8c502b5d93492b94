/*
 * Holds one sync object at a time. setSync detaches the previous object's listener, wires the new
 * one into SyncLiveData, and queues it with SyncManager as an upload or a fetch; observe lets a
 * lifecycle owner follow it.
 */
package app.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.sync.SyncManager

abstract class SyncViewModel<SYNC: SyncObject> : ViewModel() {

    private val liveData = SyncLiveData<SYNC>()

    private var sync: SYNC? = null

    override fun onCleared() {
        super.onCleared()
        sync?.setSyncListener(null)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<SYNC?>) {
        liveData.observeSync(sync, owner, observer)
    }

    fun setSync(sync: SYNC?) {
        // Cleared first so callbacks from the old sync can no longer post into the shared live
        // data.
        this.sync?.setSyncListener(null)
        this.sync = sync
        liveData.attachSync(sync)
        // A null sync, or one that is neither SyncUpload nor SyncFetch, is stored but not queued.
        when (sync) {
            is SyncUpload -> SyncManager.getInstance().queueUpload(sync)
            is SyncFetch -> SyncManager.getInstance().queueFetch(sync)
        }
    }
}
