/*
 * Stands for a field value with no usable content: it reports empty, gives an empty string and
 * JSON null, and ignores setEmpty.
 */
package com.telrirex.octopi.data

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonNull

class UnknownFieldValue : FieldValue() {

    override fun isEmpty(): Boolean = TextUtils.isEmpty(stringValue())

    override fun stringValue() = ""

    override fun jsonValue(): JsonElement = JsonNull.INSTANCE

    override fun dbValue() = ""

    override fun setEmpty() {
        // Not applicable
    }
}
