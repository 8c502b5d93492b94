package com.telrirex.android.syncmanager;

/**
 * A fetch of one request; the answer is handed on with handleResult.
 */
public abstract class SimpleFetch<T> extends SyncTask<T> {
    public SimpleFetch() { }
}
