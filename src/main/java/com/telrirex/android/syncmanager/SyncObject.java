package com.telrirex.android.syncmanager;

import app.api.ApiError2;

/**
 * One unit of sync work run by a BaseSyncManager: prepare, then onStart (which sends its request),
 * then, once answered, onSave on success or revert on failure; then the listeners are told.
 */
public abstract class SyncObject {
    /** The listener under the name some callers import it by. */
    public abstract static class SyncListener2 extends SyncListener.SyncListener2 { }

    public abstract static class SyncListenerAdapter extends SyncListener.SyncListener2 { }

    protected BaseSyncManager syncManager;
    SyncTask<?> parent;

    private volatile boolean finished;
    boolean handedOn;
    private ApiError2 error;
    private String errorMessage;
    private boolean backgroundSync;
    private boolean showErrors = true;
    private SyncListener syncListener;

    public SyncObject() { }

    public SyncObject(BaseSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /** Runs before onStart, on the sync thread. */
    public void prepare() { }

    /** Sends the request; the answer calls setResult, setError or, for uploads, uploadSuccessful. */
    public void onStart() { }

    /** Writes what came back to the database, after a successful answer. */
    public void onSave() { }

    /** Undoes what prepare changed, after a failed answer. */
    public void revert() { }

    /** Clears the outcome so the object can run again. */
    public void reset() {
        clearState();
    }

    void clearState() {
        finished = false;
        handedOn = false;
        error = null;
        errorMessage = null;
    }

    public boolean isDone() {
        return finished;
    }

    public boolean isFailed() {
        return getError() != null;
    }

    public boolean isSuccess() {
        return isDone() && getError() == null;
    }

    public ApiError2 getError() {
        return error;
    }

    /** Ends the object with an error. */
    public void setError(ApiError2 error) {
        this.error = error;
        finish();
    }

    public void setErrorAndMessage(ApiError2 error, String message) {
        this.errorMessage = message;
        setError(error);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isBackgroundSync() {
        return backgroundSync;
    }

    public void setIsBackgroundSync(boolean backgroundSync) {
        this.backgroundSync = backgroundSync;
    }

    /** Whether a screen may tell the user that this object failed. */
    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    public SyncListener getSyncListener() {
        return syncListener;
    }

    public void setSyncListener(SyncListener syncListener) {
        this.syncListener = syncListener;
    }

    public BaseSyncManager getSyncManager() {
        return syncManager;
    }

    /** Runs the object's own start on the sync thread. */
    void run() {
        prepare();
        onStart();
    }

    /** Ends this object with the outcome of another that did the same work for it. */
    void endAs(SyncObject other) {
        clearState();
        error = other.getError();
        errorMessage = other.getErrorMessage();
        handedOn = true;
        finished = true;
    }

    /** Marks this object's own work as answered and lets its runner go on. */
    protected void finish() {
        finished = true;
        checkIfDone();
    }

    /** Hands the object back to its group or manager once it is done, only the first time. */
    public void checkIfDone() {
        synchronized (this) {
            if (!isDone() || handedOn) {
                return;
            }
            handedOn = true;
        }
        if (parent != null) {
            parent.onChildDone(this);
        } else if (syncManager != null) {
            syncManager.onDone(this);
        }
    }
}
