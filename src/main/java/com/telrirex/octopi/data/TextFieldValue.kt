package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive

/**
 * The value of a text or date custom field; dates are held as their "YYYY-MM-dd" text.
 */
class TextFieldValue(private var value: String) : FieldValue() {

    override fun isEmpty(): Boolean {
        return value.isEmpty()
    }

    override fun setEmpty() {
        value = ""
    }

    override fun dbValue(): String {
        return value
    }

    /**
     * Empty is sent as JSON null rather than an empty string.
     */
    override fun jsonValue(): JsonElement {
        return if (isEmpty()) JsonNull.INSTANCE else JsonPrimitive(value)
    }

    override fun stringValue(): String {
        return value
    }

    override fun toString(): String {
        return "text: $value"
    }
}
