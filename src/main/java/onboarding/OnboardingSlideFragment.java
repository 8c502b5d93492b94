/*
 * Base for one onboarding slide: it inflates a shared frame with a title and subtitle, inserts the
 * subclass layout into it, and lets the host pager select or deselect it. Selection is delayed
 * through a Handler and checked again against the host's SlideCallback. A slide therefore runs
 * onSlideSelected only if it is still the committed page when the delay ends, and deselection
 * first cancels any pending selection. The first slide of a fresh instance selects itself shortly
 * after its first draw.
 */
package onboarding;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrirex.octopi.R;

public abstract class OnboardingSlideFragment extends Fragment {
    /**
     * Implemented by the host. A slide is current only when getCurrentPage equals its number and
     * getPendingPage is -1.
     */
    public interface SlideCallback {
        int getCurrentPage();
        int getPendingPage();
    }

    /**
     * Bound to the looper of the creating thread. It carries only the delayed select tasks, which
     * deselectSlide clears.
     */
    private final Handler handler = new Handler();

    private TextView titleView;
    private TextView subtitleView;

    /**
     * True only for slide 0 created without saved state. It is cleared once the first-draw hook is
     * installed, so the hook is added at most once per instance.
     */
    private boolean animateOnFirstDraw;

    private int slideNumber;
    static final protected String ARG_SLIDE_NUMBER = "slideNumber";

    public int getSlideNumber() {
        return slideNumber;
    }

    protected boolean isCurrentSlide() {
        if (getTargetFragment() == null)
            return false;

        // The cast relies on the target set by the subclass factories, which reject targets that
        // do not implement SlideCallback.
        final SlideCallback callback = (SlideCallback) getTargetFragment();
        return (callback.getCurrentPage() == slideNumber && callback.getPendingPage() == -1);
    }

    protected abstract int getLayoutResource(int slideNumber);
    protected abstract void bindSlide(View view, int slideNumber);
    protected void onSlideSelected(View view, int slideNumber) {}
    protected void onSlideDeselected(View view, int slideNumber) {}

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    final public void selectSlide() {
        if (!isAdded())
            return;

        final Runnable selectRunnable = new Runnable() {
            @Override
            public void run() {
                final View view = getView();
                // Checks again after the delay: a slide that was detached, lost its view or
                // stopped being current in the meantime does nothing.
                if (!isAdded() || view == null || !isCurrentSlide())
                    return;

                onSlideSelected(view, slideNumber);
            }
        };

        // Selection fires 200 ms later, and only through the checks in the runnable.
        handler.postDelayed(selectRunnable, 200);
    }

    final public void deselectSlide() {
        // Drops every queued select task on this handler, so a slide swiped away within 200 ms
        // never runs onSlideSelected.
        handler.removeCallbacksAndMessages(null);

        final View view = getView();
        if (!isAdded() || view == null)
            return;

        onSlideDeselected(view, slideNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Arguments are expected from a subclass newInstance; without them this line throws.
        slideNumber = args.getInt(ARG_SLIDE_NUMBER);
        animateOnFirstDraw = savedInstanceState == null && slideNumber == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_slide, container, false);
        final ViewGroup slideContainer = root.findViewById(R.id.slide_container);
        // Title and subtitle views are found before bindSlide runs, so subclasses can call
        // setTitle and setSubtitle from it.
        titleView = root.findViewById(R.id.title);
        subtitleView = root.findViewById(R.id.subtitle);

        // Inflated against root for layout parameters but not attached; it is bound first and then
        // added to the slide container.
        View slideView = LayoutInflater.from(getContext()).inflate(getLayoutResource(slideNumber), root, false);
        bindSlide(slideView, slideNumber);
        slideContainer.addView(slideView);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!animateOnFirstDraw) {
            return;
        }

        animateOnFirstDraw = false;

        // Select the first slide shortly after it is first drawn
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the hook fires for one draw only; returning true lets that
                // draw go ahead.
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                final Runnable selectRunnable = new Runnable() {
                    @Override
                    public void run() {
                        selectSlide();
                    }
                };

                // Posted on the view, not the handler, so deselectSlide cannot cancel it.
                // selectSlide then adds its own 200 ms, so the first slide is selected about 450
                // ms after its first draw, and only if it is still current.
                view.postDelayed(selectRunnable, 250);
                return true;
            }
        });

    }

    protected void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    protected void setTitle(String title) {
        titleView.setText(title);
    }
}
