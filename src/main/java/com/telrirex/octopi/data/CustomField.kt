/*
 * Describes one custom field that a project defines for an artifact type: its type, JSON config,
 * position, label, hint and state, plus an optional attached value. Instances are built from the
 * sync API model through create, turned back into one through createApiModel, and passed between
 * Android components as a Parcelable whose read order mirrors writeToParcel. Server strings are
 * matched to the enums ignoring case, and anything unmatched becomes UNKNOWN.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiCustomField

data class CustomField(
    var fieldId: String = "",
    var projectId: Long = 0L,
    var artifactType: ArtifactType = ArtifactType.UNKNOWN,
    var fieldType: FieldType = FieldType.UNKNOWN,
    var fieldConfig: JsonElement = JsonParser.parseString(""),
    var index: Int = 0,
    var label: String = "",
    var hint: String? = null,
    var state: String = "",
    var customFieldValue: CustomFieldValue? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! calls require that
     * fieldId, label and state were written non-null, while hint and customFieldValue may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readSerializable() as ArtifactType,
        parcel.readSerializable() as FieldType,
        JsonParser.parseString(parcel.readString()),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readParcelable<CustomFieldValue>(CustomFieldValue::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldId)
        parcel.writeLong(projectId)
        parcel.writeSerializable(artifactType)
        parcel.writeSerializable(fieldType)
        // The config travels as JSON text and is parsed again when read back.
        parcel.writeString(fieldConfig.toString())
        parcel.writeInt(index)
        parcel.writeString(label)
        parcel.writeString(hint)
        parcel.writeString(state)
        parcel.writeParcelable(customFieldValue, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class ArtifactType {
        CARD, PLAN_ACTIVITY, DOCUMENT, UNKNOWN;

        companion object {
            /**
             * Matches the constant name ignoring case, so "card" gives CARD and any other text
             * gives UNKNOWN.
             */
            internal fun fromName(name: String): ArtifactType {
                return values().firstOrNull { it.name.equals(name, true) } ?: UNKNOWN
            }
        }
    }

    /**
     * type is the server's string and can differ from the constant name: fromType("singleselect")
     * gives SINGLE_SELECT, while fromName("singleselect") gives UNKNOWN because the name is
     * SINGLE_SELECT.
     */
    enum class FieldType(private val type: String, val iconId: Int) {
        TEXT("text", R.drawable.custom_field_text),
        NUMERIC("numeric", R.drawable.custom_field_number),
        PERCENTAGE("percentage", R.drawable.custom_field_percentage),
        CURRENCY("currency", R.drawable.custom_field_currency),
        TIME("time", R.drawable.custom_field_time),
        DATE("date", R.drawable.custom_field_date),
        SINGLE_SELECT("singleselect", R.drawable.custom_field_single_select),
        MULTI_SELECT("multiselect", R.drawable.custom_field_multi_select),
        UNKNOWN("", R.drawable.custom_field_text);

        companion object {
            internal fun fromName(name: String): FieldType {
                return values().firstOrNull { it.name.equals(name, true) } ?: UNKNOWN
            }

            internal fun fromType(type: String): FieldType {
                return values().firstOrNull { it.type.equals(type, true) } ?: UNKNOWN
            }
        }
    }

    /**
     * Sends the enum names rather than the type strings that create reads with fromType, so
     * CURRENCY is sent and not currency. No value is attached.
     */
    fun createApiModel(): ApiCustomField {
        return ApiCustomField(
            fieldId = fieldId,
            artifactType = artifactType.name,
            fieldType = fieldType.name,
            fieldConfig = fieldConfig,
            fieldValue = null,
            index = index,
            label = label,
            hint = hint,
            state = state
        )
    }

    /**
     * Prefers the attached value. Without one, it builds a value for this type and config from
     * JSON null.
     */
    fun getFieldValue(): FieldValue {
        return customFieldValue?.fieldValue ?: CustomFieldValue.getFieldValue(
            fieldType,
            fieldConfig,
            JsonNull.INSTANCE,
        )
    }

    companion object CREATOR : Parcelable.Creator<CustomField> {

        private val TAG = CustomField::class.java.simpleName

        /**
         * Binds the API field to the given project. The field type is matched by type string and
         * the artifact type by enum name, and customFieldValue stays null.
         */
        fun create(projectId: Long, api: ApiCustomField): CustomField {
            return CustomField(
                fieldId = api.fieldId,
                projectId = projectId,
                artifactType = ArtifactType.fromName(api.artifactType),
                fieldType = FieldType.fromType(api.fieldType),
                fieldConfig = api.fieldConfig,
                index = api.index,
                label = api.label,
                hint = api.hint,
                state = api.state
            )
        }

        override fun createFromParcel(parcel: Parcel): CustomField {
            return CustomField(parcel)
        }

        override fun newArray(size: Int): Array<CustomField?> {
            return arrayOfNulls(size)
        }
    }
}
