/*
 * Holds one document record from the sync API, with an optional latest comment and an optional
 * container whose type drives the check below.
 */
package com.telrirex.octopi.sync.api_models

import android.text.TextUtils

data class ApiDocumentV1(
    var id: Long,

    val name: String,

    val description: String?,

    val mimetype: String,

    val projectId: Long,

    val size: Long,

    val commentsCount: Int,

    val locked: Boolean,

    val createdTime: Long,

    val modifiedTime: Long,

    val latestComment: ApiDocumentV1LatestComment?,

    val container: ApiDocumentV1ContainerInfo?
) {

    fun isDocToolDocument(): Boolean {
        val containerType = container?.type
        // False for a null container or an empty type; true only for exactly "folder" or
        // "documents".
        return !TextUtils.isEmpty(containerType) && (containerType == "folder" || containerType == "documents")
    }
}
