/*
 * Holds a comment decoded by Gson. The JSON keys item_id and item_name fill artifactId and
 * artifactType, and the other fields map by their own names. Replies nest as a nullable list of
 * ApiComment.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

data class ApiComment(var id: String,
                      @SerializedName("item_id") var artifactId: String,
                      @SerializedName("item_name") var artifactType: String,
                      val text: String,
                      val createdAt: Double,
                      val updatedAt: Double,
                      var num_comments: Int,
                      val createdBy: ApiSimpleUser,
                      val likes: List<ApiSimpleUser>,
                      var comments: List<ApiComment>?,
                      val attachments: List<ApiCommentAttachment>,
                      var atRefs: Map<String, String>,
                      var projectId: Long = 0)
