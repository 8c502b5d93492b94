/*
 * Describes a team with id, name, description and raw avatar value, filling BaseModel and carrying
 * the four fields through parcels in the order id, name, description, avatar. create maps a list
 * of ApiTeam into Team values one by one, renaming the API's avatar field to avatarUrl.
 * getAvatarUrl does not return the stored value directly but passes it through
 * HashUtils.toAvatarUrl.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import com.telrirex.octopi.sync.api_models.ApiTeam

import util.HashUtils

/**
 * id and name are private and exposed only through the getId and getName overrides.
 */
data class Team(
    private val id: Long,
    private val name: String,
    val description: String,
    private val avatarUrl: String?
) : BaseModel {

    override fun getId(): Long {
        return id
    }

    override fun getName(): String {
        return name
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(avatarUrl)
    }

    @Suppress("unused")
    fun getAvatarUrl(): String? {
        return HashUtils.toAvatarUrl(avatarUrl)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Team> {
            // Must read the four fields in exactly the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Team {
                return Team(
                    id = parcel.readLong(),
                    name = parcel.readString(),
                    description = parcel.readString(),
                    avatarUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Team?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One Team per ApiTeam, in input order; an empty list gives an empty result.
         */
        fun create(api: List<ApiTeam>): List<Team> {
            val result = ArrayList<Team>(api.size)
            api.forEach {
                result.add(
                    Team(
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        avatarUrl = it.avatar
                    )
                )
            }
            return result
        }
    }
}
