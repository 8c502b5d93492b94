package com.telrirex.octopi.data

import android.os.Parcelable

/**
 * Common id and name for parcelable models.
 */
interface BaseModel : Parcelable {
    val id: Long
    val name: String
}
