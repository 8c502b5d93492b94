/*
 * Field value holding a nullable double, where null means empty. Its JSON form is JsonNull when
 * empty. Its database and string forms both use toString, so an empty value is written as the text
 * "null".
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive

class DoubleFieldValue(
    private var value: Double?
): FieldValue() {

    override fun isEmpty(): Boolean {
        return value == null
    }

    override fun setEmpty() {
        value = null
    }

    override fun dbValue(): String {
        return stringValue()
    }

    override fun jsonValue(): JsonElement {
        return if (isEmpty())
            JsonNull.INSTANCE
        else
            JsonPrimitive(value)
    }

    override fun stringValue(): String {
        return value.toString()
    }

    override fun toString(): String {
        return "text: $value"
    }
}
