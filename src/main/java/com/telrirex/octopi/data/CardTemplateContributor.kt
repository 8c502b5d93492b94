/*
 * Links a user to a card template by template id and moves that pair through a Parcel, writing the
 * id and then the user's own fields, which Creator reads back in the same order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiSimpleUser

data class CardTemplateContributor(
    var templateId: Long,
    val user: SimpleUser) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTemplateContributor> = Creator()

        /**
         * Builds one contributor per API user, all sharing the given templateId; an empty list
         * gives an empty result.
         */
        fun create(templateId: Long, apiSimpleUsers: List<ApiSimpleUser>) =
            apiSimpleUsers.map { CardTemplateContributor(templateId, SimpleUser.create(it)) }
    }

    class Creator : Parcelable.Creator<CardTemplateContributor> {
        override fun createFromParcel(source: Parcel) =
            CardTemplateContributor(
                source.readLong(),
                SimpleUser.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int) = arrayOfNulls<CardTemplateContributor>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(templateId)
        user.writeToParcel(dest, flags)
    }

}
