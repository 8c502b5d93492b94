/*
 * Models the value of a single-choice field: the chosen option id plus the option list read from
 * the field's JSON config. selectedId drives every output: isEmpty and dbValue use it raw, while
 * jsonValue and stringValue first find the option whose id matches it, ignoring case. A null or
 * unmatched id gives JsonNull and an empty string.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class SingleSelectFieldValue(selectedId: String?, config: JsonObject) : FieldValue() {

    var selectedId: String? = selectedId
    private val mOptions: MutableList<Pair<String, String>> = ArrayList()

    init {
        // The config must contain an "options" array whose entries are objects with
        // string-readable "id" and "name"; other shapes throw here.
        for (jsonElement in config.getAsJsonArray("options")) {
            (jsonElement as JsonObject).apply {
                val id = get("id").asString
                val name = get("name").asString
                mOptions.add(Pair(id, name))
            }
        }
    }

    override fun isEmpty(): Boolean {
        return selectedId == null
    }

    override fun setEmpty() {
        selectedId = null
    }

    /**
     * For option ("7", "High") selected as "7" this returns {"id":7,"name":"High","index":0}; id
     * "a1" would be sent as the text "a1".
     */
    override fun jsonValue(): JsonElement {
        if (!isEmpty()) {
            for (option in mOptions) {
                if (option.first.equals(selectedId, ignoreCase = true)) {
                    val jsonObject = JsonObject()
                    // Numeric ids are sent as numbers, anything else as text
                    try {
                        jsonObject.addProperty("id", option.first.toInt())
                    } catch (e: NumberFormatException) {
                        jsonObject.addProperty("id", option.first)
                    }
                    jsonObject.addProperty("name", option.second)
                    jsonObject.addProperty("index", 0)
                    return jsonObject
                }
            }
        }
        return JsonNull.INSTANCE
    }

    /**
     * Returns "" both when nothing is selected and when the id matches no option.
     */
    override fun stringValue(): String {
        for (option in mOptions) {
            if (option.first.equals(selectedId, ignoreCase = true)) {
                return option.second
            }
        }
        return ""
    }

    override fun dbValue(): String? {
        return selectedId
    }

    /**
     * Returns the backing list itself, in config order.
     */
    fun getOptions(): List<Pair<String, String>> {
        return mOptions
    }

    override fun toString(): String {
        return "selected: " + stringValue()
    }
}
