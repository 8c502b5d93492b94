/*
 * Wraps the document list returned by a replace request.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReplaceResponse(val contents: List<ApiDocument>) {
    /**
     * Recomputed on each access from the first element, so an empty contents list makes it throw
     * IndexOutOfBoundsException.
     */
    val replacedDocument: ApiDocument
        get() = contents[0]
}
