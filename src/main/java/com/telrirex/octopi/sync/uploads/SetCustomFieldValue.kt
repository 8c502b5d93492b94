/*
 * Changes one custom field value on an artifact, writing it to the local database first and then
 * sending it to the server. onPrepare saves a copy of the stored value and writes the new one,
 * onRevert puts the copy back, and onUpload posts the field id and new value as JSON. create fills
 * params, which must be set before any of these run.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.data.FieldValue
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.ParamsUpload
import java.util.Locale

class SetCustomFieldValue : ParamsUpload<SetCustomFieldValue.Params, JsonObject>() {

    /**
     * The field's fieldId goes to BaseParams as objectId, which postBody later sends as field_id.
     */
    class Params(fieldValue: CustomField,
            artifactId: String,
            val projectId: Long,
            val artifactType: CustomField.ArtifactType,
            val newValue: String
    ) : SyncParams.BaseParams(fieldValue.fieldId, artifactId)

    override lateinit var params: Params

    private var oldValue: CustomFieldValue? = null

    private fun postBody(): JsonElement {
        val obj = JsonObject()
        obj.addProperty("field_id", params.objectId)
        // newValue holds serialized JSON, so it is parsed back instead of being added as text:
        // newValue "42" becomes the number 42, not the string "42".
        obj.add("field_value", JsonParser.parseString(params.newValue))
        return obj
    }

    override fun onPrepare() {
        // If no value is stored yet, nothing is written locally and oldValue stays null, so
        // onRevert does nothing.
        AppDatabase.get().customFieldDao().getValue(params.artifactId, params.objectId)
                ?.let {
                    oldValue = it.copy()
                    it.rawValue = JsonParser.parseString(params.newValue)
                    AppDatabase.get().customFieldDao().insertValue(it)
                }
    }

    override fun onRevert() {
        oldValue?.let { AppDatabase.get().customFieldDao().insertValue(it) }
    }

    override fun onUpload(callback: ApiCallback<JsonObject>) {
        val body = postBody().toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The artifact type is the enum name lowercased with Locale.US, so the result does not
        // shift under locales such as Turkish.
        PPApplication.getApiClient().updateJsonPayload(params.projectId, params.artifactId, params.artifactType.name.lowercase(Locale.US), body, callback)
    }

    companion object {
        fun create(fieldValue: CustomField, artifactId: String, newValue: FieldValue): SetCustomFieldValue {
            val value = SetCustomFieldValue()
            value.params = Params(fieldValue, artifactId, fieldValue.projectId, fieldValue.artifactType, newValue.jsonValue().toString())
            return value
        }
    }
}
