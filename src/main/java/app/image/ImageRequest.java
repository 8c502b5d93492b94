package app.image;

import android.net.Uri;

/**
 * An image to load, as a RequestHandler sees it.
 */
public class ImageRequest {
    public final Uri uri;

    public ImageRequest(Uri uri) {
        this.uri = uri;
    }
}
