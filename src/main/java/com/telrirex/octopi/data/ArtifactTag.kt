/*
 * Stores one tag attached to an artifact as a Room row, converts it to and from the API tag model,
 * and packs it into a Parcel. Tags built from an API list take their list position as sortOrder,
 * which the DAO later uses to order them.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiTag

@Entity
data class ArtifactTag(
    @PrimaryKey
    var id: String,
    var artifactId: String,
    val artifactType: Type,
    val name: String,
    val colorNumber: Int,
    var sortOrder: Int = 0
) : Parcelable {
    enum class Type {
        CARDS, CARD_TEMPLATE, DOCUMENT, ISSUE
    }

    fun createApiModel() = ApiTag(id, name, colorNumber)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(artifactId)
        // The type travels as its enum constant name and is read back with valueOf, so renaming a
        // constant breaks reading parcels written before.
        out.writeString(artifactType.name)
        out.writeString(name)
        out.writeInt(colorNumber)
        out.writeInt(sortOrder)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtifactTag> {
            // Fields must be read in exactly the order writeToParcel writes them; reordering the
            // string reads would silently swap id, artifactId and name.
            override fun createFromParcel(source: Parcel) = ArtifactTag(
                    source.readString()!!,
                    source.readString()!!,
                    Type.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt())

            override fun newArray(size: Int): Array<ArtifactTag?> = arrayOfNulls(size)
        }

        /**
         * A null API color falls back to the gray label number, so colorNumber always holds a
         * value in the row.
         */
        fun create(artifactId: String, artifactType: Type, sortOrder: Int, api: ApiTag) = ArtifactTag(
                api.id, artifactId, artifactType, api.name, api.color ?: CardLabelColor.GRAY.number, sortOrder
        )

        // Each tag's sort order is its position in the given list
        fun create(artifactId: String, artifactType: Type, api: List<ApiTag>) =
                api.mapIndexed { index, apiTag ->
                    create(artifactId, artifactType, index, apiTag)
                }
    }
}
