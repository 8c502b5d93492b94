/*
 * Room result that joins a CustomField to its value row by field_id; build() sets that value on
 * the field and returns the field.
 */
package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Relation

class CustomFieldWithValue {
    @Embedded
    lateinit var field: CustomField

    @Relation(parentColumn = "id", entityColumn = "field_id")
    var value: CustomFieldValue? = null

    fun build() = field.apply{
        customFieldValue = value
    }
}
