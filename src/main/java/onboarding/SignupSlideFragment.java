/*
 * Signup onboarding slides 0 to 3 share one layout with two images. bindSlide sets each slide's
 * title, subtitle and images, and onPageScrolled moves those images as the pager scrolls.
 * bindSlide also keeps the image views as fields so the scroll handler can reach them. Slide 3
 * sets only the first image.
 */
package onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

public class SignupSlideFragment extends OnboardingSlideFragment{
    /**
     * Assigned in bindSlide and used by onPageScrolled.
     */
    private ImageView firstImage;
    private ImageView secondImage;

    public static Fragment newInstance(Fragment target, int slideNumber) {
        Fragment fragment = new SignupSlideFragment();
        if (target instanceof OnboardingSlideFragment.SlideCallback) {
            fragment.setTargetFragment(target, 0);

            final Bundle args = new Bundle();
            args.putInt(ARG_SLIDE_NUMBER, slideNumber);
            fragment.setArguments(args);

            return fragment;
        } else {
            throw new ClassCastException(target.toString() + " must implement Callback");
        }
    }

    @Override
    protected int getLayoutResource(int slideNumber) {
        // One layout for every slide; bindSlide's switch rejects numbers outside 0..3.
        return R.layout.slide_onboarding_signup;
    }

    @Override
    protected void bindSlide(View view, int slideNumber) {
        firstImage = view.findViewById(R.id.image1);
        secondImage = view.findViewById(R.id.image2);
        switch (slideNumber) {
            case 0:
                setTitle(PPApplication.getApp().getString(R.string.onboarding_offline_header));
                setSubtitle(PPApplication.getApp().getString(R.string.onboarding_offline_body));
                firstImage.setImageResource(R.drawable.onboarding_offline_1);
                secondImage.setImageResource(R.drawable.onboarding_offline_2);
                break;
            case 1:
                setTitle(PPApplication.getApp().getString(R.string.onboarding_communication_header));
                setSubtitle(PPApplication.getApp().getString(R.string.onboarding_communication_body));
                firstImage.setImageResource(R.drawable.onboarding_communication_1);
                secondImage.setImageResource(R.drawable.onboarding_communication_2);
                break;
            case 2:
                setTitle(PPApplication.getApp().getString(R.string.onboarding_integrations_header));
                setSubtitle(PPApplication.getApp().getString(R.string.onboarding_integrations_body));
                firstImage.setImageResource(R.drawable.onboarding_integrations_1);
                secondImage.setImageResource(R.drawable.onboarding_integrations_2);
                break;
            case 3:
                setTitle(PPApplication.getApp().getString(R.string.onboarding_planning_header));
                setSubtitle(PPApplication.getApp().getString(R.string.onboarding_planning_body));
                firstImage.setImageResource(R.drawable.onboarding_planning_1);
                // Slide 3 leaves the second image as the layout supplies it, and its first image
                // is the one scaled while scrolling.
                break;
            default:
                throw new RuntimeException("Invalid slide number");
        }
    }

    @Override
    public void onSlideDeselected(View view, int slideNumber) {

    }

    @Override
    public void onSlideSelected(View view, int slideNumber) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The host passes each slide its own index as position, so position 3 means slide 3. Its
        // offset is 0 when in view and negative, down to -1, while it slides in from the right.
        if (position == 3) {
            // Scale is 1 + offset × 0.65. Halfway through a swipe from slide 2, slide 3 gets
            // offset -0.5 and scale 0.675, growing to 1 as it settles.
            firstImage.setScaleX(1f + positionOffset * 0.65f);
            firstImage.setScaleY(1f + positionOffset * 0.65f);
        } else {
            // Other slides shift the second image by 35% of the view width per unit of offset.
            // With a width of 1000 px, offset 0.5 moves it to -175 px and offset -0.5 on an
            // incoming slide moves it to +175 px.
            secondImage.setTranslationX((float) -getView().getMeasuredWidth() * positionOffset * 0.35f);
        }
    }
}
