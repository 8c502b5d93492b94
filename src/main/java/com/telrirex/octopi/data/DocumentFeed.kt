package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiDocumentFeed

/**
 * One entry of the document feed: what happened ([type]) to which document, in which project, by whom.
 */
@Entity
data class DocumentFeed(
    @PrimaryKey val id: Long,
    val type: Type,
    @Embedded(prefix = "document") val document: DocumentV1,
    @Embedded(prefix = "project") val project: SimpleProject,
    @Embedded(prefix = "user") val user: SimpleUser
) {

    /**
     * Stored by ordinal (see Converters), and the API sends the same position.
     */
    enum class Type {
        NEW,
        UPDATED,
        COMMENT
    }

    companion object {
        fun create(api: ApiDocumentFeed): DocumentFeed {
            return DocumentFeed(api.id, Type.values()[api.type], DocumentV1.create(api.document),
                SimpleProject.create(api.project), SimpleUser.create(api.user))
        }
    }
}
