/*
 * Holds the container type string that ApiDocumentV1.isDocToolDocument compares.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentV1ContainerInfo(
    val type: String
)
