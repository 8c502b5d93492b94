package com.telrirex.octopi.sync.api_models

/**
 * Contains a single comment.
 */
data class ApiCommentContainer(var data: ApiComment)
