package imaging;

/**
 * Hears how an image load into a view ended. A failure goes to onError, whose default hands it
 * on to onLoadFailed.
 */
public interface ImageLoadListener {

    default void onSuccess() {
    }

    default void onError(Exception e) {
        onLoadFailed(e);
    }

    default void onLoadFailed(Exception e) {
    }
}
