/*
 * Holds the id and name of the account referenced by ApiPortfolio.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPortfolioAccount(
	val id: Long,
	val name: String)
