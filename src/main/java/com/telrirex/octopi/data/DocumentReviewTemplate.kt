/*
 * Models a reusable document review template for one project, with its steps, and makes it
 * Parcelable. Instances built by create carry only the template's own fields, and their steps are
 * filled later when database rows are assembled. The Parcel code writes and reads steps as a count
 * followed by each step.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewTemplate

/**
 * Part of Document Reviews with approvals.
 * Childs are [DocumentReviewTemplateStep]
 */
data class DocumentReviewTemplate(
    var id: Long = 0,
    var projectId: Long = 0,
    var name: String = "",
    var message: String = "",
    var progressMode: String = "",
    var isReviewLock: Boolean = false,
    var steps: MutableList<DocumentReviewTemplateStep> = arrayListOf()
) : Parcelable {

    companion object {
        /**
         * Generate [DocumentReviewTemplate] from API domain
         */
        fun create(projectId: Long, api: List<ApiDocumentReviewTemplate>): List<DocumentReviewTemplate> {
            // The steps argument keeps its default empty list, so API steps are not carried here,
            // and the DAO's replace stores them as separate rows.
            return api.map {
                DocumentReviewTemplate(it.id, projectId, it.name, it.message, it.progressMode, it.isReviewLock)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentReviewTemplate> =
            object : Parcelable.Creator<DocumentReviewTemplate> {
                override fun createFromParcel(pc: Parcel): DocumentReviewTemplate? {
                    val id = pc.readLong()
                    val projectId = pc.readLong()
                    val name = pc.readString()!!
                    val message = pc.readString()!!
                    val progressMode = pc.readString()!!
                    // Booleans travel as an int, 1 for true and 0 for false, matching
                    // writeToParcel, and any nonzero value reads back as true.
                    val isReviewLock = pc.readInt() != 0
                    val count = pc.readInt()
                    val steps: MutableList<DocumentReviewTemplateStep> = arrayListOf()
                    // Each step reads its own fields from the same Parcel, so the step's Parcel
                    // code must take exactly what its writeToParcel wrote, or the next step starts
                    // at the wrong place.
                    for (i in 0 until count) {
                        steps.add(DocumentReviewTemplateStep.CREATOR.createFromParcel(pc))
                    }
                    return DocumentReviewTemplate(
                        id, projectId, name, message, progressMode, isReviewLock, steps
                    )
                }
                override fun newArray(size: Int): Array<DocumentReviewTemplate?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(projectId)
        parcel.writeString(name)
        parcel.writeString(message)
        parcel.writeString(progressMode)
        parcel.writeInt(if (isReviewLock) 1 else 0)
        val stepCount = steps.size
        parcel.writeInt(stepCount)
        for (i in 0 until stepCount) {
            steps[i].writeToParcel(parcel, flags)
        }
    }

}
