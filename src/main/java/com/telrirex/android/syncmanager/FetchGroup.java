package com.telrirex.android.syncmanager;

/**
 * A group of fetches that is done when all of them are; see SyncTask for the order of its hooks.
 */
public abstract class FetchGroup extends SyncTask<Object> {
    public FetchGroup(BaseSyncManager syncManager) {
        super(syncManager);
    }
}
