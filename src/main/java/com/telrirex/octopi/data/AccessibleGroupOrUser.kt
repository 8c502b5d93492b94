/*
 * Holds one group or user that can access an artifact, tied to that artifact by type and id, as a
 * parcelable record exposed through UserBase. The companion turns an API response into these
 * records, putting groups first and then users.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiAccessibleGroupsAndUsers
import kotlinx.parcelize.Parcelize
import util.HashUtils

@Parcelize
data class AccessibleGroupOrUser(
        var artifactType: ArtifactType = ArtifactType.PROJECT,
        var artifactId: String = "",
        var userId: Long = 0L,
        var isGroup: Boolean = false,
        var isTeam: Boolean = false,
        var userName: String = "",
        var avatar: String? = null) : Parcelable, UserBase {

    enum class ArtifactType {
        CARD, PLANLET, ARCHIVEITEM, MEETING, ISSUE2, PROJECT, MONITORITEM, TEAM;

        companion object {
            /**
             * Matches case-insensitively, so "card" gives CARD; an unknown or empty name falls
             * back to PROJECT rather than failing.
             */
            fun fromName(name: String): ArtifactType {
                return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: PROJECT
            }
        }
    }

    override fun getId(): Long {
        return userId
    }

    override fun getName(): String {
        return userName
    }

    override fun getAvatarUrl(): String {
        return HashUtils.avatarUrl(avatar)
    }

    override fun toString(): String {
        return userName
    }

    companion object {
        /**
         * Groups keep their isTeam flag and get isGroup true; users get both flags false. Every
         * entry carries the given artifact type and id.
         */
        fun create(artifactType: ArtifactType, artifactId: String, api: ApiAccessibleGroupsAndUsers): List<AccessibleGroupOrUser> {
            return api.groups.map {
                AccessibleGroupOrUser(artifactType, artifactId, it.id, true, it.isTeam, it.name, it.avatar)
            } + api.users.map {
                AccessibleGroupOrUser(artifactType, artifactId, it.id, false, false, it.name, it.avatar)
            }
        }
    }
}
