/*
 * Shows an image scaled by the view's matrix and overlays a circular crop selector with a grip
 * handle at its upper right. onLayout derives the displayed image size and radius limits from the
 * matrix scale and marks the view ready; onDraw creates the circle on the first frame after that
 * and repositions the handle every frame. Touches jump, drag or resize the circle, clamped inside
 * the displayed image, which the bounds assume is centered in the view. getCroppedImage maps the
 * circle's bounding square back through the matrix translation and scale to cut the matching
 * square out of the source bitmap.
 */
package com.telrirex.octopi.ui.settings.uploadavatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import app.support.Logger;
import app.support.ViewUtils;

public class UploadAvatarImageView extends AppCompatImageView {
    private static final String TAG = UploadAvatarActivity.class.getSimpleName();
    /**
     * Becomes true in onLayout once a drawable is present; the move and resize methods do nothing
     * before that.
     */
    private boolean ready = false;
    /**
     * Displayed image size in view pixels, -1 until computed.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    /**
     * Created lazily in onDraw, so null until the first draw after the view is ready.
     */
    private CropCircle cropCircle;
    private CropSquare resizeHandle;
    /**
     * True from a touch-down on the handle until the gesture ends; switches ACTION_MOVE from
     * dragging to resizing.
     */
    private boolean resizing = false;
    /**
     * Radius limits in view pixels: half the shorter displayed side, and a third of that.
     */
    private int maxRadius;
    private int minRadius;
    /**
     * Previous touch position, used to turn each move event into a delta.
     */
    private int lastX = -1;
    private int lastY = -1;
    /**
     * Matrix scale factors, displayed pixels per drawable pixel, read in onLayout.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Largest radius change applied per move event: 10 dp in pixels, e.g. 30 at density 3.
     */
    private final int zoomStep = (int) (10 * PPApplication.getApp().getResources().getDisplayMetrics().density);
    private Bitmap iconBitmap;
    private Paint paint;
    /**
     * Extra touch margin around the handle: 15 dp in pixels.
     */
    private final int handleSize = (int) (15 * PPApplication.getApp().getResources().getDisplayMetrics().density);

    public UploadAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Compares squared distance with squared radius to avoid a square root; center (100,100),
     * radius 50 and point (130,140) give 900 + 1600 = 2500, which counts as inside.
     */
    private boolean isInsideCircle(int x, int y) {
        if (cropCircle == null) {
            return false;
        }

        int centerX = cropCircle.centerX;
        int centerY = cropCircle.centerY;
        int radius = cropCircle.radius;
        return (centerX - x) * (centerX - x) + (centerY - y) * (centerY - y) <= radius * radius;
    }

    private void moveCircle(int deltaX, int deltaY) {
        if (!ready) {
            return;
        }

        // The allowed center range keeps the whole circle over the image; with view width 400,
        // image width 300 and radius 50, left = 200 - 150 + 50 = 100 and right = 300.
        int left = getWidth()/2 - (imageWidth/2) + cropCircle.radius;
        int right = getWidth()/2 + (imageWidth/2) - cropCircle.radius;
        int top = getHeight()/2 - (imageHeight/2) + cropCircle.radius;
        int bottom = getHeight()/2 + (imageHeight/2) - cropCircle.radius;

        int newX = cropCircle.centerX + deltaX;
        // Only the bound in the direction of travel is checked; a zero delta falls into the
        // positive branch and is checked against right.
        if (deltaX < 0) {
            if (newX <= left) {
                cropCircle.centerX = left;
            } else {
                cropCircle.centerX = newX;
            }
        } else {
            if (newX >= right) {
                cropCircle.centerX = right;
            } else {
                cropCircle.centerX = newX;
            }
        }

        int newY = cropCircle.centerY + deltaY;
        if (deltaY < 0) {
            if (newY <= top) {
                cropCircle.centerY = top;
            } else {
                cropCircle.centerY = newY;
            }
        } else {
            if (newY >= bottom) {
                cropCircle.centerY = bottom;
            } else {
                cropCircle.centerY = newY;
            }
        }
    }

    /**
     * Moves the center to an absolute point, clamped to both bounds on each axis; with the bounds
     * above, x = 20 becomes 100.
     */
    private void setCircleCenter(int centerX, int centerY) {
        if (!ready) {
            return;
        }

        int left = getWidth()/2 - (imageWidth/2) + cropCircle.radius;
        int right = getWidth()/2 + (imageWidth/2) - cropCircle.radius;
        int top = getHeight()/2 - (imageHeight/2) + cropCircle.radius;
        int bottom = getHeight()/2 + (imageHeight/2) - cropCircle.radius;

        if (centerX <= left) {
            cropCircle.centerX = left;
        } else if (centerX >= right) {
            cropCircle.centerX = right;
        } else {
            cropCircle.centerX = centerX;
        }

        if (centerY <= top) {
            cropCircle.centerY = top;
        } else if (centerY >= bottom) {
            cropCircle.centerY = bottom;
        } else {
            cropCircle.centerY = centerY;
        }
    }

