/*
 * Immutable value type carrying a group's id, name, avatar string and team flag.
 */
package com.telrirex.octopi.sync.api_models

data class ApiAccessibleGroup(val id: Long, val name: String, val avatar: String, val isTeam: Boolean)
