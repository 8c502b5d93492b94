/*
 * Wraps a list of comments under a single data property.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCommentsContainer(var data: List<ApiComment>)
