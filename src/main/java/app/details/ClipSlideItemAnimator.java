/*
 * Animates RecyclerView additions and removals as a group that is revealed or hidden top to bottom
 * by clipping, and leaves moves and the rest to DefaultItemAnimator. animateAdd and animateRemove
 * only queue holders in pendingAdditions and pendingRemovals. runPendingAnimations turns each
 * non-empty queue into one ItemGroupAnimator, a 0-to-1 ValueAnimator that clips each item to the
 * share of the group's summed height reached so far and shifts the items along with the row just
 * above them. The queues, the two group fields and the superclass state together decide isRunning.
 * dispatchNextIfIdle reports the end of all animations only when every one of them is idle.
 */
package app.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ClipSlideItemAnimator extends DefaultItemAnimator {
    /**
     * Holders wait here from animateRemove and animateAdd until the next runPendingAnimations; an
     * entry counts as running even before any animator exists for it.
     */
    private final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final RecyclerView recyclerView;
    /**
     * Set in runPendingAnimations and cleared from the group's own cancel or end callback; null
     * means no group of that kind is tracked.
     */
    private ItemGroupAnimator addAnimator;
    private ItemGroupAnimator removeAnimator;

    private ClipSlideItemAnimator(RecyclerView recyclerView) {
        // With change animations off, a changed item is rebound in its existing holder rather than
        // cross-faded; the 300 ms add duration also times the removal group.
        setSupportsChangeAnimations(false);
        setAddDuration(300L);
        this.recyclerView = recyclerView;
    }

    /**
     * It is called after every cancel, end and forced stop, so whichever animation finishes last
     * sends the single all-finished signal.
     */
    private void dispatchNextIfIdle() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public static ClipSlideItemAnimator create(RecyclerView recyclerView) {
        return new ClipSlideItemAnimator(recyclerView);
    }

    /**
     * Undoes everything the group animators change on a view: clip, vertical shift and visibility.
     * setClipBounds needs API 18, hence the target annotation.
     */
    @TargetApi(18)
    private void resetView(View view) {
        view.setClipBounds(null);
        view.setTranslationY(0f);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // endAnimation cancels both whole groups, not only this holder's. The view stays visible
        // because a removal starts fully shown and is clipped away.
        endAnimation(holder);
        holder.itemView.setVisibility(View.VISIBLE);
        pendingRemovals.add(holder);
        return true;
    }

    /**
     * After DefaultItemAnimator finishes its own work for the holder, both group animators are
     * cancelled. Their cancel listeners reset every view in the group, and their end callbacks
     * report each holder finished, since ValueAnimator.cancel notifies end after cancel.
     */
    @Override
    @TargetApi(18)
    public void endAnimation(RecyclerView.ViewHolder holder) {
        super.endAnimation(holder);
        if (addAnimator != null) {
            addAnimator.cancel();
        }
        if (removeAnimator != null) {
            removeAnimator.cancel();
        }
        dispatchNextIfIdle();
    }

    @Override
    @TargetApi(18)
    public void endAnimations() {
        super.endAnimations();
        // Holders still queued never got an animator, so they are reset and reported finished here
        // directly; going from the end lets remove(i) drop each without shifting indexes still to
        // visit.
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingAdditions.get(i);
            resetView(holder.itemView);
            dispatchAddFinished(holder);
            pendingAdditions.remove(i);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingRemovals.get(i);
            resetView(holder.itemView);
            dispatchRemoveFinished(holder);
            pendingRemovals.remove(i);
        }
        // Groups already started are cancelled; their listeners reset the views, report each
        // holder finished and clear the fields.
        if (addAnimator != null) {
            addAnimator.cancel();
        }
        if (removeAnimator != null) {
            removeAnimator.cancel();
        }
        dispatchNextIfIdle();
    }

    @Override
    public boolean isRunning() {
        // Queued holders count as running, so RecyclerView keeps waiting between animateAdd or
        // animateRemove and runPendingAnimations.
        if (!pendingAdditions.isEmpty() || !pendingRemovals.isEmpty()) {
            return true;
        }
        if (addAnimator != null && addAnimator.isRunning()) {
            return true;
        }
        if (removeAnimator != null && removeAnimator.isRunning()) {
            return true;
        }
        return super.isRunning();
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        // Read before super.runPendingAnimations() consumes its own queues, and checked together so an empty pass
        // creates no animators.
        boolean hasAdds = !pendingAdditions.isEmpty();
        boolean hasRemoves = !pendingRemovals.isEmpty();
        if (!hasAdds && !hasRemoves) {
            return;
        }
        if (hasAdds) {
            // The group copies the queue in its constructor, so clearing the queue after start
            // leaves the group's items intact; start fires onAnimationStart, which reports each
            // holder as starting.
            addAnimator = new ItemGroupAnimator(pendingAdditions, true);
            addAnimator.setDuration(getAddDuration());
            addAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            addAnimator.start();
            pendingAdditions.clear();
        }
        if (hasRemoves) {
            // Removals use the same duration and the same reveal logic, with the fraction passed
            // through ViewUtils.ReverseInterpolator wrapped around the same curve.
            removeAnimator = new ItemGroupAnimator(pendingRemovals, false);
            removeAnimator.setDuration(getAddDuration());
            removeAnimator.setInterpolator(new ViewUtils.ReverseInterpolator(new AccelerateDecelerateInterpolator()));
            removeAnimator.start();
            pendingRemovals.clear();
        }
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setVisibility(View.INVISIBLE);
        pendingAdditions.add(holder);
        return true;
    }

    /**
     * One animator per batch: it owns a sorted copy of the holders, reports them to RecyclerView
     * at start and end, and is its own update listener that applies clip and shift each frame.
     */
    private class ItemGroupAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        private final boolean addition;
        private final ArrayList<RecyclerView.ViewHolder> items = new ArrayList<>();
        private float anchorOffset;
        private View anchorView;
        private float totalHeight;

        public ItemGroupAnimator(ArrayList<RecyclerView.ViewHolder> items, final boolean addition) {
            setFloatValues(0.f, 1.f);
            this.addition = addition;
            this.items.addAll(items);
            // Sorting by on-screen Y puts the items top to bottom, the order in which
            // onAnimationUpdate fills the running height.
            Collections.sort(this.items, new Comparator<RecyclerView.ViewHolder>() {
                @Override
                public int compare(RecyclerView.ViewHolder first, RecyclerView.ViewHolder second) {
                    return first.itemView.getY() < second.itemView.getY() ? -1 : 1;
                }
            });

            View anchor = null;
            for (int i = 0; i < this.items.size(); i++) {
                // totalHeight is the sum of measured heights, so items of 100 and 50 px give 150;
                // the anchor is the item with the smallest Y.
                totalHeight += this.items.get(i).itemView.getMeasuredHeight();
                View child = this.items.get(i).itemView;
                if (anchor == null || anchor.getY() > child.getY()) {
                    anchor = child;
                }
            }
            if (anchor != null) {
                // Find the child that ends right above the topmost item, so the items can follow its translation
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View childAt = recyclerView.getChildAt(i);
                    // The match needs exact float equality of a child's bottom and the anchor's
                    // top; with no such child, anchorView stays null and the items are not
                    // shifted.
                    if (childAt.getY() + childAt.getMeasuredHeight() == anchor.getY()) {
                        anchorView = childAt;
                        // The row's translation at construction is the baseline; each frame shifts
                        // the items by how far it has moved since, so 120 at start and 60 later
                        // gives -60.
                        anchorOffset = anchorView.getTranslationY();
                        break;
                    }
                }
            }
            addListener(new AnimatorListenerAdapter() {
                @Override
                @TargetApi(18)
                public void onAnimationCancel(Animator animation) {
                    // Cancel only restores the views; reporting the holders finished is left to
                    // onAnimationEnd, which ValueAnimator also calls after a cancel.
                    for (int i = 0; i < items.size(); i++) {
                        ClipSlideItemAnimator.this.resetView(items.get(i).itemView);
                    }
                    // Both cancel and end clear only the reference that still points at this
                    // group.
                    if (addAnimator == ItemGroupAnimator.this) {
                        addAnimator = null;
                    }
                    if (removeAnimator == ItemGroupAnimator.this) {
                        removeAnimator = null;
                    }
                    dispatchNextIfIdle();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Each holder is reported finished as an addition or a removal according to
                    // the group's flag, then its view is restored to full, unshifted visibility.
                    for (int i = 0; i < items.size(); i++) {
                        if (ItemGroupAnimator.this.addition) {
                            dispatchAddFinished(items.get(i));
                        } else {
                            dispatchRemoveFinished(items.get(i));
                        }
                        ClipSlideItemAnimator.this.resetView(items.get(i).itemView);
                    }
                    if (addAnimator == ItemGroupAnimator.this) {
                        addAnimator = null;
                    }
                    if (removeAnimator == ItemGroupAnimator.this) {
                        removeAnimator = null;
                    }
                    dispatchNextIfIdle();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    for (int i = 0; i < items.size(); i++) {
                        if (ItemGroupAnimator.this.addition) {
                            dispatchAddStarting(items.get(i));
                        } else {
                            dispatchRemoveStarting(items.get(i));
                        }
                    }
                }
            });
            addUpdateListener(this);
        }

        @Override
        @TargetApi(18)
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // With heights 100 and 50 (total 150) at value 0.6, currentHeight is 90. The first
            // item shows clipped to 90 px, and the second, whose top is at 100, stays invisible.
            // At 1.0 both pass their bottoms and lose their clips.
            float currentHeight = totalHeight * value;
            float previousBottom = 0;
            // Reveal the items top to bottom, clipping the one the running height ends in
            for (int i = 0; i < items.size(); i++) {
                View child = items.get(i).itemView;
                if (anchorView != null) {
                    // This is applied to every item on every frame, visible or not, so the whole
                    // group keeps pace with the row above.
                    child.setTranslationY(-anchorOffset + anchorView.getTranslationY());
                }
                if (currentHeight > previousBottom) {
                    child.setVisibility(View.VISIBLE);
                    if (currentHeight < previousBottom + child.getMeasuredHeight()) {
                        int clipVisibilityHeight = (int) (currentHeight - previousBottom);
                        // A fraction of a pixel truncates to 0, for example 100.4 minus 100; the
                        // view is hidden instead of being given an empty clip rect.
                        if (clipVisibilityHeight == 0) {
                            child.setVisibility(View.INVISIBLE);
                        } else {
                            child.setClipBounds(new Rect(0, 0, child.getMeasuredWidth(), clipVisibilityHeight));
                        }
                    } else {
                        child.setClipBounds(null);
                    }
                } else {
                    child.setVisibility(View.INVISIBLE);
                }
                previousBottom += child.getMeasuredHeight();
            }
        }
    }
}
