package com.telrirex.octopi

import com.google.gson.reflect.TypeToken
import com.telrirex.octopi.sync.api_models.ApiDocumentsVariables

/**
 * A dummy class that allows us to use Gson for complex generics deserialization.
 */
class ApiDocumentsVariablesTypeToken : TypeToken<ApiDocumentsVariables>()
