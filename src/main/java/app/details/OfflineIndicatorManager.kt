/*
 * Tracks objects with pending uploads in a map keyed by id string. reload rebuilds the map,
 * splitting one upload's objectId on ";", so "4;9" maps both "4" and "9" to that upload. An id
 * counts as offline only if its upload's offlined flag is true.
 */
package app.details

import android.view.View
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.OfflineableSyncUpload

data class OfflineIndicatorManager(var offlineSyncObjects: HashMap<String, OfflineableSyncUpload> = HashMap()) {

	fun isOffline(id: Long): Boolean {
		// The Long is turned into a string to match the map's keys.
		return !offlineSyncObjects.isEmpty() && offlineSyncObjects[id.toString()]?.offlined == true
	}

	fun updateIndicator(id: String, indicator: View) {
		indicator.visibility = if (offlineSyncObjects[id]?.offlined == true) View.VISIBLE else View.GONE
	}

	fun reload() {
		offlineSyncObjects.clear()
		AppDatabase.get().offlineableSyncUploadDao().getAll().filterNotNull().forEach { upload ->
			upload.objectId.let {
				if (it.isNotBlank()) {
					val ids = it.split(";")
					for (id in ids) {
						offlineSyncObjects[id] = upload
					}
				}
			}
		}
	}
}
