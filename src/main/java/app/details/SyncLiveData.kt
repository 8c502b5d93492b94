/*
 * LiveData that posts the same sync object again whenever it reports a finished fetch, an aborted
 * sync or a finished upload, so observers can read its state again. observeSync registers an
 * observer and posts the given sync at once. attachSync installs the listener that does the
 * reposting.
 */
package app.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.android.syncmanager.SyncUpload

class SyncLiveData<SYNC: SyncObject>: LiveData<SYNC>() {

    fun observeSync(syncToAttach: SYNC?, owner: LifecycleOwner, observer: Observer<in SYNC>) {
        super.observe(owner, observer)
        // postValue delivers later on the main thread, and a null sync is posted as well.
        postValue(syncToAttach)
    }

    fun attachSync(syncToAttach: SYNC?) {
        syncToAttach?.setSyncListener(object : SyncListener {
            override fun onFetchDone(syncFetch: SyncFetch) {
                postValue(syncToAttach)
            }

            override fun onSyncAborted(sync: SyncObject) {
                postValue(syncToAttach)
            }

            override fun onUploadDone(syncUpload: SyncUpload) {
                postValue(syncToAttach)
            }
        })
    }
}
