/*
 * Invalid addresses and external users from an invite check; either list may be null.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDryInviteMembers(
        val invalidAddresses: List<String>?,

        val externalUsers: List<String>?)
