package com.telrirex.octopi.uiglobal.pick_attachments.msgraph

import com.google.gson.annotations.SerializedName

// The Microsoft Graph responses that the pickers read, with the fields they use.

/** A file or folder; folder is set only for folders. */
data class ApiDriveItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("folder") val folder: ApiFolder?
)

data class ApiFolder(@SerializedName("childCount") val childCount: Int)

data class ApiDriveItems(@SerializedName("value") val value: List<ApiDriveItem>)

/** A document library of a SharePoint site. */
data class ApiDrive(@SerializedName("id") val id: String, @SerializedName("name") val name: String)

data class ApiDrives(@SerializedName("value") val value: List<ApiDrive>)

data class ApiSharepointSite(@SerializedName("id") val id: String, @SerializedName("name") val name: String)

data class ApiSharepointSites(@SerializedName("value") val value: List<ApiSharepointSite>)

data class ApiLink(@SerializedName("webUrl") val webUrl: String)

/** The sharing link made for a picked item. */
data class ApiCreateLinkResponse(@SerializedName("link") val link: ApiLink)
