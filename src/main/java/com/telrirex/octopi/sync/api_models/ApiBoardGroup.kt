/*
 * Group with its access level; isAllMembers is an Int, not a Boolean.
 */
package com.telrirex.octopi.sync.api_models

data class ApiBoardGroup(
        val groupId: Long,
        val groupName: String,
        var accessLevel: Int,
        val isAllMembers: Int
)
