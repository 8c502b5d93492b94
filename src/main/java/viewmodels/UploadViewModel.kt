package viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.sync.SyncManager

/**
 * Submits one upload and reports it to the observer twice: when it is sent, and when the server
 * has answered (then isDone tells it ended and isSuccess how).
 */
class UploadViewModel : ViewModel() {
    private val current = MutableLiveData<SyncUpload?>()

    fun observe(owner: LifecycleOwner, observer: Observer<SyncUpload?>) {
        current.observe(owner, observer)
    }

    fun upload(upload: SyncUpload) {
        upload.setSyncListener(object : SyncListener.UploadListener {
            override fun onUploadDone(syncUpload: SyncUpload) {
                current.postValue(syncUpload)
            }
        })
        current.value = upload
        SyncManager.getInstance().submit(upload)
    }
}
