/*
 * Full-screen image viewer with pinch zoom through PhotoViewAttacher, in two modes chosen by the
 * intent extras. With more than one attachment it shows a thumbnail list. Tapping a thumbnail
 * loads the full image over the list with animateEnter, and back shrinks it onto its row with
 * animateExit, finding the row by imageId. Otherwise it shows one image at once and uses
 * ImageExpandTransition as the window enter transition, fed by the geometry that putSourceExtras
 * records in both intent builders. statusBarColor mirrors the window's status bar so the
 * transition can read its start color back.
 */
package com.telrirex.octopi.ui.conversations.show_images;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.details.BaseActivity;
import app.support.ArgbEvaluator;
import app.support.AttachmentImageHandler;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Attachment;

import imaging.ImageLoadListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImagesActivity extends BaseActivity implements ImageExpandTransition.TransitionHost {
  private ImageView imageView;
  private View backgroundView;
  private View progressView;
  private RecyclerView recyclerView;
  private long imageId;
  private ArrayList<Attachment> attachments;
  private int statusBarColor;
  private PhotoViewAttacher photoViewAttacher;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The window feature has to be requested before content is added, so this comes before
    // super.onCreate and setContentView.
    getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    super.onCreate(savedInstanceState);
    // A transparent window lets the calling screen show through until the background view is faded
    // to black.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.activity_show_images);
    attachments = getIntent().getParcelableArrayListExtra("images");
    Uri imageUri = getIntent().getParcelableExtra("imageUri");

    imageView = findViewById(R.id.image_view);
    backgroundView = findViewById(R.id.background);
    progressView = findViewById(R.id.progress);
    recyclerView = findViewById(R.id.recycler_view);
    photoViewAttacher = new PhotoViewAttacher(imageView);

    // Gallery mode needs at least two attachments; a list of one falls to the single-image branch.
    if (attachments != null && attachments.size() > 1) {
      setStatusBarColor2(PPApplication.getAppColor(R.color.dark));
      ImageAdapter adapter = new ImageAdapter(attachments, (attachment, thumbnail, view) -> {
        // Copies the thumbnail's bitmap into a new drawable so the full view shows it at once; the
        // thumbnail's drawable has to be a BitmapDrawable or the cast throws.
        Drawable thumbnailDrawable = new BitmapDrawable(getResources(), ((BitmapDrawable)thumbnail.getDrawable()).getBitmap());
        imageView.setImageDrawable(thumbnailDrawable);
        photoViewAttacher.update();
        // Loads the full image with the thumbnail as placeholder, with no progress view, so the
        // thumbnail stays visible until the image replaces it.
        loadAttachment(attachment, imageView.getDrawable(), false, false);
        // One-shot pre-draw listener: animateEnter needs the image matrix and sizes from the new
        // layout, and the listener removes itself so it runs only once.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
            animateEnter(thumbnail, view);
            return true;
          }
        });
      });
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
    } else {
      recyclerView.setVisibility(View.GONE);
      backgroundView.setVisibility(View.VISIBLE);
      if (attachments != null) {
        // setName true and progress shown; on success loadAttachment loads again with setName
        // false, using the first result as placeholder.
        loadAttachment(attachments.get(0),null, true, true);
      } else {
        PPApplication.getStore().loadImageScaled(imageUri, imageView, 1000);
      }
      // We create our enter transition on the first pass only.
      if (savedInstanceState == null) {
        // Stored before the transition starts, because the transition reads getStatusBarColor2 as
        // its start color.
        setStatusBarColor2(getWindow().getStatusBarColor());
        Intent intent = getIntent();
        // Every missing extra defaults to 0.
        ImageExpandTransition transition = new ImageExpandTransition(
            intent.getIntExtra("fromImagePosX", 0),
            intent.getIntExtra("fromImagePosY", 0),
            intent.getIntExtra("fromImageWidth",0),
            intent.getIntExtra("fromImageHeight",0),
            intent.getIntExtra("fromImageContentWidth",0),
            intent.getFloatExtra("fromImageClipHeightPercent",0),
            intent.getFloatExtra("fromImageClipWidthPercent",0),
            intent.getIntExtra("toolbarBottomPosY",0),
            350,
            this);
        // Matches the 350 ms used by the transition and the host animators.
        getWindow().setTransitionBackgroundFadeDuration(350);
        getWindow().setEnterTransition(transition);
      } else {
        // On recreation the enter transition is not set up again, so the status bar goes straight
        // to its final black.
        setStatusBarColor2(Color.BLACK);
      }
    }
  }

  /**
   * Mirrors animateEnter: it fades the status bar and background out, then scales and moves the
   * full image onto the row of imageId. If that row has no holder on screen, only the background
   * fades and is then hidden.
   */
  private void animateExit() {
    Animator statusAnim = createStatusBarAnimator(Color.BLACK, PPApplication.getAppColor(R.color.dark));
    statusAnim.start();
    Animator backgroundAnim = createBackgroundFade(backgroundView, Color.BLACK, Color.TRANSPARENT);
    backgroundAnim.start();
    photoViewAttacher.update();
    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForItemId(imageId);
    if (holder != null) {
      View view = holder.itemView;
      View imageView = view.findViewById(R.id.thumbnail);
      // The row's thumbnail is hidden while the full image flies onto it, and shown again when the
      // animation ends.
      imageView.setVisibility(View.INVISIBLE);

      float[] values = new float[9];
      this.imageView.getImageMatrix().getValues(values);

      float matrixTransX = values[2];
      float matrixTransY = values[5];

      int w = imageView.getMeasuredWidth();
      int w2 = this.imageView.getMeasuredWidth();
      // Row thumbnail width over displayed content width, e.g. 200 / (1080 - 2 * 40) = 0.2.
      float ratio = (float) w / (w2 - (2 * matrixTransX));

      // The pivot at the content's top-left keeps that corner fixed while scaling, so the
      // translation alone places it at the row's position inside its padding.
      this.imageView.setPivotX(matrixTransX);
      this.imageView.setPivotY(matrixTransY);

      this.imageView.animate()
          .setInterpolator(new DecelerateInterpolator())
          .setDuration(350)
          .translationX(view.getX() + view.getPaddingLeft() - matrixTransX)
          .translationY(view.getY() + view.getPaddingTop() - matrixTransY)
          .scaleX(ratio)
          .scaleY(ratio)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              // ViewPropertyAnimator keeps its listener for later animations on the same view, so
              // it is cleared here.
              ShowImagesActivity.this.imageView.animate().setListener(null);
              // Transforms go back to identity so the next open starts from a normal layout.
              ShowImagesActivity.this.imageView.setScaleX(1);
              ShowImagesActivity.this.imageView.setScaleY(1);
              ShowImagesActivity.this.imageView.setTranslationX(0);
              ShowImagesActivity.this.imageView.setTranslationY(0);
              backgroundView.setVisibility(View.GONE);
              imageView.setVisibility(View.VISIBLE);
            }
          }).start();
    } else {
      backgroundView.animate()
          .setInterpolator(new DecelerateInterpolator())
          .setDuration(350)
          .alpha(0)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              backgroundView.animate().setListener(null);
              // Alpha is restored after hiding so the background is fully opaque the next time it
              // is shown.
              backgroundView.setAlpha(1);
              backgroundView.setVisibility(View.GONE);
            }
          }).start();

    }
  }

  /**
   * Hides the tapped thumbnail, then jumps the full image onto the row using the same scale and
   * translation as animateExit, and animates it back to identity.
   */
  private void animateEnter(ImageView thumbnail, View view) {
    thumbnail.setVisibility(View.INVISIBLE);
    Animator statusAnim = createStatusBarAnimator(PPApplication.getAppColor(R.color.dark), Color.BLACK);
    statusAnim.start();
    Animator backgroundAnim = createBackgroundFade(backgroundView, Color.TRANSPARENT, Color.BLACK);
    backgroundAnim.start();

    float[] values = new float[9];
    imageView.getImageMatrix().getValues(values);

    float matrixTransX = values[2];
    float matrixTransY = values[5];

    // view.getX and getY are the row's position inside its parent; padding is added to reach the
    // thumbnail inside the row.
    imageView.setTranslationX(view.getX() + view.getPaddingLeft() - matrixTransX);
    imageView.setTranslationY(view.getY() + view.getPaddingTop() - matrixTransY);

    int w = thumbnail.getMeasuredWidth();
    int w2 = imageView.getMeasuredWidth();
    float ratio = (float) w / (w2 - (2 * matrixTransX));
    imageView.setScaleX(ratio);
    imageView.setScaleY(ratio);
    imageView.setPivotX(matrixTransX);
    imageView.setPivotY(matrixTransY);

    imageView.animate()
        .setInterpolator(new DecelerateInterpolator())
        .setDuration(350)
        .translationY(0)
        .translationX(0)
        .scaleX(1)
        .scaleY(1)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            ShowImagesActivity.this.imageView.animate().setListener(null);
            thumbnail.setVisibility(View.VISIBLE);
          }
        }).start();
  }

  public static Intent createSingleImageIntent(ImageView thumbnail, Uri imageUri) {
    Intent intent = new Intent(PPApplication.getApp(), ShowImagesActivity.class);
    intent.putExtra("imageUri", imageUri);
    putSourceExtras(intent, thumbnail);
    return intent;
  }

  public static Intent createGalleryIntent(ImageView thumbnail, ArrayList<Attachment> attachments) {
    Intent intent = new Intent(PPApplication.getApp(), ShowImagesActivity.class);
    intent.putParcelableArrayListExtra("images", attachments);
    putSourceExtras(intent, thumbnail);
    return intent;
  }

  /**
   * Records the thumbnail's screen position, size and crop for ImageExpandTransition. A cropped
   * drawable has a negative matrix translation, so negating gives the crop per side. clipX comes
   * from index 5 (vertical) and clipY from index 2 (horizontal). Example: width 300 with clipY 60
   * gives content width 420 and width percent 60 / 420 ≈ 0.143.
   */
  private static void putSourceExtras(Intent intent, ImageView thumbnail) {
    View toolbar = thumbnail.getRootView().findViewById(R.id.collapsing_toolbar);
    int[] location = new int[2];
    if (toolbar != null) { toolbar.getLocationOnScreen(location); }
    int[] loc = new int[2];
    thumbnail.getLocationOnScreen(loc);
    float[] values = new float[9];
    thumbnail.getImageMatrix().getValues(values);
    float clipX = -values[5];
    float clipY = -values[2];
    // Screen y of the collapsing toolbar's bottom, or 0 when the root view has no such toolbar.
    int fromImagePosY = toolbar != null ? location[1] + toolbar.getMeasuredHeight() : 0;
    intent.putExtra("toolbarBottomPosY", fromImagePosY);
    intent.putExtra("fromImagePosX", loc[0]);
    intent.putExtra("fromImagePosY", loc[1]);
    intent.putExtra("fromImageWidth", thumbnail.getMeasuredWidth());
    intent.putExtra("fromImageHeight", thumbnail.getMeasuredHeight());
    intent.putExtra("fromImageContentWidth", thumbnail.getMeasuredWidth() + (2 * (int)clipY));
    intent.putExtra("fromImageClipHeightPercent", clipX / (thumbnail.getMeasuredHeight() + (2 * clipX)));
    intent.putExtra("fromImageClipWidthPercent", clipY / (thumbnail.getMeasuredWidth() + (2 * clipY)));
  }

  @Override
  public int getStatusBarColor2() {
    return statusBarColor;
  }

  /**
   * Keeps the field and the window in step, so every status bar change should go through here.
   */
  private void setStatusBarColor2(int color) {
    statusBarColor = color;
    getWindow().setStatusBarColor(color);
  }

  private void onStatusBarAnimated(ValueAnimator animator) {
    int sbc = (int)animator.getAnimatedValue();
    setStatusBarColor2(sbc);
  }

  @Override
  public Animator createStatusBarAnimator(int fromColor, int toColor) {
    // ArgbEvaluator blends each color channel separately, and each frame sets the status bar
    // through onStatusBarAnimated.
    ValueAnimator statusBarAnim = ValueAnimator.ofInt(fromColor, toColor);
    statusBarAnim.setEvaluator(new ArgbEvaluator());
    statusBarAnim.setDuration(350);
    statusBarAnim.setInterpolator(new DecelerateInterpolator());
    statusBarAnim.addUpdateListener(valueAnimator -> onStatusBarAnimated(valueAnimator));
    return statusBarAnim;
  }

  @Override
  public Animator createBackgroundFade(View backgroundView, int fromColor, int toColor) {
    // Animates the view through its backgroundColor property.
    Animator bgAnim = ObjectAnimator.ofObject(backgroundView, "backgroundColor",
        new ArgbEvaluator(), fromColor, toColor);
    bgAnim.setDuration(350);
    bgAnim.setInterpolator(new DecelerateInterpolator());
    return bgAnim;
  }

  @Override
  public void onBackPressed() {
    // In gallery mode with a full image showing, back shrinks the image onto the list instead of
    // finishing.
    if (attachments != null && attachments.size() > 1 && backgroundView.getVisibility() == View.VISIBLE) {
      animateExit();
    } else {
      photoViewAttacher.update();
      super.onBackPressed();
    }
  }

  /**
   * Records imageId before loading, which animateExit and onSaveInstanceState depend on. The
   * placeholder is also used as the error drawable.
   */
  private void loadAttachment(Attachment attachment, Drawable placeholder, boolean setName, boolean showProgress) {
    if (showProgress) {
      progressView.setVisibility(View.VISIBLE);
    }
    backgroundView.setVisibility(View.VISIBLE);
    imageId = attachment.getId();
    Uri url = AttachmentImageHandler.buildImageUri(attachment, setName);
    PPApplication.getStore().loadImage(url, imageView, placeholder, placeholder, new ImageLoadListener() {
      @Override
      public void onSuccess() {
        progressView.setVisibility(View.GONE);
        try {
          // Reads PhotoViewAttacher's private mSuppMatrix by reflection and copies it before
          // update(), then applies the copy with setDisplayMatrix. This way the zoom state read
          // before the update is applied after it. If reflection fails the stack trace is printed
          // and neither call runs.
          Field f = photoViewAttacher.getClass().getDeclaredField("mSuppMatrix");
          f.setAccessible(true);
          Matrix mSuppMatrix = (Matrix) f.get(photoViewAttacher);
          mSuppMatrix = new Matrix(mSuppMatrix);
          photoViewAttacher.update();
          photoViewAttacher.setDisplayMatrix(mSuppMatrix);
        } catch (NoSuchFieldException | IllegalAccessException e) {
          e.printStackTrace();
        }
        // Second pass with setName false and the image just loaded as placeholder; that pass does
        // not load again.
        if (setName) {
          loadAttachment(attachment, imageView.getDrawable(), false, false);
        }
      }

      @Override
      public void onError(Exception e) {
        progressView.setVisibility(View.GONE);
        // On failure the placeholder is put back, which is null when none was given.
        imageView.setImageDrawable(placeholder);
        photoViewAttacher.update();
      }
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // State is kept only while a gallery image is open full screen. Only the image id is kept;
    // the image is loaded again from it on restore.
    if (attachments != null && attachments.size() > 1 && backgroundView.getVisibility() == View.VISIBLE) {
      outState.putLong("fullscreenImageId", imageId);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Only in gallery mode with a saved id; the first attachment with a matching id is loaded, and
    // if none matches nothing is loaded.
    if (attachments != null && attachments.size() > 1 && savedInstanceState.get("fullscreenImageId") != null) {
      setStatusBarColor2(Color.BLACK);
      Bitmap placeholder = savedInstanceState.getParcelable("fullscreenImagePlaceholder");
      long id = savedInstanceState.getLong("fullscreenImageId");
      for (final Attachment a : attachments) {
        if (a.getId() == id) {
          loadAttachment(a, placeholder != null ? new BitmapDrawable(getResources(), placeholder) : null, false, false);
          break;
        }
      }
    }
  }
}
