package com.telrirex.octopi.data

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Date
import org.joda.time.DateTime

internal inline fun <reified T> fromJson(json: String): T? {
    // Capturing the reified type keeps generic arguments such as List<T> for Gson.
    val typeToken = object : TypeToken<T>() {}.type
    return getGson().fromJson<T>(json, typeToken)
}

internal inline fun <reified T> toJson(fromObject: T): String {
    val typeToken = object : TypeToken<T>() {}.type
    return getGson().toJson(fromObject, typeToken)
}

/**
 * The Gson that the data package and the sync code use: a new one from getGson() on each use, as its
 * Date adapter must not be shared across threads.
 */
@get:JvmName("newGson")
val gson: Gson get() = getGson()

fun getGson(): Gson {
    // A new Gson is built on each call; JSON keys use lower_case_with_underscores, and DateTime
    // and Date values go through their own adapters.
    return GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(DateTime::class.java, DateTimeTypeConverter())
        .registerTypeAdapter(Date::class.java, DateTypeAdapter())
        .create()
}
