/*
 * Makes the full-screen image appear to grow out of the thumbnail it was opened from, used as a
 * window enter transition. When the background view appears or disappears, createAnimator reads
 * the image view's matrix and screen position. From these it works out a starting scale,
 * translation and clip rect that put the visible content over the thumbnail, then animates them
 * back to identity. The same set also clips the toolbar, fades the background and animates the
 * status bar color through the host. The thumbnail geometry arrives through the constructor as
 * screen coordinates taken before the activity started.
 */
package com.telrirex.octopi.ui.conversations.show_images;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.telrirex.octopi.R;

import app.support.ViewUtils;

/**
 * Transition that moves, scales and clips the full screen image so that it starts out over the
 * thumbnail it was opened from.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImageExpandTransition extends Visibility {
  /**
   * Thumbnail top-left in screen coordinates; the width and height are its measured view size.
   */
  private final int fromImageX;
  private final int fromImageY;
  private final int fromImageWidth;
  private final int fromImageHeight;
  /**
   * Thumbnail width plus the part cropped off both sides, and the fraction of content cropped per
   * side, in each axis.
   */
  private final int fromImageContentWidth;
  private final float clipHeightPercent;
  private final float clipWidthPercent;
  /**
   * Screen y of the toolbar's bottom edge, or 0 when there is none; the clip never starts above
   * it.
   */
  private final int toolbarBottomY;
  private final int duration;
  private final TransitionHost host;

  ImageExpandTransition(int fromImageX, int fromImageY, int fromImageWidth, int fromImageHeight, int fromImageContentWidth,
                      float clipHeightPercent, float clipWidthPercent, int toolbarBottomY, int duration, TransitionHost host) {
    this.fromImageX = fromImageX;
    this.fromImageY = fromImageY;
    this.fromImageWidth = fromImageWidth;
    this.fromImageHeight = fromImageHeight;
    this.fromImageContentWidth = fromImageContentWidth;
    this.clipHeightPercent = clipHeightPercent;
    this.clipWidthPercent = clipWidthPercent;
    this.toolbarBottomY = toolbarBottomY;
    this.duration = duration;
    this.host = host;
  }

  private Animator createAnimator(ViewGroup sceneRoot, boolean reverse) {
    final ObjectAnimator scaleX, scaleY, translationY, translationX, clipAnim, clipAnim2;
    float clipTop;

    final View dimmer = sceneRoot.findViewById(R.id.background);
    final View toolbar = sceneRoot.findViewById(R.id.toolbar);

    final ImageView imageView = sceneRoot.findViewById(R.id.image_view);
    final View flyingImageView = sceneRoot.findViewById(R.id.clipping_view);

    int[] imageCoords = new int[2];
    imageView.getLocationOnScreen(imageCoords);

    // Get the content height and content width.
    float[] imageValues = new float[9];
    imageView.getImageMatrix().getValues(imageValues);

    // Matrix indices 2 and 5 are the x and y translation, that is the empty margin around a fitted
    // drawable; taking twice that off the view size leaves the content size. Example: a view
    // 1080x1920 with y translation 420 gives content 1080 high.
    float clipTopBottomOfImage = imageValues[5];
    float clipLeftRightOfImage = imageValues[2];
    float contentHeight = imageView.getMeasuredHeight() - (2 * clipTopBottomOfImage);
    float contentWidth = imageView.getMeasuredWidth() - (2 * clipLeftRightOfImage);
    // Scale that shrinks the full content to the thumbnail's uncropped width, e.g. 300 / 1080 ≈
    // 0.278. clippedContentWidth then equals that thumbnail width, so the margin is (1080 - 300) /
    // 2 = 390.
    float ratio = fromImageContentWidth / contentWidth;
    float clippedContentWidth = contentWidth * ratio;
    float thumbnailMarginLeft = (contentWidth - clippedContentWidth) / 2;

    // Here we'll determine the start position of the animation
    float startScale = ratio;
    // Moves the scaled content's top onto the thumbnail's top, shifted up by the part the
    // thumbnail cropped off. The pivot set below sits at the content's top edge, so scaling keeps
    // that edge fixed.
    float startTranslationY = fromImageY - imageCoords[1] - (contentHeight * startScale * clipHeightPercent) - clipTopBottomOfImage;

    float startTranslationX = fromImageX - thumbnailMarginLeft - imageCoords[0] - (clippedContentWidth * clipWidthPercent) - clipLeftRightOfImage;

    // Clip bounds of the image view for the first frame of the animation
    Rect imageClipRectStart = new Rect((int)(contentWidth * clipWidthPercent + clipLeftRightOfImage),
            (int)(contentHeight * clipHeightPercent + clipTopBottomOfImage),
            (int)(imageView.getMeasuredWidth() - clipLeftRightOfImage - contentWidth * clipWidthPercent),
            (int)(imageView.getMeasuredHeight() - clipTopBottomOfImage - contentHeight * clipHeightPercent));

    // Visible only while the animation runs; the end listener makes it invisible again.
    flyingImageView.setVisibility(View.VISIBLE);

    // The imageHolders coordinates on the screen, from top left
    int[] imageHolderCoords = new int[2];
    flyingImageView.getLocationOnScreen(imageHolderCoords);

    // The larger of the two y values wins, so the clip starts at whichever is lower on screen. The
    // image is never drawn above the toolbar's bottom. Example: thumbnail at 100, toolbar bottom
    // at 200, holder at 0 gives 200.
    clipTop = Math.max(fromImageY - imageHolderCoords[1], toolbarBottomY - imageHolderCoords[1]);

    float clipLeft = fromImageX - imageHolderCoords[0];

    // This is the final clipping START position, before clipping the rect has bounds (0,0 ->
    // measuredWidth, measuredHeight).
    Rect flyingImageViewClipTarget = new Rect((int)clipLeft, (int)clipTop,
            (int)clipLeft + fromImageWidth,
            fromImageY - imageHolderCoords[1] + fromImageHeight);
    flyingImageView.setClipBounds(flyingImageViewClipTarget);

    imageView.setPivotY(clipTopBottomOfImage);

    // There are a few things going on here. By changing the scale, translation, and clipping, we can
    // accurately position over the thumbnail image.
    scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", startScale, 1);
    scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", startScale, 1);
    translationY = ObjectAnimator.ofFloat(imageView, "translationY", startTranslationY, 0);
    translationX = ObjectAnimator.ofFloat(imageView, "translationX", startTranslationX, 0);

    // The ImageView will have a normal rect when the animation is over: 0, 0, measuredWidth, measuredHeight.
    Rect defaultClip = new Rect(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
    clipAnim = ObjectAnimator.ofObject(imageView, "clipBounds", new RectEvaluator(),
            imageClipRectStart, defaultClip);

    // The toolbar's clip starts at the same top as the image's clip and grows to the toolbar's
    // full size.
    final Rect dimmerClipRectStart = new Rect(0, (int)clipTop, dimmer.getMeasuredWidth(), dimmer.getMeasuredHeight());
    clipAnim2 = ObjectAnimator.ofObject(toolbar, "clipBounds", new RectEvaluator(),
            dimmerClipRectStart, new Rect(0, 0, toolbar.getMeasuredWidth(), toolbar.getMeasuredHeight()));

    AnimatorSet set = new AnimatorSet();
    set.setDuration(duration);
    // Both directions decelerate; the reverse case wraps the interpolator in
    // ViewUtils.InterpolatorWrapper.
    set.setInterpolator(reverse ? new ViewUtils.InterpolatorWrapper(new DecelerateInterpolator()) : new DecelerateInterpolator());

    set.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        flyingImageView.setVisibility(View.INVISIBLE);
      }
    });

    // The background fade runs from transparent to black in both directions. The status bar starts
    // from transparent when reversing, or else from the host's current color.
    set.playTogether(scaleX, scaleY, translationY, translationX, clipAnim, clipAnim2,
            host.createBackgroundFade(dimmer, Color.TRANSPARENT, Color.BLACK),
        host.createStatusBarAnimator(reverse ? Color.TRANSPARENT : host.getStatusBarColor2(), Color.BLACK));

    return set;
  }

  @Override
  public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
    // Only the background view gets an animator, so the whole set is built once per transition
    // instead of once per target view.
    if (endValues == null) {
      return null;
    }

    if (view.getId() == R.id.background) {
      return createAnimator(sceneRoot, false);
    }

    return null;
  }

  @Override
  public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
    // Same rule as onAppear, but the set is built with reverse set to true.
    if (endValues == null) return null;

    if (view.getId() == R.id.background) {
      return createAnimator(sceneRoot, true);
    }

    return null;
  }

  /**
   * Lets the transition read and animate the status bar and background through the activity that
   * runs it.
   */
  public interface TransitionHost {
    int getStatusBarColor2();
    Animator createStatusBarAnimator(int colorStart, int colorEnd);
    Animator createBackgroundFade(View backgroundView, int colorStart, int colorEnd);
  }
}
