/*
 * Describes one custom field; fieldConfig and fieldValue stay as raw Gson JSON elements, and
 * fieldValue and hint may be null.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.JsonElement

data class ApiCustomField(
        val fieldId: String,
        val artifactType: String,
        val fieldType: String,
        val fieldConfig: JsonElement,
        val fieldValue: JsonElement?,
        val index: Int,
        val label: String,
        val hint: String?,
        val state: String
)
