/*
 * One feed entry: id, integer type, and the related document, project and user.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentFeed(val id: Long,
                           val type: Int,
                           val document: ApiDocumentV1,
                           val project: ApiSimpleProject,
                           val user: ApiSimpleUser)
