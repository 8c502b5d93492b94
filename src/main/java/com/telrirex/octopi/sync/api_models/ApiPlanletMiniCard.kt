/*
 * Plain record of a mini card. boardId, assigneeId and labelId are nullable, and only planletId
 * can be reassigned.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPlanletMiniCard(val id: Long,
                              var planletId: Long,
                              val projectId: Long,
                              val boardId: Long?,
                              val assigneeId: Long?,
                              val labelId: Int?,
                              val title: String,
                              val isDone: Boolean)