    /**
     * Grows for positive input and shrinks for negative, by at most zoomStep per call and within
     * [minRadius, maxRadius]; e.g. zoomStep 30, input 50, radius 100 and maxRadius 120 give 120.
     */
    private void resizeCircle(int zoomLevel) {
        if (!ready) {
            return;
        }

        if (zoomLevel > 0) {
            int step = Math.min(zoomStep, zoomLevel);
            if (cropCircle.radius + step >= maxRadius) {
                cropCircle.radius = maxRadius;
            } else {
                cropCircle.radius = cropCircle.radius + step;
            }
        } else if (zoomLevel < 0) {
            int step = Math.min(zoomStep, -zoomLevel);
            if (cropCircle.radius - step <= minRadius) {
                cropCircle.radius = minRadius;
            } else {
                cropCircle.radius = cropCircle.radius - step;
            }
        }
        // A larger radius narrows the allowed center range, so the center is clamped again.
        setCircleCenter(cropCircle.centerX, cropCircle.centerY);
    }

    /**
     * The hit box is the handle square widened by handleSize on every side.
     */
    private boolean isOnResizeIcon(int x, int y) {
        return resizeHandle != null &&
                (resizeHandle.left - handleSize <= x
                        && x <= resizeHandle.left + resizeHandle.size + handleSize
                        && resizeHandle.top - handleSize <= y
                        && y <= resizeHandle.top + resizeHandle.size + handleSize);
    }

    private void init() {
        paint = new Paint();
        paint.setColor(PPApplication.getAppColor(R.color.accentColor));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);

