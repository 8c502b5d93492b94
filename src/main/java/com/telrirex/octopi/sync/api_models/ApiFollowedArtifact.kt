/*
 * Holds one followed artifact and its project, with the artifact body and last event kept as
 * untyped, nullable JSON.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.JsonElement

data class ApiFollowedArtifact(
        val artifactId: String,
        val artifactType: String,
        val artifactTitle: String,
        val project: com.telrirex.octopi.sync.api_models.ApiSimpleProject,
        val artifact: JsonElement?,
        val last_event: JsonElement?
)
