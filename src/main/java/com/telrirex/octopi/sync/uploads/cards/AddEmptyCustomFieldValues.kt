/*
 * Appends one empty value to a caller-owned list for each card custom field defined in the project
 * of the given CreateCard. Each new value is tied to the id of the returned card model and holds a
 * JSON null. The caller reads the list after invoke.
 */
package com.telrirex.octopi.sync.uploads.cards

import com.google.gson.JsonNull
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.sync.api_models.ApiCard

internal class AddEmptyCustomFieldValues(
    private val db: AppDatabase,
    private val createCard: CreateCard,
    private val values: ArrayList<CustomFieldValue>,
    private val apiModel: ApiCard
): Function0<Unit> {

    override fun invoke() {
        // If the project has no card custom fields, the list is left unchanged.
        val customFields = db.customFieldDao().getCustomFields(
            createCard.params.projectId,
            CustomField.ArtifactType.CARD
        )

        for (customField in customFields) {
            // The artifact id comes from the server model's id, not from the CreateCard params, so
            // the values point at the card as the server knows it.
            values.add(
                CustomFieldValue(
                    fieldId = customField.fieldId,
                    projectId = customField.projectId,
                    artifactId = apiModel.id.toString(),
                    artifactType = customField.artifactType,
                    fieldType = customField.fieldType,
                    fieldConfig = customField.fieldConfig,
                    rawValue = JsonNull.INSTANCE
                )
            )
        }
    }

}
