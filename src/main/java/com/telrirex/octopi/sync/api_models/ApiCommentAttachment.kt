package com.telrirex.octopi.sync.api_models

data class ApiCommentAttachment(val id: Long, val fileName: String, val mime: String, val documentId: Long,
                                private val name: String?, private val mimetype: String?, private val url: String?) {

    /**
     * Prefers mimetype and uses mime when mimetype is null.
     */
    val mimeType: String
        get() = mimetype ?: mime

    // Falls back to the file name when no display name is given
    fun getName(): String = name ?: fileName

    /**
     * Returns an empty string instead of null when no URL is present.
     */
    fun getUrl(): String = url ?: ""
}
