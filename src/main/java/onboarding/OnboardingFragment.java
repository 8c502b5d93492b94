/*
 * Shows a pager of onboarding slides whose kind and count come from an OnboardingType passed in
 * the arguments, and drives each slide's select and deselect animations. The adapter holds weak
 * references to the slide fragments it instantiates. The page-change listener forwards scroll
 * offsets to the two visible slides and records a newly selected page as pending. Only when
 * scrolling goes idle does it select the matching cached slide, deselect the others and commit the
 * pending page as current. Slides read currentPage and pendingPage back through SlideCallback, and
 * opening the view marks onboarding as shown for that type.
 */
package onboarding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsEvent;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.SlidingTabLayout;

import java.lang.ref.WeakReference;

public class OnboardingFragment extends Fragment implements OnboardingSlideFragment.SlideCallback {
    /**
     * Each type fixes how many pages the adapter reports, and getItem chooses the slide fragment
     * class from it.
     */
    public enum OnboardingType {
        OVERVIEW(3),
        SIGNUP(4);

        private final int slideCount;

        OnboardingType(int slideCount) {
            this.slideCount = slideCount;
        }

        public int getSlideCount() {
            return slideCount;
        }
    }

    /**
     * Page whose slide was last committed as selected. It starts at 0, the page the pager opens
     * on.
     */
    private int currentPage;
    /**
     * Page the pager has moved to but not yet committed; -1 means none. A slide counts itself as
     * current only while this is -1.
     */
    private int pendingPage = -1;
    private OnboardingType type;

    private class SlidesPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Instantiated slides keyed by position, held weakly so the map never keeps a fragment
         * alive. destroyItem removes the entry for its position.
         */
        private final SparseArray<WeakReference<OnboardingSlideFragment>> fragmentRefs = new SparseArray<>();

        SlidesPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // type must be set before the adapter is attached; onViewCreated reads it first.
            return type.getSlideCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            OnboardingSlideFragment fragment = (OnboardingSlideFragment) super.instantiateItem(container, position);
            // Recording here, after the base class, captures whichever fragment it returns for the
            // position, not only ones built by getItem.
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            switch(type) {
                case OVERVIEW:
                    return OverviewSlideFragment.newInstance(OnboardingFragment.this, position);
                case SIGNUP:
                    return SignupSlideFragment.newInstance(OnboardingFragment.this, position);
            }
            // Reached only for a type without a case above; both current types return earlier.
            return null;
        }

        OnboardingSlideFragment getCachedSlide(int position) {
            final WeakReference<OnboardingSlideFragment> ref = fragmentRefs.get(position);
            // Gives null when the position was never instantiated, has been destroyed, or its
            // fragment has been garbage collected.
            return ref != null && ref.get() != null ? ref.get() : null;
        }
    }

    public static OnboardingFragment newInstance(OnboardingType type) {
        OnboardingFragment fragment = new OnboardingFragment();
        final Bundle args = new Bundle();
        // Stored under onboardingType and read back in onViewCreated.
        args.putSerializable("onboardingType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getPendingPage() {
        return pendingPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws when the fragment was created without arguments, as happens if
        // newInstance is bypassed.
        type = (OnboardingType) requireArguments().getSerializable("onboardingType");

        final SlidesPagerAdapter adapter = new SlidesPagerAdapter(getParentFragmentManager());
        final ViewPager pager = view.findViewById(R.id.view_pager);
        pager.setAdapter(adapter);

        final SlidingTabLayout slidingTabLayout = view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setSelectedIndicatorColors(PPApplication.getAppColor(R.color.brand_blue));
        slidingTabLayout.setDividerVisible(false);
        slidingTabLayout.setBottomBorderVisible(false);
        slidingTabLayout.setTabViewResources(R.layout.item_tab, -1);

        // The tab indicator is built as a bitmap. The dot drawable is sized to a touchTargetSize
        // square, tinted brand blue with SRC_ATOP so only its drawn pixels take the colour, then
        // painted once onto an ARGB canvas.
        final int touchTargetSize = getResources().getDimensionPixelSize(R.dimen.d15_5);
        final Drawable dotDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.dot_s);
        dotDrawable.setBounds(0, 0, touchTargetSize, touchTargetSize);
        dotDrawable.setColorFilter(new PorterDuffColorFilter(PPApplication.getAppColor(R.color.brand_blue), PorterDuff.Mode.SRC_ATOP));
        Bitmap indicator = Bitmap.createBitmap(touchTargetSize, touchTargetSize, Bitmap.Config.ARGB_8888);
        dotDrawable.draw(new Canvas(indicator));

        slidingTabLayout.setCustomIndicator(indicator);
        slidingTabLayout.setViewPager(pager);
        // Page 0 matches currentPage's initial value, so nothing is pending at start.
        pager.setCurrentItem(0, false);
        slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe the page at position and the page to its right are both visible,
                // so each gets the event if it is still cached.
                OnboardingSlideFragment fragment = adapter.getCachedSlide(position);
                if (fragment != null) {
                    fragment.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                fragment = adapter.getCachedSlide(position + 1);
                if (fragment != null) {
                    // The right-hand slide gets the offset shifted by -1. At position 0 and offset
                    // 0.3, slide 0 sees 0.3 and slide 1 sees -0.7, so each slide sees 0 when fully
                    // in view.
                    fragment.onPageScrolled(position + 1, -1f + positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Logs the swipe with the type, the previously committed page and the new target.
                AnalyticsEvent.ONBOARDING_SWIPED_TO_SLIDE
                        .withTypeText(type.name())
                .withInfo(String.valueOf(currentPage))
                .withTargetText(String.valueOf(position))
                .track();
                // This only records the target; selecting and deselecting wait until scrolling
                // reaches the idle state.
                pendingPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is the idle scroll state
                if (state == 0 && pendingPage != -1 && currentPage != pendingPage) {
                    // Walks every page index but only touches slides still cached, so pages not
                    // currently held get no callback.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        OnboardingSlideFragment fragment = adapter.getCachedSlide(i);

                        if(fragment == null)
                            continue;

                        if (fragment.getSlideNumber() == pendingPage) {
                            // This call comes before currentPage is committed below. It only posts
                            // a delayed task, and by the time that task runs currentPage equals
                            // this slide and pendingPage is -1, as isCurrentSlide requires.
                            fragment.selectSlide();
                        } else {
                            fragment.deselectSlide();
                        }
                    }


                    currentPage = pendingPage;
                    // Clearing the pending page means a later idle state with no new selection
                    // does nothing.
                    pendingPage = -1;
                }
            }
        });

        // Records onboarding help as shown under this type's name each time the view is created.
        AppPreferences.Companion.requireInstance().setHasShownOnboardingHelp(true, type.name());
    }

}
