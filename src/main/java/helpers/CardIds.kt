package helpers

import com.telrirex.octopi.data.AppDatabase

/**
 * A card created offline carries a temporary id (AppPreferences.temporaryObjectId counts down
 * from -1) until its upload returns the server id.
 */
fun isLocalCardId(cardId: Long): Boolean = cardId < 0

/** Whether an upload that is still stored offline names the card as its object or artifact. */
fun isCardPending(cardId: Long): Boolean {
    val id = cardId.toString()
    return AppDatabase.get().offlineableSyncUploadDao().getAll().any { it.objectId == id || it.artifactId == id }
}
