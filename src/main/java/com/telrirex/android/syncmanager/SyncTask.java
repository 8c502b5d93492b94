package com.telrirex.android.syncmanager;

import app.api.ApiError2;

import java.util.ArrayList;
import java.util.List;

/**
 * A fetch with a result of type T, which may also hold child syncs. A task with children is done
 * when they all are; its children save first (those that succeeded), then the task's own onSave.
 */
public abstract class SyncTask<T> extends SyncFetch {
    private final List<SyncObject> children = new ArrayList<>();
    private ApiError2 childError;
    private T data;
    private long id;
    private boolean started;
    private final boolean group;

    public SyncTask() {
        group = false;
    }

    /** A task for one object, whose id the task reads back as getId(). */
    public SyncTask(long id) {
        this.id = id;
        group = false;
    }

    /** A task made for a manager is a group: it has no request of its own, only children. */
    public SyncTask(BaseSyncManager syncManager) {
        super(syncManager);
        group = true;
    }

    public long getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    /** Replaces the data without ending the task, as when it is rebuilt from the stored copy. */
    public void setData(T data) {
        this.data = data;
    }

    public T getResult() {
        return data;
    }

    /** Ends the task with its answer. */
    public void setResult(T data) {
        this.data = data;
        finish();
    }

    public void handleResult(T data) {
        setResult(data);
    }

    /** Hooks in which a task adds its children; called in this order before onStart. */
    protected void createTasks() { }

    protected void createFetches() { }

    protected void addSubFetches() { }

    protected void onAddChildren() { }

    /** Hooks of the save, called in this order after the children saved. */
    protected void saveToDatabase() { }

    protected void persist() { }

    protected void onAllFinished() { }

    protected void onGroupSave() { }

    protected void onCompleted() { }

    /** Queues the syncs that need what this task saved. */
    protected void enqueueDependencies() { }

    /** Clears a group's own fields before it runs again. */
    protected void onGroupReset() { }

    /** True for a task that has no request of its own and is done when its children are. */
    protected boolean isGroup() {
        return group;
    }

    @Override
    public void onSave() {
        fetchOnSave();
        saveToDatabase();
        persist();
        onAllFinished();
        onGroupSave();
        onCompleted();
        enqueueDependencies();
    }

    /** Adds a child sync; started at once when the task already runs. */
    public void addChild(SyncObject child) {
        child.parent = this;
        child.syncManager = syncManager;
        synchronized (children) {
            children.add(child);
        }
        if (started && syncManager != null) {
            syncManager.execute(child);
        }
    }

    public void add(SyncObject child) {
        addChild(child);
    }

    public void addFetch(SyncObject child) {
        addChild(child);
    }

    public void addSubFetch(SyncObject child) {
        addChild(child);
    }

    public void addSubTask(SyncObject child) {
        addChild(child);
    }

    public List<SyncObject> getChildren() {
        synchronized (children) {
            return new ArrayList<>(children);
        }
    }

    @Override
    void run() {
        started = true;
        prepare();
        createTasks();
        createFetches();
        addSubFetches();
        onAddChildren();
        onStart();
        if (isGroup() && getChildren().isEmpty()) {
            finish();
        } else {
            checkIfDone();
        }
    }

    void onChildDone(SyncObject child) {
        if (child.isFailed() && childError == null) {
            childError = child.getError();
            if (getErrorMessage() == null) {
                setErrorMessage(child.getErrorMessage());
            }
        }
        checkIfDone();
    }

    @Override
    public boolean isDone() {
        if (super.isDone()) {
            return true;
        }
        List<SyncObject> all = getChildren();
        if (all.isEmpty()) {
            return false;
        }
        for (SyncObject child : all) {
            if (!child.isDone()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ApiError2 getError() {
        ApiError2 own = super.getError();
        return own != null ? own : childError;
    }

    /** The error of the task's own request, not of its children. */
    ApiError2 getOwnError() {
        return super.getError();
    }

    @Override
    void clearState() {
        super.clearState();
        childError = null;
        started = false;
        synchronized (children) {
            children.clear();
        }
    }

    @Override
    public void reset() {
        super.reset();
        onGroupReset();
    }
}
