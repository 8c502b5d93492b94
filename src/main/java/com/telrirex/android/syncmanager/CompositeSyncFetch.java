package com.telrirex.android.syncmanager;

/**
 * A group of sub-fetches (added in addSubFetches) whose results persist() combines.
 */
public abstract class CompositeSyncFetch<T> extends SyncTask<T> {
    public CompositeSyncFetch(BaseSyncManager syncManager) {
        super(syncManager);
    }
}
