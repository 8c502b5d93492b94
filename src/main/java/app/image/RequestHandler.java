package app.image;

import android.graphics.Bitmap;

import app.support.ImageLoader;

/**
 * Loads the images of addresses that the image store does not fetch itself (such as the
 * attachments' own scheme). load runs off the main thread and may block; null means failure.
 */
public abstract class RequestHandler {

    public abstract boolean canHandle(ImageRequest data);

    public abstract ImageResult load(ImageRequest data, int networkPolicy);

    public static class ImageResult {
        public final Bitmap bitmap;
        public final ImageLoader.LoadedFrom loadedFrom;

        public ImageResult(Bitmap bitmap, ImageLoader.LoadedFrom loadedFrom) {
            this.bitmap = bitmap;
            this.loadedFrom = loadedFrom;
        }
    }
}
