/*
 * Holds a multi-select field's value as a JSON array of selected id/name objects, alongside the
 * option list from the field config. The constructor parses the stored selection and reads the
 * options. isSelected and setSelected then compare ids, ignoring case. dbValue writes the
 * selection back as JSON for storage, jsonValue builds the outgoing API form, and stringValue
 * shows only the count.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class MultiSelectFieldValue(jsonStringValue: String?, config: JsonObject) : FieldValue() {
    private var mSelectedOption: JsonArray
    private val mOptions: MutableList<Pair<String, String>>

    init {
        // A null stored value makes Gson return null, so an empty selection is used instead.
        mSelectedOption = gson.fromJson(jsonStringValue, JsonArray::class.java) ?: JsonArray()

        mOptions = mutableListOf()
        // Each entry in options must be an object with id and name; otherwise the cast or the
        // property read throws.
        for (option in config.getAsJsonArray("options")) {
            option as JsonObject
            val id = option["id"].asString
            val name = option["name"].asString
            mOptions.add(Pair(id, name))
        }
    }

    fun getOptions(): List<Pair<String, String>> {
        return mOptions
    }

    fun getSelectedCount(): Int = mSelectedOption.size()

    fun isSelected(id: String): Boolean {
        for (option in mSelectedOption) {
            option as JsonObject
            if (option["id"].asString.equals(id, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun setSelected(id: String, selected: Boolean) {
        // An id that is already selected is removed when deselected, or kept as it is otherwise.
        // The return stops it from being added a second time.
        for (option in mSelectedOption) {
            option as JsonObject
            if (option["id"].asString.equals(id, ignoreCase = true)) {
                if (!selected) {
                    mSelectedOption.remove(option)
                }
                return
            }
        }

        for (option in mOptions) {
            if (option.first.equals(id, ignoreCase = true)) {
                val obj = JsonObject()
                obj.addProperty("id", id)
                obj.addProperty("name", option.second)
                mSelectedOption.add(obj)
            }
        }
    }

    override fun stringValue(): String {
        return "${mSelectedOption.size()}"
    }

    override fun dbValue(): String {
        return gson.toJson(mSelectedOption)
    }

    override fun jsonValue(): JsonElement {
        if (isEmpty) {
            return JsonNull.INSTANCE
        }

        val array = JsonArray()
        for (option in mSelectedOption) {
            val obj = JsonObject()

            try {
                // Numeric ids are sent as numbers and all others as strings. For example, "12"
                // becomes 12, while "a7" makes asInt throw and is sent as "a7".
                obj.addProperty("id", (option as JsonObject)["id"].asInt)
            } catch (e: NumberFormatException) {
                obj.addProperty("id", (option as JsonObject)["id"].asString)
            }

            obj.addProperty("name", option["name"].asString)
            obj.addProperty("index", 0)
            array.add(obj)
        }
        return array
    }

    override fun isEmpty(): Boolean = mSelectedOption.size() == 0

    override fun setEmpty() {
        mSelectedOption = JsonArray()
    }

    override fun toString(): String {
        return "selected: ${stringValue()}"
    }
}
