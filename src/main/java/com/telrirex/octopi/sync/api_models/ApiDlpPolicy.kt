/*
 * Gives a policy a numeric id, a name and its rules.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDlpPolicy(
    val id: Long,
    val name: String,
    val rules: List<ApiDlpPolicyRule>
)
