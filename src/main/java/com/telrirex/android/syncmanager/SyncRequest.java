package com.telrirex.android.syncmanager;

/**
 * One request whose answer the caller reads from the request itself (getData); it saves nothing
 * unless it overrides onSave.
 */
public abstract class SyncRequest<T> extends SyncTask<T> {
    /** The listener under the name the requests' callers use. */
    public interface SyncListener extends com.telrirex.android.syncmanager.SyncListener { }

    public SyncRequest() { }
}
