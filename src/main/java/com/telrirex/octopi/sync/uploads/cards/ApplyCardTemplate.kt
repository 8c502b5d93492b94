/*
 * Applies a stored card template to a card, given the template id. It replaces the card's tags
 * with the template's tags. It appends the template's custom field values to a caller-owned list,
 * retargeted to this card's id. An unknown template id changes nothing.
 */
package com.telrirex.octopi.sync.uploads.cards

import com.google.gson.JsonNull
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.sync.api_models.ApiCard

internal class ApplyCardTemplate(
    private val db: AppDatabase,
    private val apiModel: ApiCard,
    private val values: ArrayList<CustomFieldValue>
) : Function1<Long, Unit> {

    override fun invoke(templateId: Long) {
        val template = db.cardTemplateDao().get(templateId)
        // A missing template skips both steps: the tags stay as they are and the list stays as it
        // is.
        if (template != null) {
            // Replace all tags
            db.artifactTagDao().replaceAll(
                artifactId = apiModel.id.toString(),
                artifactType = ArtifactTag.Type.CARDS,
                tags = template.tags.map { it.createApiModel() }
            )

            // Copy custom field values from template
            for (customFieldValue in template.customFields) {
                // A template field with no value still adds an entry, holding a JSON null, so
                // every template field shows up in the list.
                values.add(
                    CustomFieldValue(
                        fieldId = customFieldValue.fieldId,
                        projectId = customFieldValue.projectId,
                        artifactId = apiModel.id.toString(),
                        artifactType = customFieldValue.artifactType,
                        fieldType = customFieldValue.fieldType,
                        fieldConfig = customFieldValue.fieldConfig,
                        rawValue = customFieldValue.customFieldValue?.rawValue ?: JsonNull.INSTANCE
                    )
                )
            }
        }
    }
}
