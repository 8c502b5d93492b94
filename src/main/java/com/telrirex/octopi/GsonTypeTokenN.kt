/*
 * Subclassing TypeToken captures the PortfolioWorkspacesFilters type for Gson deserialization.
 */
package com.telrirex.octopi

import com.google.gson.reflect.TypeToken
import app.portfolios.PortfolioWorkspacesFilters

class GsonTypeTokenN : TypeToken<PortfolioWorkspacesFilters>()
