/*
 * Record of one history entry. Only planletId is a var, so it can be reassigned after
 * construction.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPlanletHistory(val _id: String,
                             val ts: Long,
                             val action: String,
                             var planletId: Long,
                             val userVerbose: String)
