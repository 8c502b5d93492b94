package lib.fetch.sync.core;

import com.telrirex.android.syncmanager.SyncFetch;

/**
 * A request of the sync manager whose listener is handed the request itself as its result.
 */
public abstract class SyncRequest<T> extends com.telrirex.android.syncmanager.SyncRequest<T> implements SyncResult {

    public interface SyncListener extends com.telrirex.android.syncmanager.SyncListener {
        void onFetchDone(SyncResult result);

        @Override
        default void onFetchDone(SyncFetch syncFetch) {
            onFetchDone((SyncResult) syncFetch);
        }
    }
}
