/*
 * Adds an avatar URL getter to the shared BaseModel contract.
 */
package com.telrirex.octopi.data;

public interface UserBase extends BaseModel {
    String getAvatarUrl();
}
