/*
 * Room relation holder for a card row with its contributors and attachments. build copies these
 * onto the embedded Card, loads the planlet, checklist, tags and custom field values through other
 * DAOs, and returns the changed card.
 */
package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Relation

class CardWithParts {
    @Embedded
    lateinit var card: Card

    @Relation(parentColumn = "_id", entityColumn = "_artifactId", entity = CardContributor::class)
    lateinit var contributors: List<CardContributor>

    @Relation(parentColumn = "_id", entityColumn = "_artifactId", entity = Attachment::class)
    lateinit var attachments: List<Attachment>

    fun build(): Card {
        return card.apply {
            this.contributors = this@CardWithParts.contributors
            this.attachments = Attachment.sortById(this@CardWithParts.attachments)
            // A null planletId leaves planlet null; otherwise the id is converted to Long before
            // the lookup.
            planlet = planletId?.toLong()?.let { AppDatabase.get().planletDao().get(it) }
            // The card's checklist is found by its own id, whereas templates look theirs up by
            // artifact id and type.
            checklist = checklistId?.let { AppDatabase.get().checklistDao().getWithParts(it) }
            tags = AppDatabase.get().artifactTagDao().getList(card.id.toString(), ArtifactTag.Type.CARDS)
            customFields = AppDatabase.get().customFieldDao().getCustomFieldsWithValue(project.id, CustomField.ArtifactType.CARD, card.id.toString())
        }
    }
}
