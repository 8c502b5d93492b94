/*
 * Represents a plan label with an integer id, a display order and a name that may be null.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPlanLabel (
    val id: Int,
    val displayOrder: Int,
    val name: String?
)
