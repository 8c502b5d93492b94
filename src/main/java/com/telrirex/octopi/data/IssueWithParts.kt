/*
 * Room relation holder that loads an issue with the attachments whose `artifact_id` equals the
 * issue id.
 */
package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Relation

class IssueWithParts {
    @Embedded
    lateinit var issue: Issue

    @Relation(entity = Attachment::class, parentColumn = "id", entityColumn = "artifact_id")
    lateinit var attachments: List<Attachment>

    /**
     * Fills the embedded issue in place and returns that same instance. Tags come from a separate
     * query keyed by the id as a string.
     */
    fun build(): Issue {
        issue.apply {
            this.attachments = Attachment.sortById(this@IssueWithParts.attachments).toMutableList()
            tags = AppDatabase.get().artifactTagDao().getList(id.toString(), ArtifactTag.Type.ISSUE).toMutableList()
        }

        return issue
    }
}
