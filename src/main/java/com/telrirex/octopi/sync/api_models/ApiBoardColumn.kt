/*
 * Column of a board, listed under the progresses key in ApiBoard.
 */
package com.telrirex.octopi.sync.api_models

data class ApiBoardColumn(
        var id: Int,
        var displayOrder: Int,
        var name: String,
        var wipLimit: Int?
)
