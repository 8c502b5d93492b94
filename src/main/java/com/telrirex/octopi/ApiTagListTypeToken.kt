package com.telrirex.octopi

import com.google.gson.reflect.TypeToken
import com.telrirex.octopi.sync.api_models.ApiTag

/* Class that has no other purpose than to allow deserialisation of [ArrayList]<[ApiTag]> using
Gson.
 */
class ApiTagListTypeToken : TypeToken<ArrayList<ApiTag>>()
