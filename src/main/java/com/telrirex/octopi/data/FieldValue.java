package com.telrirex.octopi.data;

import com.google.gson.JsonElement;

/**
 * A field value that can be cleared and exported for the database, JSON or display.
 */
public abstract class FieldValue {

    public abstract boolean isEmpty();
    public abstract void setEmpty();
    public abstract String dbValue();
    public abstract JsonElement jsonValue();
    public abstract String stringValue();
}
