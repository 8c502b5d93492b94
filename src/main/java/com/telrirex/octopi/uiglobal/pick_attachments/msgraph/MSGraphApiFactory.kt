/*
 * Builds the Retrofit service for the Microsoft Graph v1.0 API. An OkHttp interceptor adds the
 * stored Graph token as a bearer Authorization header to every outgoing request, and Gson turns
 * the JSON replies into the service's response types.
 */
package com.telrirex.octopi.uiglobal.pick_attachments.msgraph

import app.api.AccountStore
import com.telrirex.octopi.data.gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MSGraphApiFactory {

    private fun makeBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
    }

    fun createApiService(): MSGraphApiService {
        val authInterceptor = Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()

            // The token is read on each request, not when the service is built, so a token stored
            // later by the sign-in flow is used without rebuilding the service.
            val token = AccountStore.getInstance().getMsGraphToken()
            // header() replaces any Authorization value already on the request instead of adding a
            // second one.
            builder.header("Authorization", "Bearer $token")
            // The original method and body are kept, so POST bodies such as createLink properties
            // go through unchanged.
            val newRequest = builder.method(request.method, request.body).build()

            chain.proceed(newRequest)
        }

        val client = OkHttpClient.Builder()
        client.addInterceptor(authInterceptor)

        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        // The base URL must end in a slash, because Retrofit resolves every relative endpoint path
        // against it.
        return makeBuilder().client(client.build())
                            .baseUrl("https://graph.microsoft.com/v1.0/")
                            .build()
                            .create(MSGraphApiService::class.java)
    }

}
