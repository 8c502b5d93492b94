/*
 * One document version record; only docId is mutable, and size and verNr are strings.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentVersion(
  val id: String,

  var docId: Long,

  val descr: String?,

  val timestamp: Long,

  val type: String,

  val size: String,

  val verNr: String,

  val userId: String,

  val userName: String

)