        // The grip icon is rendered once into a 20 dp square bitmap, which onDraw reuses every
        // frame.
        iconBitmap = Bitmap.createBitmap(ViewUtils.dpToPx(20), ViewUtils.dpToPx(20), Bitmap.Config.ARGB_8888);
        Canvas iconCanvas = new Canvas(iconBitmap);
        Drawable gripDrawable = ViewUtils.getTintedDrawable(R.drawable.grip_drawable, PPApplication.getAppColor(R.color.accentColor));
        gripDrawable.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
        gripDrawable.draw(iconCanvas);
    }

    /**
     * Needs a BitmapDrawable and an existing crop circle; returns null only when there is no
     * drawable.
     */
    public CroppedImage getCroppedImage() {
        Drawable drawable = getDrawable();
        if (getDrawable() == null) {
            return null;
        }

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // Translation offset
        Matrix matrix = getImageMatrix();
        float[] m = new float[9];
        matrix.getValues(m);
        // The translation gives where the image's top-left corner sits in view pixels.
        int imageStartX = (int) (m[Matrix.MTRANS_X]);
        int imageStartY = (int) (m[Matrix.MTRANS_Y]);

        Logger.logWithTag(TAG, "Density: " + PPApplication.getApp().getResources().getDisplayMetrics().density);
        Logger.logWithTag(TAG, "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
        Logger.logWithTag(TAG, "X: " + cropCircle.getLeft() + ", Y: " + cropCircle.getTop() + ", Radius: " + cropCircle.radius);
        Logger.logWithTag(TAG, "Image X: " + imageStartX + ", Y: " + imageStartY);
        Logger.logWithTag(TAG, "Source width, height: " + bitmap.getWidth() + ", " + bitmap.getHeight());
        Logger.logWithTag(TAG, "Intrisic width, height: " + drawable.getIntrinsicWidth() + ", " + drawable.getIntrinsicHeight());

        // The diameter in view pixels is divided by the scale to get bitmap pixels, capped at the
        // intrinsic size; radius 150 with scale 0.5 gives 300 / 0.5 = 600.
        int newSize = cropCircle.radius * 2;
        Logger.logWithTag(TAG, "newSize: " + newSize + ", radius: " + cropCircle.radius);

        Logger.logWithTag(TAG, "newSize scaledX: " + ((float) newSize / scaleX));
        Logger.logWithTag(TAG, "newSize scaledY: " + ((float) newSize / scaleY));
        int newWidth = Math.min((int) Math.floor((float) newSize / scaleX), (int) drawable.getIntrinsicWidth());
        int newHeight = Math.min((int) Math.floor((float) newSize / scaleY), (int) drawable.getIntrinsicHeight());
        Logger.logWithTag(TAG, "newWidth: " + newWidth + ", height: " + newHeight);

        // The circle's left edge relative to the image, divided by the scale, gives the bitmap
        // column, clamped so the crop stays inside the bitmap; left 200, image start 50 and scale
        // 0.5 give 300.
        int newX = Math.max(0, Math.min(Math.round(((float) (cropCircle.getLeft() - imageStartX)) / scaleX), bitmap.getWidth() - newWidth));
        int newY = Math.max(0, Math.min(Math.round(((float) (cropCircle.getTop() - imageStartY)) / scaleY), bitmap.getHeight() - newHeight));
        Logger.logWithTag(TAG, "newX: " + newX + ", newY: " + newY);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, newX, newY, newWidth, newHeight);
        // The reported size is the crop width in bitmap pixels.
        return new CroppedImage(newWidth, croppedBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // On the first frame after onLayout set ready, the circle is centered in the view at seven
        // eighths of maxRadius, e.g. 160 - 20 = 140.
        if (cropCircle == null && ready) {
            cropCircle = new CropCircle(getWidth()/2, getHeight()/2, maxRadius - maxRadius/8);
            resizeHandle = new CropSquare(cropCircle.centerX + cropCircle.radius - iconBitmap.getWidth()/2, cropCircle.centerY - iconBitmap.getHeight()/2, iconBitmap.getHeight());
        }

        if (cropCircle != null) {
            paint.setAntiAlias(true);
            // The handle sits on the circle at 45 degrees up-right, centered on that point; radius
            // 140 puts it about 98 pixels right of and above the center.
            resizeHandle.left = cropCircle.centerX + (int) ((double) cropCircle.radius * Math.cos(Math.PI/4.0)) - iconBitmap.getWidth() / 2;
            resizeHandle.top = cropCircle.centerY - (int) ((double) cropCircle.radius * Math.sin(Math.PI/4.0)) - iconBitmap.getHeight() / 2;
            canvas.drawCircle(cropCircle.centerX, cropCircle.centerY, cropCircle.radius, paint);
            canvas.drawBitmap(iconBitmap, resizeHandle.left, resizeHandle.top, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);

        // Indices 0 and 4 are MSCALE_X and MSCALE_Y of the 3x3 matrix.
        scaleX = matrixValues[0];
        scaleY = matrixValues[4];

        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // Intrinsic size times scale is the displayed size, e.g. 1000 × 0.4 = 400.
            imageWidth = Math.round(intrinsicWidth * scaleX);
            imageHeight = Math.round(intrinsicHeight * scaleY);

            // A 400 by 300 display gives maxRadius 150 and minRadius 50.
            maxRadius = Math.min(imageHeight/2, imageWidth/2);
            minRadius = maxRadius/3;

            ready = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean drawDone = false;
        // Only the first pointer is tracked.
        int x = (int) event.getX(0);
        int y = (int) event.getY(0);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: // Drag start
                // A touch-down on the handle enters resize mode, one outside the circle jumps the
                // center there, and one inside changes nothing yet, so the following moves drag
                // the circle.
                if (isOnResizeIcon(x, y)) {
                    Logger.logWithTag(TAG, "Resize icon touched");
                    resizing = true;
                } else if (!isInsideCircle(x, y)) {
                    setCircleCenter(x, y);
                }
                invalidate(); // Redraw
                lastX = x;
                lastY = y;
                drawDone = true;
                break;
            case MotionEvent.ACTION_MOVE: // Drag
                // Resizing uses only the horizontal delta: dragging right grows the circle and
                // dragging left shrinks it.
                if (resizing) {
                    resizeCircle(x - lastX);
                } else {
                    moveCircle(x - lastX, y - lastY);
                }
                invalidate();
                lastX = x;
                lastY = y;
                drawDone = true;
                break;
            case MotionEvent.ACTION_UP: // Drag done
                invalidate();
                resizing = false;
                drawDone = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                resizing = false;
                drawDone = true;
                break;
        }
        // Returning true for these actions keeps the later events of the gesture coming to this
        // view.
        return super.onTouchEvent(event) || drawDone;
    }

    /**
     * Crop selector in view pixels; getLeft and getTop give the top-left of its bounding square,
     * which is the area that gets cropped.
     */
    private static class CropCircle {
        int centerX;
        int centerY;
        int radius;

        CropCircle(int centerX, int centerY, int radius) {
            this.radius = radius;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        private int getLeft() {
            return centerX - radius;
        }

        private int getTop() {
            return centerY - radius;
        }

        @Override
        public String toString() {
            return "Circle[" + centerX + ", " + centerY + ", " + radius + "]";
        }
    }

    /**
     * Top-left corner and side length of the grip handle in view pixels.
     */
    private static class CropSquare {
        int left;
        int top;
        int size;

        CropSquare(int left, int top, int size) {
            this.size = size;
            this.left = left;
            this.top = top;
        }

        @Override
        public String toString() {
            return "Square[" + left + ", " + top + ", " + size + "]";
        }
    }

    /**
     * Result of getCroppedImage: the square crop and its side in bitmap pixels.
     */
    public static class CroppedImage {
        int size;
        Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getSize() {
            return size;
        }

        private CroppedImage(int size, Bitmap bitmap){
            this.size = size;
            this.bitmap = bitmap;
        }
    }
}
