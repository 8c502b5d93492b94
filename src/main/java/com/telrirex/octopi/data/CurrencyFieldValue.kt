/*
 * Holds a nullable amount with a currency code; only the amount decides emptiness, so an empty
 * value becomes JSON null and any other value becomes an object with value and currency_code.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class CurrencyFieldValue(
    private var value: Double?,
    private var currency: String
) : FieldValue() {

    override fun jsonValue(): JsonElement {
        if (isEmpty()) {
            return JsonNull.INSTANCE
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("value", value)
        jsonObject.addProperty("currency_code", currency)
        return jsonObject
    }

    override fun isEmpty(): Boolean = value == null

    override fun setEmpty() {
        value = null
    }

    /**
     * A null amount gives the text "null" here, and dbValue stores that same text.
     */
    override fun stringValue(): String = value.toString()

    override fun dbValue(): String {
        return stringValue()
    }

    override fun toString(): String {
        return "text: $value $currency"
    }
}
