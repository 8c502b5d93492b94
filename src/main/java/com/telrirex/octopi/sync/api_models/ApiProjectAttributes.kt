/*
 * Wraps a single list, visible, whose elements may be of any type.
 */
package com.telrirex.octopi.sync.api_models

data class ApiProjectAttributes(
    val visible: List<Any>
)
