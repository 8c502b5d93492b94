/*
 * Pairs a user event with a block flag and a warning message.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDlpPolicyRule(
        val userEvent: String,
        val isBlock: Boolean,
        val warningMessage: String
)
