package com.telrirex.octopi.sync.api_models

/**
 * Api model for multi account check
 */
data class ApiMultiAccountCheck(
        /**
         * Account id
         */
        val accountId: Long?,

        /**
         * Account name
         */
        val accountName: String?,

        /**
         * Whether we can use WS or not
         */
        val hasWsAccess: Boolean?
)
