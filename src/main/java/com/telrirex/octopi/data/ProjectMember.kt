/*
 * Represents one user's membership in one project. It is built either from API member records with
 * a project id supplied by the caller, or as a bare placeholder through createSimple. The display
 * name and avatar url are derived on access: the name falls back to first plus last name, and
 * relative avatar paths get the account's web base url prepended. Admin or owner status is read
 * from type, not role. The Parcel writer and CREATOR share one fixed field order.
 */
package com.telrirex.octopi.data

import app.api.AccountStore
import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiProjectMember

data class ProjectMember(
        val projectId: Long,
        val userId: Long,
        val rawName: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val avatar: String?,
        val pending: Boolean,
        val role: String?,
        val type: String
) : UserBase, Parcelable {
    override fun getId(): Long = userId
    /**
     * The fallback uses string interpolation, so a missing part appears as the text null; for
     * example, firstName "Ana" with lastName null gives "Ana null".
     */
    override fun getName(): String = rawName ?: "$firstName $lastName"
    // Relative avatar paths are prefixed with the web base url
    override fun getAvatarUrl(): String? = if (avatar != null && !avatar.startsWith(AccountStore.getInstance().baseWebUrl) && !avatar.startsWith(AccountStore.getInstance().baseAPIUrl)) {
        // For example, avatar "/a.png" with web base B becomes B + "/a.png", while null and urls
        // already starting with the web or API base are returned unchanged.
        AccountStore.getInstance().baseWebUrl + avatar
    } else avatar

    /**
     * Compares type against the admin and owner constants, ignoring case; role plays no part in
     * the result.
     */
    fun isAdminOrOwner() = Project.PROJECT_ADMIN.equals(type, ignoreCase = true) || Project.PROJECT_OWNER.equals(type, ignoreCase = true)

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel, which reads type with !!, so type must be non-null,
     * and pending travels as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(projectId)
        out.writeLong(userId)
        out.writeString(rawName)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(avatar)
        out.writeInt((if (pending) 1 else 0))
        out.writeString(role)
        out.writeString(type)
    }

    /**
     * Prints rawName under the label name, not the value derived by getName.
     */
    override fun toString() = "ProjectMember(projectId=$projectId, userId=$userId, name=$rawName, firstName=$firstName, lastName=$lastName, email=$email, avatar=$avatar, pending=$pending, role=$role, type=$type)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectMember> {
            override fun createFromParcel(parcel: Parcel): ProjectMember {
                return ProjectMember(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProjectMember?> = arrayOfNulls(size)
        }

        /**
         * Every member gets the passed projectId, because the API record's id becomes userId; a
         * null pending becomes false.
         */
        fun create(projectId: Long, apiMembers: List<ApiProjectMember>): List<ProjectMember> {
            val members = ArrayList<ProjectMember>(apiMembers.size)
            for (apiMember in apiMembers) {
                val member = ProjectMember(
                        projectId,
                        apiMember.id,
                        apiMember.name,
                        apiMember.firstName,
                        apiMember.lastName,
                        apiMember.email,
                        apiMember.avatar,
                        apiMember.pending ?: false,
                        apiMember.role,
                        apiMember.type
                )
                members.add(member)
            }
            return members
        }

        /**
         * Builds a placeholder with projectId 0, no email or role, and pending false; only the
         * user id, name and avatar carry data.
         */
        fun createSimple(userId: Long, name: String, avatar: String?) =
                ProjectMember(0, userId, name, null, null, null, avatar, false, null, "")
    }
}
