package com.telrirex.android.syncmanager;

/**
 * Told when a sync object has ended: a fetch is done (with or without error), an upload is done
 * (saved, or reverted after an error), or a sync was dropped before it ran.
 */
public interface SyncListener {
    default void onFetchDone(SyncFetch syncFetch) { }

    default void onUploadDone(SyncUpload syncUpload) { }

    default void onSyncAborted(SyncObject syncObject) { }

    /** The same call under the parameter types some screens declare it with. */
    default void onSyncAborted(SyncListener syncListener) { }

    default void onSyncAborted(SyncTask<?> syncTask) { }

    default void onSyncAborted(BaseSyncManager syncManager) { }

    /** A listener that overrides only the calls it needs, under the names the screens use. */
    abstract class SyncListener2 implements SyncListener { }

    abstract class Adapter implements SyncListener { }

    abstract class SyncListenerAdapter implements SyncListener { }

    abstract class SimpleListener implements SyncListener { }

    abstract class SimpleCallback implements SyncListener { }

    /** A listener under the names of the screens that implement it. */
    interface Listener extends SyncListener { }

    abstract class SyncFetchListener implements SyncListener { }

    interface FetchListener extends SyncListener { }

    interface OnFetchDoneListener extends SyncListener { }

    interface UploadListener extends SyncListener { }
}
