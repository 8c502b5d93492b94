package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewParticipant

/**
 * A user who takes part in one step of a review template; [id] is given by the database.
 */
@Entity(foreignKeys = [ForeignKey(entity = DocumentReviewTemplateStep::class, parentColumns = ["id"], childColumns = ["stepId"], onDelete = ForeignKey.CASCADE)])
data class DocumentReviewTemplateParticipant(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val templateId: Long,
    val stepId: String,
    @Embedded(prefix = "user") val user: SimpleUser
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(templateId)
        parcel.writeString(stepId)
        user.writeToParcel(parcel, flags)
    }

    companion object {
        fun create(templateId: Long, stepId: String, api: List<ApiDocumentReviewParticipant>): List<DocumentReviewTemplateParticipant> {
            return api.map { DocumentReviewTemplateParticipant(0, templateId, stepId, SimpleUser(it.id, it.name, it.imgSrc)) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentReviewTemplateParticipant> {
            override fun createFromParcel(parcel: Parcel): DocumentReviewTemplateParticipant {
                return DocumentReviewTemplateParticipant(parcel.readInt(), parcel.readLong(), parcel.readString()!!,
                    SimpleUser.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<DocumentReviewTemplateParticipant?> = arrayOfNulls(size)
        }
    }
}
