/*
 * Stores one custom field's value for one artifact as a Room row, with the field's type, config
 * and raw value kept as JSON. Reading fieldValue parses the raw JSON once into a typed FieldValue
 * chosen by fieldType. The companion doubles as the Parcelable creator and carries the JSON
 * columns as text.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A row is keyed by field, artifact and artifact type together; the other indexes serve lookups by
 * artifact alone or by field alone.
 */
@Entity(tableName = "custom_field_value",
        primaryKeys = ["field_id", "artifact_id", "artifact_type"],
        indices = [Index(value = ["field_id", "artifact_id", "artifact_type"], unique = true),
            Index(value = ["artifact_id", "artifact_type"]),
            Index(value = ["field_id"])])
data class CustomFieldValue(@ColumnInfo(name = "field_id") val fieldId: String,
                            @ColumnInfo(name = "project_id") val projectId: Long,
                            @ColumnInfo(name = "artifact_id") var artifactId: String,
                            @ColumnInfo(name = "artifact_type") val artifactType: CustomField.ArtifactType,
                            @ColumnInfo(name = "field_type") val fieldType: CustomField.FieldType,
                            @ColumnInfo(name = "field_config") val fieldConfig: JsonElement,
                            @ColumnInfo(name = "raw_value") var rawValue: JsonElement) : Parcelable {

    // Parsed value, cached on first access
    @Ignore
    private var parsedValue: FieldValue? = null

    /**
     * The cache is not a constructor property, so Room skips it and data class equals and copy
     * ignore it; a copy parses again on its first read.
     */
    val fieldValue: FieldValue
        get() {
            parsedValue?.let { return it }
            parsedValue = CustomFieldValue.CREATOR.getFieldValue(fieldType, fieldConfig, rawValue)
            return parsedValue!!
        }

    /**
     * The name CREATOR gives the class the static field that Android's Parcelable machinery looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<CustomFieldValue> {
        override fun createFromParcel(parcel: Parcel): CustomFieldValue {
            return CustomFieldValue(parcel)
        }

        override fun newArray(size: Int): Array<CustomFieldValue?> {
            return arrayOfNulls(size)
        }

        /**
         * A JSON null gives each type's empty form: an empty string for text and date, -1 for
         * time, null numbers, and a null id or selection for the select types.
         */
        fun getFieldValue(fieldType: CustomField.FieldType, fieldConfig: JsonElement, rawValue: JsonElement): FieldValue {
            return when (fieldType) {
                CustomField.FieldType.TEXT, CustomField.FieldType.DATE -> TextFieldValue(if (rawValue !is JsonNull) rawValue.asString else "")
                CustomField.FieldType.TIME -> TimeFieldValue(if (rawValue !is JsonNull) rawValue.asInt else -1)
                CustomField.FieldType.NUMERIC, CustomField.FieldType.PERCENTAGE -> DoubleFieldValue(if (rawValue !is JsonNull) rawValue.asDouble else null)
                CustomField.FieldType.CURRENCY -> {
                    // Currency must be an object such as {"value": 12.5, "currency_code": "EUR"},
                    // which gives CurrencyFieldValue(12.5, "EUR").
                    val value = if (rawValue is JsonNull) null else rawValue.asJsonObject.get("value").asDouble
                    val currencyCode = if (rawValue is JsonNull) "" else rawValue.asJsonObject.get("currency_code").asString
                    CurrencyFieldValue(value, currencyCode)
                }
                CustomField.FieldType.SINGLE_SELECT -> {
                    val labelId = if (rawValue !is JsonNull) rawValue.asJsonObject.get("id").asString else null
                    // Any config that is not a JSON object makes this cast throw.
                    SingleSelectFieldValue(labelId, fieldConfig as JsonObject)
                }
                CustomField.FieldType.MULTI_SELECT -> {
                    MultiSelectFieldValue(if (rawValue !is JsonNull) getGson().toJson(rawValue) else null, fieldConfig as JsonObject)
                }
                else -> UnknownFieldValue()
            }
        }
    }

    /**
     * Reads in the exact order that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readSerializable() as CustomField.ArtifactType,
            parcel.readSerializable() as CustomField.FieldType,
            JsonParser.parseString(parcel.readString()),
            JsonParser.parseString(parcel.readString())
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldId)
        dest.writeLong(projectId)
        dest.writeString(artifactId)
        dest.writeSerializable(artifactType)
        dest.writeSerializable(fieldType)
        // A JSON null prints as null and parses back to JsonNull, so empty values survive the
        // trip.
        dest.writeString(fieldConfig.toString())
        dest.writeString(rawValue.toString())
    }

    override fun describeContents(): Int {
        return 0
    }
}
