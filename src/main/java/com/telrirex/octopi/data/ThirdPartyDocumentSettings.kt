/*
 * Holds five on/off switches for external document providers, converts them to and from the sync
 * API model, and lets Android pass them between components as a Parcelable. create() builds an
 * instance from an ApiThirdPartyDocumentSettings and createApiModel() maps it back field by field.
 * writeToParcel and CREATOR.createFromParcel must handle the same five ints in the same order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiThirdPartyDocumentSettings

data class ThirdPartyDocumentSettings(
    var boxEnabled: Boolean = true,
    var dropboxEnabed: Boolean = true,
    var googledriveEnabled: Boolean = true,
    var onedriveEnabled: Boolean = true,
    var sharepointEnabled: Boolean = true
) : Parcelable {

    companion object {
        /**
         * Copies each flag by position, so the API's dropboxEnabled lands in dropboxEnabed here.
         */
        fun create(api: ApiThirdPartyDocumentSettings): ThirdPartyDocumentSettings {
            return ThirdPartyDocumentSettings(
                boxEnabled = api.boxEnabled,
                dropboxEnabed = api.dropboxEnabled,
                googledriveEnabled = api.googleDriveEnabled,
                onedriveEnabled = api.onedriveEnabled,
                sharepointEnabled = api.sharepointEnabled
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartyDocumentSettings> = object : Parcelable.Creator<ThirdPartyDocumentSettings> {
            override fun createFromParcel(parcel: Parcel): ThirdPartyDocumentSettings {
                // Reads the ints in the order writeToParcel wrote them, and any nonzero value
                // becomes true; swapping two reads would silently exchange two providers'
                // settings.
                return ThirdPartyDocumentSettings(
                    boxEnabled = parcel.readInt() != 0,
                    dropboxEnabed = parcel.readInt() != 0,
                    googledriveEnabled = parcel.readInt() != 0,
                    onedriveEnabled = parcel.readInt() != 0,
                    sharepointEnabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ThirdPartyDocumentSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun createApiModel(): ApiThirdPartyDocumentSettings {
        return ApiThirdPartyDocumentSettings(
            boxEnabled = boxEnabled,
            dropboxEnabled = dropboxEnabed,
            googleDriveEnabled = googledriveEnabled,
            onedriveEnabled = onedriveEnabled,
            sharepointEnabled = sharepointEnabled
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0; for example, boxEnabled false writes 0 first.
        parcel.writeInt(if (boxEnabled) 1 else 0)
        parcel.writeInt(if (dropboxEnabed) 1 else 0)
        parcel.writeInt(if (googledriveEnabled) 1 else 0)
        parcel.writeInt(if (onedriveEnabled) 1 else 0)
        parcel.writeInt(if (sharepointEnabled) 1 else 0)
    }
}
