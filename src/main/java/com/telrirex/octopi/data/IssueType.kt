/*
 * Holds one project-scoped issue type as a Room row in `issue_types`, built from API models by the
 * companion `create` functions and passed between Android components as a Parcelable. The parcel
 * layout is positional: `writeToParcel` writes id, projectId, displayOrder and title, and
 * `Creator.createFromParcel` must read them back in exactly that order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiIssueType

@Entity(
    tableName = "issue_types",
    indices = [Index("project_id")]
)
data class IssueType(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "project_id") val projectId: Long,
    @ColumnInfo(name = "display_order") val displayOrder: Int,
    val title: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueType> = Creator()

        /**
         * The project id comes from the caller, not from the API object. The other three fields
         * are copied as they are.
         */
        fun create(projectId: Long, api: ApiIssueType) : IssueType {
            return IssueType(api.id, projectId, api.displayOrder, api.title)
        }

        fun create(projectId: Long, api: List<ApiIssueType>) : List<IssueType> {
            return api.map { create(projectId, it) }
        }
    }

    class Creator : Parcelable.Creator<IssueType> {
        /**
         * Reads must mirror `writeToParcel` field for field. The `!!` on title holds because title
         * is a non-null String when written.
         */
        override fun createFromParcel(parcel: Parcel): IssueType {
            return IssueType(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IssueType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * If you add or reorder fields here, change `createFromParcel` in the same way, or every later
     * field reads the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(projectId)
        parcel.writeInt(displayOrder)
        parcel.writeString(title)
    }
}
