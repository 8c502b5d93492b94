/*
 * Reads card templates together with their related rows, and rebuilds a project's templates from
 * API models. The two @Query lookups return Room relation holders, which get and getTemplates turn
 * into full CardTemplate objects by calling build inside a transaction. replace clears the
 * project's template rows and inserts new ones. It then rewrites custom field values, tags,
 * attachments, checklists and contributors for each template through the other DAOs of
 * AppDatabase.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiCardTemplate

@Dao
interface CardTemplateDao : BaseDao<CardTemplate> {
    @Query("SELECT * FROM cardTemplate WHERE _id=:id")
    fun templateWithParts(id: Long): CardTemplateWithParts?

    @Query("SELECT * FROM cardTemplate WHERE _idProject=:projectId")
    fun templatesWithParts(projectId: Long): List<CardTemplateWithParts>

    /**
     * Returns null when no template has this id; otherwise build adds the relation lists and runs
     * further lookups for tags, checklist and custom fields.
     */
    @Transaction
    fun get(id: Long): CardTemplate? = templateWithParts(id)?.build()

    @Transaction
    fun getTemplates(id: Long): List<CardTemplate> {
        return templatesWithParts(id).map { it.build() }
    }

    @Query("DELETE FROM cardTemplate WHERE _idProject=:projectId")
    fun delete(projectId: Long)

    @Transaction
    fun replace(projectId: Long, templates: List<ApiCardTemplate>) {
        // Removes only the project's cardTemplate rows; the related rows for each template are
        // replaced in the loop below.
        delete(projectId)
        insert(CardTemplate.create(templates))
        // Maps each fieldId to the project's CARD custom field definition, so template values from
        // the API can be matched to their fields.
        val customFieldsMap = AppDatabase.get().customFieldDao().getCustomFields(projectId, CustomField.ArtifactType.CARD).associateByTo(HashMap()) { it.fieldId }
        AppDatabase.get().customFieldDao().replaceCardTemplateValues(projectId, templates, customFieldsMap)
        for (apiTemplate in templates) {
            // The checklist of a template belongs to the card template
            apiTemplate.checklist?.belongsTo?.artifactType = "CARD_TEMPLATE"
            // Tags, attachments and the checklist are keyed by the template id as a string plus a
            // CARD_TEMPLATE type, which is how CardTemplateWithParts.build finds them again.
            AppDatabase.get().run {
                artifactTagDao().replaceAll(apiTemplate.id.toString(), ArtifactTag.Type.CARD_TEMPLATE, apiTemplate.tags)
                attachmentDao().replace(apiTemplate.id.toString(), Attachment.ArtifactType.CARD_TEMPLATE, apiTemplate.allAttachments)
                // A template without a checklist makes checklistDao().replace delete any stored
                // one for this template.
                checklistDao().replace(apiTemplate.checklist, apiTemplate.id.toString(), Checklist.ArtifactType.CARD_TEMPLATE)
                cardTemplateContributorDao().insert(CardTemplateContributor.create(apiTemplate.id, apiTemplate.contributors))
            }
        }
    }
}
