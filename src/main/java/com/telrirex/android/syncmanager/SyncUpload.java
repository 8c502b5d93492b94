package com.telrirex.android.syncmanager;

import app.api.ApiError2;

/**
 * Sync work that changes something: prepare changes the database at once, onStart sends the
 * change, and the server's refusal makes the manager call revert.
 */
public abstract class SyncUpload extends SyncObject {
    public SyncUpload() { }

    public SyncUpload(BaseSyncManager syncManager) {
        super(syncManager);
    }

    /** Ends the upload as accepted by the server. */
    public void uploadSuccessful() {
        finish();
    }

    /** True when the other upload changes the same thing, so this one must keep its old values. */
    public boolean hasConflict(SyncUpload other) {
        return false;
    }

    /** Takes over the values to revert to from an earlier upload of the same thing. */
    public void updateRevertValues(SyncUpload other, boolean useOldValues) { }

    /** The message shown for a refused upload, or null for the default one. */
    public String getCustomErrorMessage(ApiError2 error) {
        return null;
    }
}
