/*
 * Minimal team reference holding only its numeric id and name.
 */
package com.telrirex.octopi.sync.api_models

data class ApiSimpleTeam(
    val id: Long,
    val name: String,
)
