/*
 * Holds a notification's numeric id, optional push id, optional push type and alert text, and
 * carries them through Android parcels. writeToParcel and CREATOR.createFromParcel must agree on
 * one field order: id, push id, a 0/1 type flag, the type's enum name only when the flag is 1,
 * then the alert.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import com.telrirex.octopi.push.PushNotificationType

data class SimpleNotification(
    val notificationId: Int,
    val ppNotificationId: String?,
    val type: PushNotificationType?,
    val alert: String
) : Parcelable {

    override fun toString(): String {
        // The alert text is left out of this string form.
        return "notificationId: $notificationId, ppNotificationId: $ppNotificationId, type: $type"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationId)
        parcel.writeString(ppNotificationId)
        // The flag tells the reader whether a name string follows; a null type writes just 0.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(alert)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleNotification> {
            override fun createFromParcel(parcel: Parcel): SimpleNotification {
                return SimpleNotification(
                    notificationId = parcel.readInt(),
                    ppNotificationId = parcel.readString(),
                    type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // valueOf throws if the stored name matches no PushNotificationType
                        // constant.
                        PushNotificationType.valueOf(parcel.readString()!!)
                    },
                    alert = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SimpleNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
