package com.telrirex.octopi.sync.api_models

// Responses
data class ApiCustomFieldResponse(
        val fields: List<ApiCustomField>
)
