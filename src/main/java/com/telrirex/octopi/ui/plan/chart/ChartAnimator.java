/*
 * Animates a chart between two layouts. capture snapshots the visibility, position, width and line
 * color of every planlet and dependency line, the caller then applies the new layout, and update
 * compares the new components with that snapshot and animates only what differs. Each kind of
 * change is gathered into its own list and turned into a nested AnimatorSet, and all of them play
 * together under one outer set with a decelerating curve. Components already sit at their new
 * values and are animated through temporary translation, width and alpha offsets that return to
 * neutral at the end. When the set finishes, or when nothing changed, reset drops the snapshot, so
 * a new capture is needed before the next update.
 */
package com.telrirex.octopi.ui.plan.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PointFEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.telrirex.octopi.ui.plan.chart.components.DependencyLine;
import com.telrirex.octopi.ui.plan.chart.components.Planlet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Remembers the state of planlets and dependency lines and animates
// the differences once the new layout has been applied.
class ChartAnimator
{
    /**
     * View that is redrawn on each animation frame and once more by reset.
     */
    private final View view;

    /**
     * Non-null only while an animation runs; isAnimating and isReady both read it.
     */
    private AnimatorSet animatorSet;
    /**
     * Snapshot from capture, keyed by planlet id; null before the first capture and after every
     * reset.
     */
    private LongSparseArray<PlanletState> planlets;
    /**
     * Line snapshot keyed by line id, with the same lifetime as planlets.
     */
    private HashMap<String, LineState> lines;

    /**
     * Work lists filled by update and drained by the animate methods; each pair holds the captured
     * state and the live component, so the old value becomes the start of the animation.
     */
    private final List<Planlet> visibilityPlanlets = new ArrayList<>();
    private final List<Pair<PlanletState, Planlet>> movedPlanlets = new ArrayList<>();
    private final List<Pair<PlanletState, Planlet>> resizedPlanlets = new ArrayList<>();
    private final List<Pair<LineState, DependencyLine>> visibilityLines = new ArrayList<>();
    private final List<Pair<LineState, DependencyLine>> movedLines = new ArrayList<>();

    ChartAnimator(View view) {
        this.view = view;
    }

