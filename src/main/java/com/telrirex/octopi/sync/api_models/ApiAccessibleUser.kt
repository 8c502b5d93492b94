/*
 * Immutable value type carrying a user's id, name and avatar string.
 */
package com.telrirex.octopi.sync.api_models

data class ApiAccessibleUser(val id: Long, val name: String, val avatar: String)
