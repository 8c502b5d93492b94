/*
 * Declares storage for custom field definitions and their per-artifact values, with default
 * methods that rebuild both from sync API data. replace clears a project's definitions for one
 * artifact type, and that artifact's values when an id is given, then inserts the fresh set and
 * skips fields whose type string is unknown. The card and card template methods use a map of
 * definitions keyed by field id to turn each item's raw JSON values into stored values, deleting
 * that item's old values first.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiCardTemplate
import com.telrirex.octopi.sync.api_models.ApiCustomField

interface CustomFieldDao : BaseDao<CustomField> {

    fun deleteFields(projectId: Long, artifactType: CustomField.ArtifactType)

    fun deleteValues(projectId: Long, artifactType: CustomField.ArtifactType, artifactId: String)

    fun insertValue(item: CustomFieldValue)

    fun insertValues(item: List<CustomFieldValue>)

    fun getAll(): List<CustomField>

    fun getAllValues(): List<CustomFieldValue>

    fun customFieldsWithValue(
        projectId: Long,
        artifactType: CustomField.ArtifactType,
        artifactId: String
    ): List<CustomFieldWithValue>

    fun getCustomFields(projectId: Long, artifactType: CustomField.ArtifactType): List<CustomField>

    fun getValue(artifactId: String, fieldId: String): CustomFieldValue?

    fun getCustomFieldsWithValueOnBoard(
        projectId: Long,
        boardId: Long
    ): List<CustomFieldWithValue>

    fun updateValueArtifactId(oldId: String, newId: String)

    /**
     * Turns each joined row into a CustomField through its build method, keeping the order that
     * customFieldsWithValue returns.
     */
    fun getCustomFieldsWithValue(
        projectId: Long,
        artifactType: CustomField.ArtifactType,
        artifactId: String
    ): List<CustomField> {
        return customFieldsWithValue(projectId, artifactType, artifactId).map { customField ->
            return@map customField.build()
        }
    }

    fun replace(
        projectId: Long,
        artifactType: CustomField.ArtifactType,
        artifactId: String?,
        api: List<ApiCustomField>
    ) {
        // Old definitions are cleared before inserting so the stored set matches the API list.
        // Values are only cleared when an artifact id scopes them.
        deleteFields(projectId, artifactType)
        if (artifactId != null) {
            deleteValues(projectId, artifactType, artifactId)
        }
        val customFields: MutableList<CustomField> = mutableListOf()
        val customFieldValues: MutableList<CustomFieldValue> = mutableListOf()
        api.forEach { customFieldAPI ->
            val fieldType = CustomField.FieldType.fromType(customFieldAPI.fieldType)
            // A field of unknown type is dropped completely, so neither its definition nor its
            // value is stored.
            if (fieldType == CustomField.FieldType.UNKNOWN) return@forEach
            val customField = CustomField.create(projectId, customFieldAPI)
            customFields.add(customField)
            // A field whose API value is null still has its definition stored; only the value row
            // is skipped.
            if (artifactId != null) {
                val fieldValue = customFieldAPI.fieldValue ?: return@forEach
                val customFieldValue = CustomFieldValue(
                    fieldId = customFieldAPI.fieldId,
                    projectId = projectId,
                    artifactId = artifactId,
                    artifactType = artifactType,
                    fieldType = fieldType,
                    fieldConfig = customFieldAPI.fieldConfig,
                    rawValue = fieldValue
                )
                customFieldValues.add(customFieldValue)
            }
        }
        // Both lists are inserted once, after the loop, so each call writes one batch of
        // definitions and one batch of values.
        insert(customFields)
        insertValues(customFieldValues)
    }

    fun replaceCardTemplateValues(
        projectId: Long,
        templates: List<ApiCardTemplate>,
        customFieldsMap: HashMap<String, CustomField>
    ) {
        // Templates whose customFields is null are skipped entirely, and their stored values are
        // not deleted. Values are stored as artifact type CARD, with the template id as the
        // artifact id.
        templates.forEach { template ->
            val customFields = template.customFields ?: return@forEach
            replaceValues(
                projectId = projectId,
                artifactId = template.id.toString(),
                artifactType = CustomField.ArtifactType.CARD,
                customFields,
                customFieldsMap
            )
        }
    }

    fun replaceCardValues(
        projectId: Long,
        cards: List<ApiCard>,
        customFieldsMap: HashMap<String, CustomField>
    ) {
        // Cards whose customFields is null keep their previously stored values. Any other card has
        // all its values replaced.
        cards.forEach { card ->
            val customFields = card.customFields ?: return@forEach
            replaceValues(
                projectId = projectId,
                artifactId = card.id.toString(),
                artifactType = CustomField.ArtifactType.CARD,
                customFields,
                customFieldsMap
            )
        }
    }

    /**
     * For each field id in the item's map, the definition must exist in customFieldsMap and have a
     * known type; an id missing from the map is dropped. The type and config come from the stored
     * definition, not from the item.
     */
    private fun replaceValues(
        projectId: Long,
        artifactId: String,
        artifactType: CustomField.ArtifactType,
        customFields: HashMap<String, JsonElement>,
        customFieldsMap: HashMap<String, CustomField>
    ) {
        val customFieldValues: MutableList<CustomFieldValue> = mutableListOf()
        // Deleting before the loop means an item with an empty map ends up with no stored values.
        deleteValues(projectId, artifactType, artifactId)
        customFields.keys.forEach { fieldId ->
            val customField = customFieldsMap[fieldId] ?: return@forEach
            if (customField.fieldType == CustomField.FieldType.UNKNOWN) return@forEach
            // A key whose JSON value is null is skipped rather than stored.
            val jsonElement = customFields[fieldId] ?: return@forEach
            val customFieldValue = CustomFieldValue(
                fieldId = customField.fieldId,
                projectId = projectId,
                artifactId = artifactId,
                artifactType = artifactType,
                fieldType = customField.fieldType,
                fieldConfig = customField.fieldConfig,
                rawValue = jsonElement
            )
            customFieldValues.add(customFieldValue)
        }
        insertValues(customFieldValues)
    }
}
