/*
 * Gson maps JSON onto this model. One annotation names a JSON key that differs from its property,
 * and the other repeats the property's own name.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

data class ApiPPData(
    @SerializedName("shouldSeeAccountMonitor")
    val shouldSeeAccountMonitor : Boolean,
    val multiAccountInfo : List<Long>,
    @SerializedName("customer_pvadmin_registered")
    val customerPvAdminRegistered : Boolean,
    val feature: List<String>
)
