/*
 * Holds the list of planlets reported under the created property.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCreatePlanletResponse(val created: List<ApiPlanlet>)
