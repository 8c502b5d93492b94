/*
 * Bundles a list of groups and a list of users in one immutable value.
 */
package com.telrirex.octopi.sync.api_models

data class ApiAccessibleGroupsAndUsers(val groups: List<ApiAccessibleGroup>, val users: List<ApiAccessibleUser>)
