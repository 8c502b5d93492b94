/*
 * Declares the Graph endpoints the picker uses: listing sites, a site's drives and the children of
 * a drive root or folder, and creating a sharing link for an item.
 */
package com.telrirex.octopi.uiglobal.pick_attachments.msgraph

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/** Define microsoft graph API endpoints */
interface MSGraphApiService {

    /**
     * Targets an item in the signed-in user's own drive. The JSON properties come as a raw
     * RequestBody, so the caller builds the link request itself.
     */
    @Headers("Content-type: application/json")
    @POST("me/drive/items/{itemId}/createLink")
    fun createLink(@Path("itemId") itemId: String,
                       @Body properties: RequestBody): Call<ApiCreateLinkResponse>

    /**
     * Same call as above, but for an item in any drive given by its id.
     */
    @Headers("Content-type: application/json")
    @POST("drives/{driveId}/items/{itemId}/createLink")
    fun createLink(@Path("driveId") driveId: String, @Path("itemId") itemId: String,
                       @Body properties: RequestBody): Call<ApiCreateLinkResponse>

    /**
     * The backslash stops Kotlin from reading $top as a string template. The query asks for up to
     * 1000 sites and matches any name.
     */
    @GET("sites?\$top=1000&search=*")
    fun getSites(): Call<ApiSharepointSites>

    @GET("me/drive/items/{itemId}/children")
    fun getDriveItemChildren(@Path("itemId") itemId: String): Call<ApiDriveItems>

    /**
     * The Kotlin parameter is named siteId, but it fills the driveId path segment, so callers must
     * pass a drive id here.
     */
    @GET("drives/{driveId}/items/{itemId}/children")
    fun getDriveItemChildren(@Path("driveId") siteId: String, @Path("itemId") itemId: String): Call<ApiDriveItems>

    @GET("sites/{siteId}/drives")
    fun getDrives(@Path("siteId") siteId: String): Call<ApiDrives>

    /**
     * Lists the top level of a drive, before any folder item id is known.
     */
    @GET("drives/{driveId}/root/children")
    fun getDriveRootChildren(@Path("driveId") driveId: String): Call<ApiDriveItems>

}
