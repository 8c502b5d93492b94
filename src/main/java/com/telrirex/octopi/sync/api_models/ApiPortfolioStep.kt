/*
 * Holds one portfolio step: its id, achievement flag, date, name and icon.
 */
package com.telrirex.octopi.sync.api_models

import java.util.Date

data class ApiPortfolioStep(
    val id: Long,
    val achieved: Boolean,
    val date: Date,
    val name: String,
    val icon: String
)
