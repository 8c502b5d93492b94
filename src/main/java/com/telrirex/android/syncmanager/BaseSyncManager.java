package com.telrirex.android.syncmanager;

import android.os.Handler;
import android.os.Looper;

import app.api.ApiError2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs sync objects: their start, save and revert on one sync thread, one after another, and tells
 * the listeners on the main thread. A fetch that a running one matches waits for it and ends with
 * its outcome instead of running twice.
 */
public class BaseSyncManager {
    /** The listener under the name some screens implement. */
    public interface SyncListener extends com.telrirex.android.syncmanager.SyncListener { }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "sync"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<com.telrirex.android.syncmanager.SyncListener> listeners = new CopyOnWriteArrayList<>();
    private final List<SyncObject> running = new ArrayList<>();
    private final Map<SyncFetch, List<SyncFetch>> waiting = new HashMap<>();

    /** Starts a sync object. */
    public void start(SyncObject syncObject) {
        syncObject.syncManager = this;
        syncObject.parent = null;
        if (syncObject instanceof SyncFetch) {
            SyncFetch fetch = (SyncFetch) syncObject;
            synchronized (running) {
                for (SyncObject other : running) {
                    if (other instanceof SyncFetch && other != fetch && ((SyncFetch) other).isSameFetch(fetch)) {
                        waiting.get(other).add(fetch);
                        return;
                    }
                }
            }
            if (!canStartFetch(fetch)) {
                return;
            }
            synchronized (running) {
                waiting.put(fetch, new ArrayList<>());
            }
        }
        synchronized (running) {
            if (syncObject instanceof SyncUpload) {
                SyncUpload upload = (SyncUpload) syncObject;
                for (SyncObject other : running) {
                    if (other instanceof SyncUpload && upload.hasConflict((SyncUpload) other)) {
                        upload.updateRevertValues((SyncUpload) other, true);
                    }
                }
            }
            running.add(syncObject);
        }
        execute(syncObject);
    }

    /** Whether a fetch may start now; a manager may hold it back or end it itself. */
    protected boolean canStartFetch(SyncFetch fetch) {
        return true;
    }

    /** Runs an object's start on the sync thread; an exception there ends it with an error. */
    void execute(SyncObject syncObject) {
        executor.execute(() -> {
            syncObject.clearState();
            if (syncObject instanceof SyncFetch) {
                syncObject.reset();
            }
            try {
                syncObject.run();
            } catch (RuntimeException e) {
                syncObject.setError(new ApiError2(String.valueOf(e)));
            }
        });
    }

    /** Called by a top-level object when it is done. */
    void onDone(SyncObject syncObject) {
        executor.execute(() -> complete(syncObject));
    }

    private void complete(SyncObject syncObject) {
        if (syncObject instanceof SyncUpload) {
            SyncUpload upload = (SyncUpload) syncObject;
            if (upload.isSuccess()) {
                save(upload);
            }
            if (upload.isFailed()) {
                if (upload.getErrorMessage() == null) {
                    upload.setErrorMessage(upload.getCustomErrorMessage(upload.getError()));
                }
                upload.revert();
            }
        } else {
            save(syncObject);
        }
        List<SyncFetch> followers;
        synchronized (running) {
            running.remove(syncObject);
            followers = waiting.remove(syncObject);
        }
        mainHandler.post(() -> notifyDone(syncObject));
        if (followers != null) {
            for (SyncFetch follower : followers) {
                follower.endAs(syncObject);
                mainHandler.post(() -> notifyDone(follower));
            }
        }
    }

    /** Saves an object that succeeded; a failure in the save ends it with that error. */
    private void save(SyncObject syncObject) {
        try {
            runInTransaction(() -> saveTree(syncObject));
        } catch (RuntimeException e) {
            syncObject.setError(new ApiError2(String.valueOf(e)));
        }
    }

    private void saveTree(SyncObject syncObject) {
        if (syncObject instanceof SyncTask) {
            SyncTask<?> task = (SyncTask<?>) syncObject;
            for (SyncObject child : task.getChildren()) {
                if (child.isSuccess() || (child instanceof SyncTask && ((SyncTask<?>) child).isGroup())) {
                    saveTree(child);
                }
            }
            if (task.getOwnError() == null) {
                task.onSave();
            }
        } else if (syncObject.isSuccess()) {
            syncObject.onSave();
        }
    }

    /** Runs a save; a manager may wrap it in a database transaction. */
    protected void runInTransaction(Runnable save) {
        save.run();
    }

    /** Tells the object's own listener, then every registered one. */
    protected void notifyDone(SyncObject syncObject) {
        List<com.telrirex.android.syncmanager.SyncListener> all = new ArrayList<>();
        if (syncObject.getSyncListener() != null) {
            all.add(syncObject.getSyncListener());
        }
        all.addAll(listeners);
        for (com.telrirex.android.syncmanager.SyncListener listener : all) {
            if (syncObject instanceof SyncUpload) {
                listener.onUploadDone((SyncUpload) syncObject);
            } else if (syncObject instanceof SyncFetch) {
                listener.onFetchDone((SyncFetch) syncObject);
            }
        }
    }

    public void addSyncListener(com.telrirex.android.syncmanager.SyncListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSyncListener(com.telrirex.android.syncmanager.SyncListener listener) {
        listeners.remove(listener);
    }

    public List<com.telrirex.android.syncmanager.SyncListener> getRegisteredSyncListeners() {
        return new ArrayList<>(listeners);
    }

    /** True while a sync object runs or waits. */
    public boolean isSyncing() {
        synchronized (running) {
            return !running.isEmpty();
        }
    }

    /** Removes a fetch that another part ended itself. */
    public void removeFetch(SyncFetch fetch) {
        synchronized (running) {
            running.remove(fetch);
            waiting.remove(fetch);
        }
    }
}
