/*
 * Room entity and Parcelable for a checklist attached to another artifact, which is identified by
 * artifactId and artifactType, with stored total and done counts. Room ignores the items list, so
 * it is filled separately, for example by ChecklistDao's relation holder. The factory methods
 * build rows from API checklist data. createApiModel converts a row back and sends the type as its
 * enum name.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.api_models.ApiChecklist
import kotlinx.parcelize.Parcelize

/**
 * _artifactType uses NOCASE collation, and the DAO queries match it with LIKE.
 */
@Entity(tableName = "checklist")
@Parcelize
data class Checklist(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: String = "",

    @ColumnInfo(name = "_artifactId")
    var artifactId: String = "",

    @ColumnInfo(name = "_artifactType", collate = ColumnInfo.NOCASE)
    var artifactType: ArtifactType = ArtifactType.UNKNOWN,

    @ColumnInfo(name = "_totalItems")
    var totalItems: Int = 0,

    @ColumnInfo(name = "_doneItems")
    var doneItems: Int = 0,

    @Ignore
    var items: List<ChecklistItem> = ArrayList()
) : Parcelable {
    companion object {
        /**
         * Uses the temporaryObjectId preference as the id and zero counts; only the owner comes
         * from belongsTo.
         */
        fun createTemp(belongsTo: ApiChecklist.BelongsTo): Checklist {
            return Checklist(
                    id = AppPreferences.requireInstance().temporaryObjectId.toString(),
                    artifactId = belongsTo.artifactId,
                    artifactType = ArtifactType.fromName(belongsTo.artifactType),
                    totalItems = 0,
                    doneItems = 0
            )
        }

        /**
         * Takes the id and counts from the API checklist but the owner from the belongsTo passed
         * in. Items are left empty and are stored through ChecklistDao.insertChecklistItems.
         */
        fun create(apiChecklist: ApiChecklist, belongsTo: ApiChecklist.BelongsTo): Checklist {
            return Checklist(
                    id = apiChecklist.id,
                    artifactId = belongsTo.artifactId,
                    artifactType = ArtifactType.fromName(belongsTo.artifactType),
                    totalItems = apiChecklist.total,
                    doneItems = apiChecklist.done
            )
        }
    }

    /**
     * Converts each item; belongsTo carries the enum name, such as CARD_TEMPLATE, which fromName
     * parses back.
     */
    fun createApiModel(): ApiChecklist {
        return ApiChecklist(
                id = id,
                total = totalItems,
                done = doneItems,
                belongsTo = ApiChecklist.BelongsTo(artifactId, artifactType.name),
                items = items.map { it.createApiModel() }.toMutableList()
        )
    }

    enum class ArtifactType {
        CARD,
        CARD_TEMPLATE,
        PRIVATE,
        UNKNOWN;

        companion object {
            /**
             * Ignores case, so "card_template" gives CARD_TEMPLATE; an empty or unknown string
             * gives UNKNOWN instead of throwing as valueOf would.
             */
            fun fromName(type: String): ArtifactType {
                if (TextUtils.isEmpty(type)) return UNKNOWN
                for (value in values()) if (value.name.equals(type, true)) return value
                return UNKNOWN
            }
        }
    }

}
