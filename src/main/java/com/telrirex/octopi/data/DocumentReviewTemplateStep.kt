package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewTemplateStep

/**
 * A step of a review template; its participants are stored as separate rows and joined in by
 * DocumentReviewTemplateDao.
 */
@Entity(foreignKeys = [ForeignKey(entity = DocumentReviewTemplate::class, parentColumns = ["id"], childColumns = ["templateId"], onDelete = ForeignKey.CASCADE)])
class DocumentReviewTemplateStep() : Parcelable {
    @PrimaryKey
    var id: String = ""
    var templateId: Long = 0
    var name: String = ""
    var dueInDays: Int = 0

    @Ignore
    var participants: MutableList<DocumentReviewTemplateParticipant> = arrayListOf()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(templateId)
        parcel.writeString(name)
        parcel.writeInt(dueInDays)
        parcel.writeTypedList(participants)
    }

    companion object {
        fun create(templateId: Long, api: List<ApiDocumentReviewTemplateStep>): List<DocumentReviewTemplateStep> {
            return api.map {
                DocumentReviewTemplateStep().apply {
                    id = it.id
                    this.templateId = templateId
                    name = it.name
                    dueInDays = it.dueInDays
                }
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentReviewTemplateStep> {
            override fun createFromParcel(parcel: Parcel): DocumentReviewTemplateStep {
                return DocumentReviewTemplateStep().apply {
                    id = parcel.readString()!!
                    templateId = parcel.readLong()
                    name = parcel.readString()!!
                    dueInDays = parcel.readInt()
                    parcel.readTypedList(participants, DocumentReviewTemplateParticipant.CREATOR)
                }
            }

            override fun newArray(size: Int): Array<DocumentReviewTemplateStep?> = arrayOfNulls(size)
        }
    }
}
