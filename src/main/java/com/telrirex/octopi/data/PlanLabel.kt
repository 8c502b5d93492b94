/*
 * Stores per-project labels in planLabels and parcels them. create builds labels from API labels
 * and takes each color from the label_colors resource array, indexed by label id.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiPlanLabel

/**
 * Each label id appears once per project.
 */
@Entity(tableName = "planLabels", primaryKeys = ["projectId", "labelId"])
data class PlanLabel(
    val projectId: Long,
    val labelId: Int,
    val displayOrder: Int,
    var color: String,
    var name: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanLabel> {
            // Reads fields in writeToParcel's order. color is asserted non-null, while name may be
            // null.
            override fun createFromParcel(source: Parcel): PlanLabel {
                return PlanLabel(
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<PlanLabel?> {
                return arrayOfNulls(size)
            }
        }

        fun create(projectId: Long, api: List<ApiPlanLabel>): List<PlanLabel> {
            // map runs eagerly, so every color is read before recycle releases the array. A null
            // string becomes an empty color.
            val array = PPApplication.getApp().resources.obtainTypedArray(R.array.label_colors)
            val pl = api.map { planLabel ->
                PlanLabel(projectId, planLabel.id, planLabel.displayOrder, array.getString(planLabel.id) ?: "", planLabel.name)
            }
            array.recycle()
            return pl
        }
    }

    /**
     * The API model gets no projectId or name.
     */
    fun createApiModel(): ApiPlanLabel {
        return ApiPlanLabel(
            labelId,
            displayOrder,
            color
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(projectId)
        dest.writeInt(labelId)
        dest.writeInt(displayOrder)
        dest.writeString(color)
        dest.writeString(name)
    }
}
