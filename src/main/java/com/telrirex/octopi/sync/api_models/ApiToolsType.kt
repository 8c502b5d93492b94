/*
 * Pairs a tool's container id with its access value.
 */
package com.telrirex.octopi.sync.api_models

data class ApiToolsType(
        val container_id: Long,
        val access: String)
