/*
 * Wraps a minute count as a field value and uses any negative number as the empty marker; setEmpty
 * stores -1, and jsonValue sends JSON null while empty.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive

class TimeFieldValue(var minutes : Int) : FieldValue() {

    override fun jsonValue(): JsonElement? {
        return if (isEmpty()) JsonNull.INSTANCE else JsonPrimitive(minutes)
    }

    override fun dbValue() : String? {
        return stringValue()
    }

    /**
     * Does not check isEmpty, so an emptied value gives "-1", and dbValue passes that same string
     * on.
     */
    override fun stringValue() : String? {
        return minutes.toString()
    }

    override fun setEmpty() {
        minutes = -1
    }

    override fun isEmpty() : Boolean {
        return minutes < 0
    }

    override fun toString(): String {
        return "time: $minutes minutes"
    }
}
