package app.api;

/**
 * Callback of a fetch that sent its cached ETag: onDone is called instead of success when the
 * server answers that the cached copy is still current (304).
 */
public interface CachedResponseCallback<T> extends ApiCallback<T> {
    void onDone();
}
