/*
 * Room relation holder that loads a card template row with its contributors and attachments,
 * matching the template's _id against each child's _artifactId. build copies those lists onto the
 * embedded CardTemplate, then runs separate lookups for tags, checklist and custom field values,
 * and returns the same template object it changed.
 */
package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Relation

class CardTemplateWithParts {
    @Embedded
    lateinit var template: CardTemplate

    @Relation(parentColumn = "_id", entityColumn = "_artifactId", entity = CardTemplateContributor::class)
    lateinit var contributors: List<CardTemplateContributor>

    @Relation(parentColumn = "_id", entityColumn = "_artifactId", entity = Attachment::class)
    lateinit var attachments: List<Attachment>

    fun build(): CardTemplate {
        return template.apply {
            this.contributors = this@CardTemplateWithParts.contributors
            // Attachments are sorted by id so the order does not depend on query order.
            this.attachments = Attachment.sortById(this@CardTemplateWithParts.attachments)
            tags = AppDatabase.get().artifactTagDao().getList(template.id.toString(), ArtifactTag.Type.CARD_TEMPLATE)
            checklist = AppDatabase.get().checklistDao().getWithParts(template.id.toString(), Checklist.ArtifactType.CARD_TEMPLATE)
            // Template values are read under the CARD custom field type, keyed by the template id
            // as a string.
            customFields = AppDatabase.get().customFieldDao().getCustomFieldsWithValue(template.project.id, CustomField.ArtifactType.CARD, template.id.toString())
        }
    }
}
