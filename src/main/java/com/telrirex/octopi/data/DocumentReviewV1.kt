package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewV1
import kotlinx.parcelize.Parcelize

/**
 * A document review as the list of the user's reviews shows it.
 */
@Entity
@Parcelize
data class DocumentReviewV1(
    @PrimaryKey val id: Long,
    val message: String?,
    val dueDate: Long,
    val startDate: Long,
    val commentCount: Int,
    val finished: Boolean,
    val isUserParticipant: Boolean,
    val currentStepId: Long?,
    @Embedded(prefix = "owner") val owner: SimpleUser,
    @Embedded(prefix = "document") val document: DocumentV1
) : Parcelable {

    val iconIdentifier: Int
        get() = document.iconIdentifier

    companion object {
        fun create(api: ApiDocumentReviewV1): DocumentReviewV1 {
            val me = AppPreferences.requireInstance().currentUserId
            return DocumentReviewV1(api.id, api.message, api.dueDate, api.startDate, api.commentCount, api.finished,
                api.participants.any { it.id == me }, api.steps?.firstOrNull { it.isCurrent }?.id,
                SimpleUser.create(api.owner), DocumentV1.create(api.document))
        }
    }
}
