/*
 * Holds one selectable KPI option and lets it pass between Android components inside a Parcel.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

data class KpiOption(val id: Int, val position: Int, val title: String, val active: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them back, and active is stored
     * as the int 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(position)
        out.writeString(title)
        out.writeInt(if (active) 1 else 0)
    }

    class Creator : Parcelable.Creator<KpiOption> {
        override fun createFromParcel(parcel: Parcel): KpiOption {
            val id = parcel.readInt()
            val position = parcel.readInt()
            val title = parcel.readString()
            val active = parcel.readInt() != 0
            // title!! throws if the parcel held a null string, but writeToParcel always writes the
            // non-null title.
            return KpiOption(id, position, title!!, active)
        }

        override fun newArray(size: Int): Array<KpiOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KpiOption> = KpiOption.Creator()
    }
}
