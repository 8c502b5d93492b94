/*
 * Bitmap helpers for sizing, decoding and shaping images. calculateInSampleSize picks a
 * power-of-two decode factor from the bounds in BitmapFactory.Options. It caps that factor by the
 * device's maximum GL texture size, which queryMaxTextureSize measures through a temporary EGL
 * context and keeps in a static field. computeFitRect centres a scaled image in a view,
 * toRoundedCorners and circle mask bitmaps, and scaleToWidth keeps the aspect ratio.
 * createImageFile makes a timestamped temporary JPEG file in the app cache.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES10;

import com.telrirex.octopi.PPApplication;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.joda.time.DateTime;

public class BitmapUtils {
    private static final String TAG = "g";
    /**
     * Holds the last value measured by queryMaxTextureSize. A value of 0 means nothing positive
     * was stored, so the next call queries EGL again.
     */
    private static int maxTextureSize;

    /**
     * Scales by the smaller of the two ratios, so the whole image fits. For example, a 200x100
     * view and a 400x400 image give ratio 0.25 and a 100x100 rect at left 50, top 0. With
     * dontEnlarge, a ratio of 1 or more keeps the original size, still centred. dstOut is filled
     * and returned when given; otherwise a new Rect is returned.
     */
    public static Rect computeFitRect(int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean dontEnlarge, Rect dstOut) {
        double widthRatio = viewWidth / (double) imageWidth;
        double heightRatio = viewHeight / (double) imageHeight;
        double ratio = Math.min(widthRatio, heightRatio);
        int scaledHeight = (!dontEnlarge || ratio < 1.0d) ? (int) (imageHeight * ratio) : imageHeight;
        int scaledWidth = (!dontEnlarge || ratio < 1.0d) ? (int) (imageWidth * ratio) : imageWidth;
        int left = (viewWidth - scaledWidth) / 2;
        int top = (viewHeight - scaledHeight) / 2;
        if (dstOut == null) {
            return new Rect(left, top, scaledWidth + left, scaledHeight + top);
        }
        dstOut.set(left, top, scaledWidth + left, scaledHeight + top);
        return dstOut;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int bestWidth, int bestHeight) {
        // 248 is the limit used for small images, and also when the texture query throws or
        // reports 0 or less.
        int maxTextureSizeNew = 248;
        int height = options.outHeight;
        int width = options.outWidth;
        // The GL query runs only when either side exceeds 248.
        if (height > 248 || width > 248) {
            try {
                int size = queryMaxTextureSize();
                if (size > 0) {
                    maxTextureSizeNew = size;
                }
            } catch (Exception e) {
                Logger.logWithTag(TAG, "Could not load max texture size");
            }
        }
        int inSampleSize = 1;
        // The first loop doubles the factor while half of both dimensions, divided by the factor,
        // still exceeds the target. For example, 4000x3000 against 1000x1000 stops at 2, since
        // 2000 / 2 <= 1000.
        if (height > bestHeight || width > bestWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (true) {
                if (halfHeight / inSampleSize <= bestHeight || halfWidth / inSampleSize <= bestWidth) {
                    break;
                }
                inSampleSize *= 2;
            }
            while (true) {
                // The second loop keeps doubling until both full dimensions, divided by the
                // factor, fit within the texture limit. For example, 2000x1500 passes at factor 2
                // under a 4096 limit.
                if (width / inSampleSize <= maxTextureSizeNew && height / inSampleSize <= maxTextureSizeNew) {
                    break;
                }
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns null when there is no cache directory or file creation fails. createTempFile adds
     * its own unique part after the timestamp prefix, so calls in the same second still get
     * separate files.
     */
    public static File createImageFile() {
        try {
            String timeStamp = "IMG_" + new DateTime().toString("yyyyMMdd_HHmmss");
            File storageDir = PPApplication.getApp().getCacheDir();
            if (storageDir == null) {
                return null;
            }
            storageDir.deleteOnExit();
            return File.createTempFile(timeStamp, ".jpg", storageDir);
        } catch (IOException e) {
            Logger.logDefault("Error occurred while creating image file");
            return null;
        }
    }

    // Creates a throwaway pbuffer GL context to read GL_MAX_TEXTURE_SIZE; the result is cached
    public static int queryMaxTextureSize() {
        // Any positive stored value is returned without touching EGL.
        int cached = maxTextureSize;
        if (cached > 0) {
            return cached;
        }
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] configAttributes = {12351, 12430, 12329, 0, 12339, 1, 12344};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl.eglChooseConfig(display, configAttributes, configs, configs.length, numConfig);
        // If no config matches these attributes, 248 is returned and nothing is stored.
        if (numConfig[0] == 0) {
            return 248;
        }
        EGLConfig config = configs[0];
        // The pbuffer surface and context are made current only for the query below. Afterwards
        // they are unbound and destroyed, and the display is terminated.
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, new int[]{12375, 64, 12374, 64, 12344});
        int[] contextAttributes = {12440, 1, 12344};
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes);
        egl.eglMakeCurrent(display, surface, surface, context);
        int[] textureSize = new int[1];
        GLES10.glGetIntegerv(3379, textureSize, 0);
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        int i2 = textureSize[0];
        maxTextureSize = i2;
        return i2;
    }

    /**
     * Draws an anti-aliased rounded rectangle on a transparent ARGB_8888 bitmap, then draws the
     * source with SRC_IN. The source pixels survive only where the shape was drawn, so the corners
     * become transparent. A new bitmap is returned.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int cornerSize) {
        Bitmap sbmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sbmp);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, cornerSize, cornerSize, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return sbmp;
    }

    /** The bitmap scaled to size x size and cut to a circle. */
    public static Bitmap circle(Bitmap bitmap, int size) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        // A corner radius of half the side turns the square into a circle. For an odd size,
        // integer division rounds the radius down.
        return toRoundedCorners(scaled, size / 2);
    }

    /** The bitmap scaled to the width, keeping its aspect ratio. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // For example, 400x300 scaled to width 200 gives height 150. Math.max keeps the height at
        // least 1 for very wide images.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
