/*
 * Holds one portfolio as Gson deserializes it. SerializedName maps the JSON keys KPIs and
 * contentCount onto kpis and workspaces. The reminder date and reminder settings are declared
 * nullable.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ApiPortfolio(
	val id: Long,
	val name: String,
	val description: String,
	@SerializedName("KPIs")val kpis: List<Long>,
	val stakeholders: List<ApiSimpleUser>,
	val admins: List<ApiSimpleUser>,
	@SerializedName("contentCount") val workspaces: Int,
	val goals: String,
	val account: ApiPortfolioAccount,
	@SerializedName("remindersDate") val remindersDate: Date?,
	@SerializedName("remindersSettings") val remindersSettings: ApiPortfolioReminderSettings?,
	@SerializedName("projectAttributes") val projectAttributes: ApiProjectAttributes)
