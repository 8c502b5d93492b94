/*
 * Subclassing TypeToken captures the PortfoliosFilters type for Gson deserialization.
 */
package com.telrirex.octopi

import com.google.gson.reflect.TypeToken
import app.portfolios.PortfoliosFilters

class GsonTypeTokenO : TypeToken<PortfoliosFilters>()
