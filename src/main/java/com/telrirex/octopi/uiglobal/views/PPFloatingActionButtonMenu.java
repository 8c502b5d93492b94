/*
 * Floating action button menu: a main button that opens a column of labeled item buttons and
 * closes it again. onFinishInflate adds a full-size item layer on top of the inflated children and
 * looks up the button. addMenuItem fills that layer, and each later open or close goes through
 * applyMenuState. That method moves items up by translationY, fades a dark overlay and turns the
 * button, with or without an AnimatorSet. Open state is taken from the button itself. Item taps
 * and overlay taps both close the menu, and a listener hears item choices and menu openings.
 */
package com.telrirex.octopi.uiglobal.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.util.HashSet;

/**
 * The annotation attaches the nested Behavior, so a parent CoordinatorLayout keeps the menu
 * content clear of a Snackbar without any setup by the host screen.
 */
@CoordinatorLayout.DefaultBehavior(PPFloatingActionButtonMenu.Behavior.class)
public class PPFloatingActionButtonMenu extends FrameLayout {
    /**
     * True from the start of an animated state change until its AnimatorSet ends; applyMenuState
     * ignores every request while it is set.
     */
    private boolean animating;
    /**
     * Layer built in onFinishInflate that holds the spacer and the menu items; the items all sit
     * at the bottom end and are placed upward only through translationY.
     */
    private FrameLayout itemContainer;
    private OnMenuItemClickedListener itemListener;
    private int itemSpacing;
    private PPFloatingActionButton menuButton;
    private boolean overlayEnabled = true;
    /**
     * Ids recorded by setItemHidden; a child whose Integer tag is in this set is kept gone and
     * leaves no gap in the stack.
     */
    private final HashSet<Integer> hiddenItemTags = new HashSet();

    public interface OnMenuItemClickedListener {
        void onMenuItemClicked(int i);

        void onMenuOpened();
    }

