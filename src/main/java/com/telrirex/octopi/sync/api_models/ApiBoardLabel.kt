/*
 * Immutable label value: an integer id, a display order and a name, compared field by field.
 */
package com.telrirex.octopi.sync.api_models

data class ApiBoardLabel(
    val id: Int,
    val displayOrder: Int,
    val name: String,
)
