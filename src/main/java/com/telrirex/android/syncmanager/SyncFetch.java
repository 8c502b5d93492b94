package com.telrirex.android.syncmanager;

/**
 * Sync work that reads from the server and saves what came back.
 */
public abstract class SyncFetch extends SyncObject {
    public SyncFetch() { }

    public SyncFetch(BaseSyncManager syncManager) {
        super(syncManager);
    }

    /** True when the other fetch would do the same work; a running one then stands for it. */
    public boolean matches(SyncFetch fetch) {
        return false;
    }

    public boolean isSameFetch(SyncFetch fetch) {
        return matches(fetch);
    }

    /** Writes the fetched data; called from onSave. */
    protected void fetchOnSave() { }

    /** Called when the stored copy is still current and nothing new came back. */
    protected void onFetched() { }

    @Override
    public void onSave() {
        fetchOnSave();
    }
}
