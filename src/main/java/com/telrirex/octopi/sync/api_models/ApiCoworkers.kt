/*
 * Groups coworker members and project groups into two separate lists.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCoworkers(val members: List<ApiSimpleUser>, val groups: List<ApiProjectGroup>)
