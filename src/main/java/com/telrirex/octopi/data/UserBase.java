package com.telrirex.octopi.data

/**
 * Users expose an avatar address that is always a non-null string.
 */
interface UserBase : BaseModel {
    fun getAvatarUrl(): String
}
