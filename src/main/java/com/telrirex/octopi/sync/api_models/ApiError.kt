/*
 * Maps an API error body's error_code and description fields, both nullable, and exposes flags
 * that compare the code to two known constants.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

data class ApiError (
        @SerializedName("error_code")
        val code: String? = null,

        @SerializedName("description")
        val description: String? = null) {

    /**
     * A null or any other code gives false; only an exact string match gives true.
     */
    val isErrorTooManyBoards: Boolean
        get() = FORBIDDEN_BOARD_LIMIT_REACHED == code

    val isErrorTooManyInvitees: Boolean
    get() = BAD_REQUEST_TOO_MANY_INVITEES == code


    companion object {
        private const val BAD_REQUEST_TOO_MANY_INVITEES = "BAD_REQUEST_TOO_MANY_INVITEES"
        private const val FORBIDDEN_BOARD_LIMIT_REACHED = "FORBIDDEN_BOARD_LIMIT_REACHED"

    }
}
