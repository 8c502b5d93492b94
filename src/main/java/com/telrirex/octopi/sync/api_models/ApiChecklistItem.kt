/*
 * Parcels one checklist entry as id, title, order and done, and createFromParcel reads them back
 * in that same order. ApiChecklist relies on this fixed layout when it writes items back to back.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiChecklistItem(val id: String, var title: String, var order: Int, var done: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(order)
        // The Boolean is stored as the int 1 or 0. Reading treats any nonzero value as true.
        dest.writeInt(if (done) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApiChecklistItem> = object : Parcelable.Creator<ApiChecklistItem> {
            override fun createFromParcel(source: Parcel): ApiChecklistItem {
                return ApiChecklistItem(source.readString(), source.readString(), source.readInt(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ApiChecklistItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
