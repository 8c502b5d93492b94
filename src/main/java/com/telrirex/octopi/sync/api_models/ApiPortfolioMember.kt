/*
 * Holds one portfolio membership record, where the admin and member ids may be null.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPortfolioMember(
    val id: Long,
    val account: Long,
    val admin: Long?,
    val member: Long?,
    val pending: Boolean
)
