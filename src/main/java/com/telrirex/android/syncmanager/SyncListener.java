package com.telrirex.android.syncmanager;

/**
 * Told when a sync object has ended: a fetch is done (with or without error), an upload is done
 * (saved, or reverted after an error), or a sync was dropped before it ran.
 */
public interface SyncListener {
    default void onFetchDone(SyncFetch syncFetch) { }

    default void onUploadDone(SyncUpload syncUpload) { }

    default void onSyncAborted(SyncObject syncObject) { }

    /** A listener that overrides only the calls it needs. */
    abstract class SyncListener2 implements SyncListener { }

    /** A listener that only waits for fetches. */
    interface SyncFetchListener extends SyncListener { }

    /** A listener that only waits for uploads. */
    interface UploadListener extends SyncListener { }
}
