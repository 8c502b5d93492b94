/*
 * Names a project status together with its numeric id and index.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPortfolioProjectStatus(
    val id: Int,
    val index: Int,
    val name: String
)
