package com.telrirex.android.syncmanager;

/**
 * A group of fetches that is done when all of them are; see SyncTask for the order of its hooks.
 */
public abstract class SyncFetchGroup extends SyncTask<Object> {
    public SyncFetchGroup(BaseSyncManager syncManager) {
        super(syncManager);
    }
}
