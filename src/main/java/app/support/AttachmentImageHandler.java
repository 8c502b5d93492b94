/*
 * Lets the image loading pipeline fetch attachment images through the app's API client.
 * buildImageUri turns an Attachment into its own URL, or into a custom "imageAttachment" URI that
 * carries the id and an optional preview flag. canHandle accepts only that scheme. load parses
 * such a URI back, downloads the bytes and decodes them into a downsampled bitmap. load blocks the
 * calling thread on a latch until the download callback has run.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.api.ApiCallback;
import app.api.ApiError2;
import app.api.ApiResponse;
import okhttp3.ResponseBody;
import app.support.ImageLoader.LoadedFrom;
import app.image.ImageRequest;
import app.image.RequestHandler;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.data.Attachment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class AttachmentImageHandler extends RequestHandler {
    private static final String TAG = "e";

    /**
     * Mutable box that lets the anonymous callback hand its bitmap back to load, because captured
     * locals must be effectively final.
     */
    private static class ResultHolder {
        RequestHandler.ImageResult result;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * A non-empty URL is returned as is, and its scheme will usually fail canHandle here.
     * Otherwise the attachment id becomes the only path segment, and imagePreview=true is added
     * only for previews.
     */
    public static Uri buildImageUri(Attachment attachment, boolean isPreview) {
        if (!attachment.getUrl().isEmpty()) {
            return Uri.parse(attachment.getUrl());
        }
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("imageAttachment").appendPath(String.valueOf(attachment.getId()));
        if (isPreview) {
            uriBuilder.appendQueryParameter("imagePreview", "true");
        }
        return uriBuilder.build();
    }

    @Override // app.image.RequestHandler
    public boolean canHandle(ImageRequest data) {
        return "imageAttachment".equals(data.uri.getScheme());
    }

    @Override // app.image.RequestHandler
    public RequestHandler.ImageResult load(ImageRequest data, int networkPolicy) {
        // The last path segment is the id written by buildImageUri. Long.parseLong throws
        // NumberFormatException if the segment is missing or not numeric.
        String attachmentId = data.uri.getLastPathSegment();
        // An absent parameter, or any value other than "true" (ignoring case), means a full-size
        // download.
        boolean isPreview = "true".equalsIgnoreCase(data.uri.getQueryParameter("imagePreview"));
        final ResultHolder result = new ResultHolder();
        // Both callback paths count this latch down, which releases the await below.
        final CountDownLatch latch = new CountDownLatch(1);
        PPApplication.getApiClient().downloadAttachmentImage(Long.parseLong(attachmentId), isPreview, new ApiCallback<ResponseBody>() {
            @Override // app.api.ApiCallback
            public void success(ApiResponse<ResponseBody> response) {
                try {
                    byte[] data2 = response.getData().bytes();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the image dimensions into options, so a sample
                    // size can be chosen before any pixels are allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data2, 0, data2.length, options);
                    // Targets about 1000x1000. calculateInSampleSize also keeps the result within
                    // the GPU texture limit.
                    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 1000, 1000);
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data2, 0, data2.length, options);
                    // If decoding fails, result.result stays null and load returns null, as it
                    // also does after a failed request or an IOException.
                    if (bitmap != null) {
                        result.result = new RequestHandler.ImageResult(bitmap, LoadedFrom.NETWORK);
                    }
                } catch (IOException e) {
                    Logger.logWithTag(AttachmentImageHandler.getTag(), "Failed to decode attachment image");
                    e.printStackTrace();
                }
                latch.countDown();
            }

            @Override // app.api.ApiCallback
            public void failed(ApiError2 apiError) {
                Logger.logWithTag(AttachmentImageHandler.getTag(), "Failed to load attachment");
                latch.countDown();
            }
        });
        try {
            // Waits for a callback. If the thread is interrupted, waiting stops and whatever
            // result is set so far is returned, possibly null.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result.result;
    }
}
