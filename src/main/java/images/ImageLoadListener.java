package images;

/**
 * Told how an image load into a view ended.
 */
public interface ImageLoadListener {
    void onLoadFailed(Exception e);

    void onSuccess();
}
