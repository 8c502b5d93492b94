package com.telrirex.octopi.data

import com.google.gson.JsonElement

/**
 * A field value that can be cleared and exported for the database, JSON or display.
 */
abstract class FieldValue: Any() {

    abstract fun isEmpty(): Boolean
    abstract fun setEmpty()
    abstract fun dbValue(): String?
    abstract fun jsonValue(): JsonElement
    abstract fun stringValue(): String?
}
