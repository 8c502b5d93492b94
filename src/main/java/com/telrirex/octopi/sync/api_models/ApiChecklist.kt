/*
 * Carries a checklist, with its counts, an optional owning artifact and an optional list of items,
 * across Android Parcels. writeToParcel and CREATOR.createFromParcel must use exactly the same
 * order: id, total, done, a presence flag and then the BelongsTo strings, and a presence flag
 * followed by the item count and each item. BelongsTo and ApiChecklistItem write their own fields
 * into the same parcel. The outer reader therefore hands off to their CREATORs at the matching
 * position.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiChecklist(val id: String, var total: Int, val done: Int, var belongsTo: BelongsTo?, var items: List<ApiChecklistItem>?) : Parcelable {

    data class BelongsTo(val artifactId: String, var artifactType: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(artifactId)
            dest.writeString(artifactType)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ApiChecklist.BelongsTo> = object : Parcelable.Creator<BelongsTo> {
                override fun createFromParcel(source: Parcel): BelongsTo {
                    // Reads the two strings in the order writeToParcel wrote them: artifactId
                    // first, then artifactType.
                    return BelongsTo(source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<BelongsTo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(total)
        dest.writeInt(done)
        // A 0/1 marker goes before each nullable part so the reader can tell null from present.
        // Without it, the reader would treat the next field's bytes as this one.
        if (belongsTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            belongsTo?.writeToParcel(dest, flags)
        }
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many to read. For example,
            // two items write 1, then 2, then each item's four fields.
            dest.writeInt(items?.size!!)
            for (item in items!!) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApiChecklist> = object : Parcelable.Creator<ApiChecklist> {
            override fun createFromParcel(source: Parcel): ApiChecklist {
                val id = source.readString()
                val total = source.readInt()
                val done = source.readInt()
                var artifact: BelongsTo? = null
                val hasArtifact = source.readInt()
                if (hasArtifact != 0) {
                    artifact = BelongsTo.CREATOR.createFromParcel(source)
                }
                var items: ArrayList<ApiChecklistItem>? = null
                // An empty list writes 1 and then 0, so it reads back as an empty list rather than
                // null.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    items = ArrayList(size)
                    repeat(size) {
                        items.add(ApiChecklistItem.CREATOR.createFromParcel(source))
                    }
                }
                return ApiChecklist(id, total, done, artifact, items)
            }

            override fun newArray(size: Int): Array<ApiChecklist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
