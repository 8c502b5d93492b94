package com.telrirex.android.syncmanager;

/**
 * A group of fetches that is done when all of them are; see SyncTask for the order of its hooks.
 */
public abstract class SyncGroup extends SyncTask<Object> {
    public SyncGroup(BaseSyncManager syncManager) {
        super(syncManager);
    }
}