    /**
     * Precondition: capture must have run since the last reset, because the snapshot maps are read
     * without a null check; isReady reports this.
     */
    void update(final List<Planlet> newPlanlets, final List<DependencyLine> newLines) {
        visibilityPlanlets.clear();
        movedPlanlets.clear();
        resizedPlanlets.clear();
        visibilityLines.clear();
        movedLines.clear();

        for (Planlet planlet : newPlanlets) {
            PlanletState oldState = planlets.get(planlet.getPlanlet().getId());
            // A planlet absent from the snapshot counts as a visibility change, so a new visible
            // planlet fades in; position and width changes need an old state to animate from.
            if (oldState == null || oldState.visible != planlet.isVisible()) {
                visibilityPlanlets.add(planlet);
            }
            if (oldState != null && !oldState.realPosition.equals(planlet.getRealPosition())) {
                movedPlanlets.add(new Pair<>(oldState, planlet));
            }
            if (oldState != null && oldState.realWidth != planlet.getRealWidth()) {
                resizedPlanlets.add(new Pair<>(oldState, planlet));
            }
        }

        for (final DependencyLine line : newLines) {
            LineState oldState = lines.get(line.getId());
            // Lines absent from the snapshot are not animated at all, unlike planlets.
            if (oldState != null) {
                if (oldState.visible != line.isVisible()) {
                    visibilityLines.add(new Pair<>(oldState, line));
                }
                PointF startPosition = line.getStartPosition();
                PointF endPosition = line.getEndPosition();
                if (!startPosition.equals(oldState.startPosition) || !endPosition.equals(oldState.endPosition)) {
                    movedLines.add(new Pair<>(oldState, line));
                }
            }
        }

        // With no difference nothing is animated, but reset still runs so the snapshot is released
        // and the view redrawn.
        if (visibilityPlanlets.isEmpty() &&
                movedPlanlets.isEmpty() &&
                resizedPlanlets.isEmpty() &&
                visibilityLines.isEmpty() &&
                movedLines.isEmpty()) {
            reset();
            return;
        }

        animatorSet = new AnimatorSet();

        // Ending the whole set releases the snapshot, so isAnimating turns false and isReady stays
        // false until the next capture.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reset();
            }
        });

        // The visibility methods attach start and end listeners to the outer set itself, so they
        // must receive it before it starts.
        animatePlanletVisibility(animatorSet);
        animatePlanletPositions(animatorSet);
        animatePlanletWidths(animatorSet);
        animateLineVisibility(animatorSet);
        animateMovedLines(animatorSet);

        // An interpolator set on an AnimatorSet is passed on to its child animations, so every
        // fade and move decelerates.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * True when a snapshot exists and no animation is running, which is when update may be called.
     */
    boolean isReady() {
        return animatorSet == null && planlets != null;
    }

    boolean isAnimating() {
        return animatorSet != null;
    }

    /**
     * Must run before the new layout is applied; each call replaces the previous snapshot, and a
     * duplicate id keeps only the last component's state.
     */
    void capture(List<Planlet> newPlanlets, List<DependencyLine> newLines) {
        planlets = new LongSparseArray<>();
        lines = new HashMap<>();
        for (Planlet planlet : newPlanlets) {
            planlets.put(planlet.getPlanlet().getId(), new PlanletState(planlet));
        }
        for (DependencyLine line : newLines) {
            lines.put(line.getId(), new LineState(line));
        }
    }

    /**
     * Invalidating here draws the final frame after the animated offsets have been returned to
     * neutral.
     */
    private void reset() {
        visibilityPlanlets.clear();
        movedPlanlets.clear();
        resizedPlanlets.clear();
        visibilityLines.clear();
        movedLines.clear();
        animatorSet = null;
        planlets = null;
        lines = null;
        view.invalidate();
    }

    /**
     * Widths animate over 350 ms. The planlet already has its new width, and the offset is the
     * animated width minus the new one, so a width growing from 80 to 120 starts at -40 and ends
     * at 0.
     */
    private void animatePlanletWidths(final AnimatorSet animatorSet) {
        if (resizedPlanlets.isEmpty()) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(350);

        for (Pair<PlanletState, Planlet> pair : resizedPlanlets) {
            PlanletState oldState = pair.first;
            final Planlet newState = pair.second;

            final float currentPosition = newState.getRealWidth();
            ValueAnimator animator = ValueAnimator.ofFloat(oldState.realWidth, currentPosition);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    newState.setWidthTranslation(value - currentPosition);
                    view.invalidate();
                }
            });

            // The offset is zeroed at the end so the planlet keeps exactly its new width even if
            // the last frame stopped short.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    newState.setWidthTranslation(0);
                }
            });

            // Each call adds another animator that starts together with those already in the set.
            set.playTogether(animator);
        }

        animatorSet.playTogether(set);
    }

    /**
     * Moves animate over 350 ms; the translation is the interpolated point minus the new position,
     * so a planlet going from (100, 40) to (160, 40) starts offset by (-60, 0) and slides to (0,
     * 0).
     */
    private void animatePlanletPositions(final AnimatorSet animatorSet) {
        if (movedPlanlets.isEmpty()) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(350);

        for (Pair<PlanletState, Planlet> pair : movedPlanlets) {
            PlanletState oldState = pair.first;
            final Planlet newState = pair.second;

            final PointF currentPosition = newState.getRealPosition();
            PointFEvaluator evaluator = new PointFEvaluator();
            ValueAnimator animator = ValueAnimator.ofObject(evaluator, oldState.realPosition, currentPosition);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    PointF value = (PointF) valueAnimator.getAnimatedValue();
                    newState.setTranslation(value.x - currentPosition.x, value.y - currentPosition.y);
                    view.invalidate();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    newState.setTranslation(0, 0);
                }
            });

            set.playTogether(animator);
        }

        animatorSet.playTogether(set);
    }

    /**
     * Fades take 250 ms between alpha 0 and 255: planlets being shown go from 0 to 255, planlets
     * being hidden from 255 to 0.
     */
    private void animatePlanletVisibility(final AnimatorSet animatorSet) {
        if (visibilityPlanlets.isEmpty()) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(250);

        for (final Planlet planlet : visibilityPlanlets) {
            final int initialAlpha = planlet.isVisible() ? 0 : 255;
            int finalAlpha = planlet.isVisible() ? 255 : 0;
            final boolean stateAfterAnimation = planlet.isVisible();

            ValueAnimator animator = ValueAnimator.ofInt(initialAlpha, finalAlpha);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (Integer) valueAnimator.getAnimatedValue();
                    planlet.setAlpha(value);
                    view.invalidate();
                }
            });

            // These listeners go on the outer set: at its start the planlet is made visible so one
            // that is fading out is still drawn, and at its end it takes its final visibility at
            // full alpha, leaving hidden ones hidden only by the flag.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    planlet.setVisible(true);
                    planlet.setAlpha(initialAlpha);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    planlet.setVisible(stateAfterAnimation);
                    planlet.setAlpha(255);
                }
            });

            set.playTogether(animator);
        }

        animatorSet.playTogether(set);
    }

    /**
     * Uses the same fading scheme as the planlets, for lines whose visibility changed since
     * capture.
     */
    private void animateLineVisibility(final AnimatorSet animatorSet) {
        if (visibilityLines.isEmpty()) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(250);

        for (Pair<LineState, DependencyLine> pair : visibilityLines) {
            LineState oldState = pair.first;
            final DependencyLine line = pair.second;

            final int initialAlpha = line.isVisible() ? 0 : 255;
            int finalAlpha = line.isVisible() ? 255 : 0;
            final boolean stateAfterAnimation = line.isVisible();

            // When hiding, fade the line out with its previous color.
            if (!line.isVisible()) {
                line.setColor(oldState.color);
            }

            ValueAnimator animator = ValueAnimator.ofInt(initialAlpha, finalAlpha);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (Integer) valueAnimator.getAnimatedValue();
                    line.setAlpha(value);
                    view.invalidate();
                }
            });

            // As with planlets, the outer set keeps the line drawn during the fade and then
            // applies its final visibility at full alpha.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    line.setVisible(true);
                    line.setAlpha(initialAlpha);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    line.setVisible(stateAfterAnimation);
                    line.setAlpha(255);
                }
            });

            set.playTogether(animator);
        }

        animatorSet.playTogether(set);
    }

    // Animates the start and end points of moved dependency lines.
    private void animateMovedLines(final AnimatorSet animatorSet) {
        if (movedLines.isEmpty()) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(350);

        for (Pair<LineState, DependencyLine> pair : movedLines) {
            LineState oldState = pair.first;
            final DependencyLine line = pair.second;

            // Start and end points move independently, each with its own animator and its own
            // offset from the new point, so a line can stretch as well as shift.
            final PointF startPosition = line.getStartPosition();
            final PointF endPosition = line.getEndPosition();

            PointFEvaluator startEvaluator = new PointFEvaluator();
            ValueAnimator startAnimator = ValueAnimator.ofObject(startEvaluator, oldState.startPosition, startPosition);
            PointFEvaluator endEvaluator = new PointFEvaluator();
            ValueAnimator endAnimator = ValueAnimator.ofObject(endEvaluator, oldState.endPosition, endPosition);

            startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    PointF current = (PointF) valueAnimator.getAnimatedValue();
                    line.setStartTranslation(current.x - startPosition.x, current.y - startPosition.y);
                    view.invalidate();
                }
            });

            startAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    line.setStartTranslation(0, 0);
                }
            });

            endAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    PointF current = (PointF) valueAnimator.getAnimatedValue();
                    line.setEndTranslation(current.x - endPosition.x, current.y - endPosition.y);
                    view.invalidate();
                }
            });

            endAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    line.setEndTranslation(0, 0);
                }
            });

            // Both endpoints start together and share the 350 ms duration of the set.
            set.playTogether(startAnimator, endAnimator);
        }

        animatorSet.playTogether(set);
    }

    /**
     * Values of a planlet at capture time, used as the starting point of its animations.
     */
    private static class PlanletState
    {
        boolean visible;
        PointF realPosition;
        float realWidth;

        PlanletState(Planlet planlet) {
            visible = planlet.isVisible();
            // The stored point is compared later with PointF.equals, which compares coordinates.
            realPosition = planlet.getRealPosition();
            realWidth = planlet.getRealWidth();
        }
    }

    /**
     * Captured line values; color lets a line that is being hidden fade out in the color it had
     * before the change.
     */
    private static class LineState
    {
        boolean visible;
        int color;
        PointF startPosition;
        PointF endPosition;

        LineState(DependencyLine line) {
            visible = line.isVisible();
            color = line.getColor();
            startPosition = line.getStartPosition();
            endPosition = line.getEndPosition();
        }
    }
}
