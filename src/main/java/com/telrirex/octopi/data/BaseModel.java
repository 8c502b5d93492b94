/*
 * Parcelable model contract that exposes a numeric id and a name.
 */
package com.telrirex.octopi.data;

import android.os.Parcelable;

public interface BaseModel extends Parcelable {
    long getId();
    String getName();
}
