/*
 * Stores which groups may reach a board and at what access level, one row per board and group
 * pair, built from ApiBoardGroup records. Rows go away with their board through the cascading
 * foreign key.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import com.telrirex.octopi.sync.api_models.ApiBoardGroup
import kotlinx.parcelize.Parcelize

@Entity(tableName = "board_group",
        primaryKeys = ["boardId", "groupId"],
        foreignKeys = [
            ForeignKey(
                    entity = Board::class,
                    parentColumns = ["id"],
                    childColumns = ["boardId"],
                    onUpdate = ForeignKey.CASCADE,
                    onDelete = ForeignKey.CASCADE
            )
        ])
@Parcelize
data class BoardGroup(
        val groupId: Long,
        val boardId: Long,
        val name: String,
        var accessLevel: Int,
        val isAllMembers: Int
) : Parcelable {
    /**
     * Only ACCESS_LEVEL_HAS_ACCESS counts; every other value, including any not declared here,
     * returns false.
     */
    fun hasAccess(): Boolean = accessLevel == ACCESS_LEVEL_HAS_ACCESS

    companion object {
        const val ACCESS_LEVEL_NO_ACCESS = 0
        const val ACCESS_LEVEL_HAS_ACCESS = 2

        fun create(boardId: Long, api: ApiBoardGroup): BoardGroup =
            BoardGroup(
                api.groupId,
                boardId,
                api.groupName,
                api.accessLevel,
                api.isAllMembers
            )

        /**
         * Each group gets the same boardId; an empty input yields an empty mutable list.
         */
        fun create(boardId: Long, api: List<ApiBoardGroup>): List<BoardGroup> =
            api.mapTo(destination = mutableListOf()) { create(boardId, it) }
    }
}
