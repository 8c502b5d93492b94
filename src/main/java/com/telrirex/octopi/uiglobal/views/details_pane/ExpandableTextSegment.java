package com.telrirex.octopi.uiglobal.views.details_pane;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrirex.octopi.R;

/**
 * A TextSegment whose row is a header (id header) over a content view; a tap on the header folds
 * the content away or opens it again, animating its height. It starts open, its content an
 * EditText until another is set.
 */
public class ExpandableTextSegment extends TextSegment {
    // Set while TextSegment's constructor inflates the content, so these fields have no
    // initializers, which would run afterwards and clear them.
    private LinearLayout header;
    private FrameLayout contentContainer;
    private View expandableContentView;
    private boolean expanded;

    public ExpandableTextSegment(Context context) {
        super(context);
    }

    public ExpandableTextSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateContent() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(getContext());
        header.setId(R.id.header);
        header.setOrientation(LinearLayout.VERTICAL);
        header.addView(super.inflateContent());
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(getContext());
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The expandable text itself, until a caller sets other content
        expandableContentView = new EditText(getContext());
        contentContainer.addView(expandableContentView);
        expanded = true;
        return root;
    }

    @Override
    protected void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.readAttributes(attrs, defStyleAttr, defStyleRes);
        initialize(attrs, defStyleAttr, defStyleRes);
    }

    /** Runs once the content is in place; subclasses add their own views to the header here. */
    protected void initialize(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        header.setOnClickListener(v -> toggle());
    }

    public void setExpandableContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        expandableContentView = view;
    }

    public void setExpandableContentView(int layoutResId) {
        setExpandableContentView(LayoutInflater.from(getContext()).inflate(layoutResId, contentContainer, false));
    }

    public View getExpandableContentView() {
        return expandableContentView;
    }

    public FrameLayout getExpandableContentContainer() {
        return contentContainer;
    }

    private void toggle() {
        final boolean expand = !expanded;
        expanded = expand;
        if (!expand) {
            animateContent(false);
            return;
        }
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                animateContent(true);
                return true;
            }
        });
    }

    private void animateContent(boolean expand) {
        AnimatorSet animator = createToggleAnimation(expand, (ViewGroup) getParent(), this, contentContainer);
        if (animator == null) {
            contentContainer.setVisibility(expand ? View.VISIBLE : View.GONE);
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentContainer.setVisibility(expand ? View.VISIBLE : View.GONE);
            }
        });
        animator.start();
    }

    /**
     * An animation of the content's height from nothing to its laid-out height (expanding) or
     * back; null when there is nothing to animate (no parent, or content not laid out). The
     * content's height goes back to wrap_content at the end; its visibility is the caller's.
     */
    public static AnimatorSet createToggleAnimation(boolean expanded, ViewGroup parent, View view, View content) {
        int height = content.getHeight();
        if (parent == null || view == null || height == 0) {
            return null;
        }
        ValueAnimator heightAnimator = expanded ? ValueAnimator.ofInt(0, height) : ValueAnimator.ofInt(height, 0);
        heightAnimator.addUpdateListener(animation -> {
            content.getLayoutParams().height = (int) animation.getAnimatedValue();
            content.requestLayout();
        });
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                content.requestLayout();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(heightAnimator);
        set.setDuration(200);
        return set;
    }
}
