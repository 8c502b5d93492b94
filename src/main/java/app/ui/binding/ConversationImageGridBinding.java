/*
 * Binds the image grid that sits inside a conversation item: the root view is an ImageGrid, and
 * bind collects eighteen child views into final fields. There are four image and ProgressBar
 * pairs, four FrameLayouts, four PPProgressBar views and two LinearLayouts. Unlike the other
 * bindings there is no inflate method. ConversationItemBinding.bind calls bind with the view it
 * finds under R.id.gridView, so a failure here surfaces through that call. Each lookup either
 * yields a view or ends the whole bind with a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.conversations.ImageGrid;
import com.telrirex.octopi.uiglobal.views.PPProgressBar;

import viewutil.ViewFinder;

public final class ConversationImageGridBinding {
    /**
     * Same object as gridView; both come from the single rootView passed to bind.
     */
    private final ImageGrid root;

    /**
     * The root seen as an ImageGrid; bind casts it before any lookup, so a root of another type
     * throws ClassCastException without touching the children.
     */
    public final ImageGrid gridView;
    /**
     * topImage and topProgress form the first of four image and ProgressBar pairs; each
     * ProgressBar is looked up right after its image.
     */
    public final ImageView topImage;
    public final ProgressBar topProgress;
    public final ImageView secondImage;
    public final ProgressBar secondProgress;
    /**
     * Looked up under first_frame through fourth_frame, in that order, after the top and second
     * pairs.
     */
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final FrameLayout fourthFrame;
    /**
     * PPProgressBar is a separate type from the ProgressBar fields above; the casts in bind
     * require the views under progress_one to progress_four to be of that type.
     */
    public final PPProgressBar progressOne;
    public final PPProgressBar progressTwo;
    public final PPProgressBar progressThree;
    public final PPProgressBar progressFour;
    /**
     * The two LinearLayouts are resolved after the four PPProgressBar views and before the third
     * and fourth image pairs.
     */
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final ImageView thirdImage;
    public final ProgressBar thirdProgress;
    public final ImageView fourthImage;
    public final ProgressBar fourthProgress;

    private ConversationImageGridBinding(ImageGrid root,
            ImageGrid gridView, ImageView topImage, ProgressBar topProgress,
            ImageView secondImage, ProgressBar secondProgress,
            FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame,
            FrameLayout fourthFrame, PPProgressBar progressOne, PPProgressBar progressTwo,
            PPProgressBar progressThree, PPProgressBar progressFour, LinearLayout firstLayout,
            LinearLayout secondLayout, ImageView thirdImage, ProgressBar thirdProgress,
            ImageView fourthImage, ProgressBar fourthProgress) {
        this.root = root;
        this.gridView = gridView;
        this.topImage = topImage;
        this.topProgress = topProgress;
        this.secondImage = secondImage;
        this.secondProgress = secondProgress;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.progressThree = progressThree;
        this.progressFour = progressFour;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdImage = thirdImage;
        this.thirdProgress = thirdProgress;
        this.fourthImage = fourthImage;
        this.fourthProgress = fourthProgress;
    }

    public ImageGrid getRoot() {
        return root;
    }

    /**
     * Resolves ids in a fixed sequence: the top and second pairs, the four frames, the four
     * PPProgressBar views, the two layouts, then the third and fourth pairs. The sequence decides
     * which id is reported when several are absent; if both second_frame and third_image are
     * missing, the message names second_frame. A view found under an id but of another class than
     * the cast expects throws ClassCastException instead of the missing-view error.
     */
    public static ConversationImageGridBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Cast first, so a rootView that is not an ImageGrid fails here with a
            // ClassCastException rather than with a missing-id message.
            ImageGrid gridView = (ImageGrid) rootView;

            id = R.id.top_image;
            ImageView topImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            // break leaves the labeled block at once, skipping the remaining lookups and the
            // constructor; id still holds R.id.top_image for the message below.
            if (topImage == null) {
                break missingId;
            }

            id = R.id.top_progress;
            ProgressBar topProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (topProgress == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.second_progress;
            ProgressBar secondProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (secondProgress == null) {
                break missingId;
            }

            id = R.id.first_frame;
            FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.second_frame;
            FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.third_frame;
            FrameLayout thirdFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }

            id = R.id.fourth_frame;
            FrameLayout fourthFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (fourthFrame == null) {
                break missingId;
            }

            id = R.id.progress_one;
            PPProgressBar progressOne = (PPProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (progressOne == null) {
                break missingId;
            }

            id = R.id.progress_two;
            PPProgressBar progressTwo = (PPProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (progressTwo == null) {
                break missingId;
            }

            id = R.id.progress_three;
            PPProgressBar progressThree = (PPProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (progressThree == null) {
                break missingId;
            }

            id = R.id.progress_four;
            PPProgressBar progressFour = (PPProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (progressFour == null) {
                break missingId;
            }

            id = R.id.first_layout;
            LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.third_image;
            ImageView thirdImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.third_progress;
            ProgressBar thirdProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (thirdProgress == null) {
                break missingId;
            }

            id = R.id.fourth_image;
            ImageView fourthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.fourth_progress;
            ProgressBar fourthProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (fourthProgress == null) {
                break missingId;
            }

            // The same rootView becomes both root and gridView.
            return new ConversationImageGridBinding((ImageGrid) rootView, gridView, topImage,
            topProgress, secondImage, secondProgress, firstFrame, secondFrame, thirdFrame,
            fourthFrame, progressOne, progressTwo, progressThree, progressFour, firstLayout,
            secondLayout, thirdImage, thirdProgress, fourthImage, fourthProgress);
        }
        // Reached only by a break; id then holds the last id assigned, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind declares no throws clause, and
        // ConversationItemBinding.bind lets it pass through without catching it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
