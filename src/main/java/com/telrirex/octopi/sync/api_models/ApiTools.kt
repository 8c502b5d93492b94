/*
 * Groups access settings for seven tools; each entry is nullable, so a tool can be absent.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTools(
                val boards: ApiToolsType?,
                val conversations: ApiToolsType?,
                val plan: ApiToolsType?,
                val documents: ApiToolsType?,
                val calendar: ApiToolsType?,
                val issues_2: ApiToolsType?,
                val logbook: ApiToolsType?)
