/*
 * Pairs a container id with its documents; null contents differs from an empty list.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentContainer(
        val containerId: Long,
        val contents: List<ApiDocument>?
)
