package json

import com.google.gson.JsonObject

/**
 * Optional reads from a Gson JsonObject: a missing key or a JSON null gives null.
 */
object JsonValues {
    fun optString(jsonObject: JsonObject, key: String): String? {
        val value = jsonObject.get(key)
        return if (value == null || value.isJsonNull) null else value.asString
    }

    fun optInt(jsonObject: JsonObject, key: String): Int? {
        val value = jsonObject.get(key)
        return if (value == null || value.isJsonNull) null else value.asInt
    }
}