    public static class Behavior extends CoordinatorLayout.Behavior<PPFloatingActionButtonMenu> {
        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, PPFloatingActionButtonMenu child, View dependency) {
            // Only a Snackbar layout counts as a dependency, so the callback below runs just when
            // a snackbar moves.
            return dependency instanceof Snackbar.SnackbarLayout;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, PPFloatingActionButtonMenu child, View dependency) {
            // While the button is hidden nothing is moved, and false tells the parent that no
            // change happened.
            if (((PPFloatingActionButton) child.findViewById(R.id.fab_action_button)).isHidden()) {
                return false;
            }
            // Lifts the first child by the part of the snackbar still on screen: a 120 px snackbar
            // at translation 0 gives -120, and one slid out by 120 gives 0; min caps the shift at
            // 0 so the content never moves down.
            child.getChildAt(0).setTranslationY(Math.min(0.0f, dependency.getTranslationY() - ((float) dependency.getHeight())));
            return true;
        }
    }

    public PPFloatingActionButtonMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from onFinishInflate before any item exists; since addMenuItem inserts at index 0,
     * the spacer stays the last child of the layer and gets the highest slot.
     */
    private void addSpacerView() {
        View spacerView = LayoutInflater.from(getContext()).inflate(R.layout.item_fabmenu_spacer, this.itemContainer, false);
        LayoutParams params = (LayoutParams) spacerView.getLayoutParams();
        params.gravity = 8388693;
        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.padding_default);
        params.setMargins(0, 0, defaultMargin, defaultMargin);
        spacerView.setLayoutParams(params);
        this.itemContainer.addView(spacerView);
    }

    private void onItemIconClicked(int id, View v) {
        if (this.itemListener != null) {
            this.itemListener.onMenuItemClicked(id);
        }
        // Picking an item closes the menu at once, without animation, after the listener has run.
        applyMenuState(false, false);
    }

    private void onItemLabelClicked(int id, View v) {
        if (this.itemListener != null) {
            this.itemListener.onMenuItemClicked(id);
        }
        // Same path as an icon tap, so label and icon act as one target.
        applyMenuState(false, false);
    }

    private void onMenuButtonClicked(View v) {
        // Open state is read from the button, and onMenuOpened fires only on the way to open,
        // before the opening animation starts.
        boolean opening = !this.menuButton.isOpen();
        if (this.itemListener != null && opening) {
            this.itemListener.onMenuOpened();
        }
        setMenuOpen(opening);
    }

    public PPFloatingActionButton getMenuButton() {
        return this.menuButton;
    }

    /**
     * Each new item is inserted at index 0, so the item added last gets slot 0 next to the button
     * and earlier items move one slot up. The id becomes the view's tag, which setItemHidden
     * matches against, and it is passed back unchanged to onMenuItemClicked.
     */
    public void addMenuItem(int labelId, int iconId, final int id) {
        View menuItem = LayoutInflater.from(getContext()).inflate(R.layout.item_fabmenu, this.itemContainer, false);
        TextView label = (TextView) menuItem.findViewById(R.id.action_label);
        label.setText(labelId);
        ImageView icon = (ImageView) menuItem.findViewById(R.id.action_icon);
        icon.setImageResource(iconId);
        LayoutParams params = (LayoutParams) menuItem.getLayoutParams();
        params.gravity = 8388693;
        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.padding_default);
        params.setMargins(0, 0, defaultMargin, defaultMargin);
        menuItem.setLayoutParams(params);
        menuItem.setTag(Integer.valueOf(id));
        this.itemContainer.addView(menuItem, 0);
        icon.setOnClickListener(v -> onItemIconClicked(id, v));
        label.setOnClickListener(v -> onItemLabelClicked(id, v));
    }

    public void setMenuOpen(boolean open) {
        // Always animates; call applyMenuState directly to switch without animation.
        applyMenuState(open, true);
    }

    public void applyMenuState(boolean open, boolean animated) {
        // Requests made during an animation, or for the state the button already reports, are
        // dropped rather than queued.
        if (!this.animating && open != isMenuOpen()) {
            int i;
            View v;
            if (open) {
                // While the menu is open, a tap anywhere on this full-size layer outside the items
                // closes it.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMenuOpen(false);
                    }
                });
            } else {
                // Once closed the layer stops taking clicks, so touches reach the views beneath
                // it.
                setClickable(false);
            }
            if (animated) {
                // The button turns to 135 degrees when opening and back to 0 when closing, over
                // the same 150 ms as the rest of the set.
                this.menuButton.animateRotation(open ? 135.0f : 0.0f, 150);
                // Drives the overlay from 0 to 1; with the overlay disabled it still runs, as the
                // animator the item animations are played with.
                ValueAnimator overlayAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                if (this.overlayEnabled) {
                    overlayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = ((Float) animation.getAnimatedValue()).floatValue();
                            // Black alpha rises from 0 to 155 when opening and falls from 155 to 0
                            // when closing; at value 0.5 both give 77.
                            setBackgroundColor(Color.argb(open ? (int) (155.0f * value) : (int) (155.0f - (155.0f * value)), 0, 0, 0));
                        }
                    });
                }
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(150);
                animatorSet.setInterpolator(new DecelerateInterpolator(1.2f));
                AnimatorSet.Builder animatorBuilder = animatorSet.play(overlayAnimator);
                i = 0;
                // Slot counter i advances once per child; a hidden child decrements it first, so
                // the next visible item takes the freed slot.
                for (int j = 0; j < this.itemContainer.getChildCount(); j++) {
                    v = this.itemContainer.getChildAt(j);
                    if (v != this.menuButton) {
                        if ((v.getTag() instanceof Integer) && this.hiddenItemTags.contains(v.getTag())) {
                            v.setVisibility(8);
                            i += -1;
                        } else {
                            v.setVisibility(0);
                            v.setAlpha(0.0f);
                            ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", new float[]{open ? 0.0f : 1.0f, open ? 1.0f : 0.0f});
                            // Open target is -(button height) - (item height × i) - (i+1) ×
                            // spacing: with a 168 px button, 120 px items and 24 px spacing, slot
                            // 0 goes to -192 and slot 1 to -336. Closing moves each item from its
                            // current offset back to 0.
                            ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "translationY", new float[]{open ? 0.0f : v.getTranslationY(), open ? ((-this.menuButton.getMeasuredHeight()) - (v.getMeasuredHeight() * i)) - ((i + 1) * this.itemSpacing) : 0.0f});
                            animatorBuilder.with(alpha);
                            animatorBuilder.with(translationY);
                        }
                    }
                    i++;
                }
                // The flag is cleared in both directions so the next request is accepted; after a
                // close, every child except the button is set gone so hidden items take no
                // touches.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        if (!open) {
                            int i = 0;
                            while (i < itemContainer.getChildCount()) {
                                View v = itemContainer.getChildAt(i);
                                if (v != menuButton) {
                                    v.setVisibility(8);
                                }
                                i++;
                            }
                        }
                    }
                });
                // Set just before start so the guard at the top blocks calls made while the set
                // runs.
                this.animating = true;
                animatorSet.start();
                return;
            }
            // Without animation the end state is applied directly, using the same slot formula as
            // the animated path.
            this.menuButton.setRotation(open ? 135.0f : 0.0f);
            setBackgroundColor(Color.argb((this.overlayEnabled && open) ? 1 : 0, 0, 0, 0));
            i = 0;
            for (int k = 0; k < this.itemContainer.getChildCount(); k++) {
                v = this.itemContainer.getChildAt(k);
                if (v != this.menuButton) {
                    if ((v.getTag() instanceof Integer) && this.hiddenItemTags.contains(v.getTag())) {
                        v.setVisibility(8);
                        i += -1;
                    } else {
                        v.setAlpha(1.0f);
                        // Visible items get full alpha and are shown when opening, set gone when
                        // closing.
                        v.setVisibility(open ? 0 : 8);
                        v.setTranslationY(open ? ((-this.menuButton.getMeasuredHeight()) - (v.getMeasuredHeight() * i)) - ((i + 1) * this.itemSpacing) : 0.0f);
                    }
                }
                i++;
            }
        }
    }

    /**
     * The close request is skipped if an animation is already running, but the button is hidden
     * either way.
     */
    public void closeMenu(boolean animated) {
        setMenuOpen(false);
        this.menuButton.hide(animated);
    }

    public boolean isMenuOpen() {
        return this.menuButton.isOpen();
    }

    /**
     * The item layer is added after the inflated children and gets the spacer first. The button is
     * looked up by fab_action_button from the inflated layout, and the other methods use it
     * without a null check.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.itemContainer = new FrameLayout(getContext());
        this.itemContainer.setLayoutParams(new LayoutParams(-1, -1));
        addView(this.itemContainer);
        addSpacerView();
        this.menuButton = (PPFloatingActionButton) findViewById(R.id.fab_action_button);
        this.menuButton.setOnClickListener(v -> onMenuButtonClicked(v));
        this.menuButton.setImageResource(R.drawable.ic_fab_action_menu);
        this.itemSpacing = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.fab_spacing_small);
    }

    /**
     * Only records the id; the change shows on the next applyMenuState call that actually switches
     * state.
     */
    public void setItemHidden(boolean hidden, int itemId) {
        if (hidden) {
            this.hiddenItemTags.add(Integer.valueOf(itemId));
        } else {
            this.hiddenItemTags.remove(Integer.valueOf(itemId));
        }
    }

    public void setMenuButtonVisible(boolean visible) {
        this.menuButton.setButtonVisible(visible);
    }

    public void hideMenuButton(boolean animate) {
        this.menuButton.hide(animate);
    }

    public void setMenuButtonColor(int color) {
        this.menuButton.setColors(color, color);
    }

    public void setOnMenuItemClickedListener(OnMenuItemClickedListener listener) {
        this.itemListener = listener;
    }

    public void setOverLayEnabled(boolean overLayEnabled) {
        this.overlayEnabled = overLayEnabled;
    }
}
