package lib.fetch.sync.core;

/**
 * The end of a request as its listener sees it.
 */
public interface SyncResult {
    boolean isSuccess();
}
