package com.telrirex.android.syncmanager;

/**
 * The sync listeners under the names some screens implement.
 */
public final class SyncCallbacks {
    private SyncCallbacks() { }

    public interface SyncListener extends com.telrirex.android.syncmanager.SyncListener { }

    public interface UploadListener extends com.telrirex.android.syncmanager.SyncListener { }
}
