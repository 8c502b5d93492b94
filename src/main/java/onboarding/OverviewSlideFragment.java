/*
 * Overview onboarding slides. On slide 0, a floating action button menu opens when the slide is
 * selected and closes when it is deselected. Slide 1 fills in sample action labels and sample rows
 * with titles and coloured indicator dots. Layout choice and binding accept only slide numbers 0
 * and 1 and throw for any other.
 */
package onboarding;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.PPFloatingActionButtonMenu;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public class OverviewSlideFragment extends OnboardingSlideFragment{
    public static Fragment newInstance(Fragment target, int slideNumber) {
        Fragment fragment = new OverviewSlideFragment();
        // Only a target implementing SlideCallback is accepted, since isCurrentSlide casts the
        // target to it. Any other target throws ClassCastException instead of returning a
        // fragment.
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
        switch(slideNumber) {
            case 0:
                return R.layout.slide_onboarding_overview_1;
            case 1:
                return R.layout.slide_onboarding_overview_2;
        }
        // Any slide number other than 0 or 1 fails here when the view is created.
        throw new RuntimeException("Invalid slide number");
    }

    @Override
    protected void bindSlide(View view, int slideNumber) {
        TextView heading = view.findViewById(R.id.heading);
        TextView messageView = view.findViewById(R.id.message);
        switch(slideNumber) {
            case 0:
                final PPFloatingActionButtonMenu fab = view.findViewById(R.id.fab);
                fab.setOverLayEnabled(false);
                // Three entries with ids 0, 1 and 2, all using the same icon; onSlideSelected and
                // onSlideDeselected open and close this menu.
                fab.addMenuItem(R.string.nav_add_members, R.drawable.ic_task, 0);
                fab.addMenuItem(R.string.invite_and_add_customers, R.drawable.ic_task, 1);
                fab.addMenuItem(R.string.add_cards, R.drawable.ic_task, 2);

                heading.setText(getResources().getString(R.string.generic_heading));
                messageView.setText(getResources().getString(R.string.onboarding_message_generic));

                // Writes to the shared frame's title view, which onCreateView found before calling
                // bindSlide.
                setTitle("First");

                break;
            case 1:
                // Each of the three action rows has its own label child, set to the same strings
                // as slide 0's menu entries.
                View addMembers =  view.findViewById(R.id.add_to_team);
                ((TextView) addMembers.findViewById(R.id.label)).setText(PPApplication.getApp().getString(R.string.nav_add_members));

                View addCustomers =  view.findViewById(R.id.add_to_project);
                ((TextView) addCustomers.findViewById(R.id.label)).setText(PPApplication.getApp().getString(R.string.invite_and_add_customers));

                View addSection =  view.findViewById(R.id.add_team);
                ((TextView) addSection.findViewById(R.id.label)).setText(PPApplication.getApp().getString(R.string.add_cards));

                // The three sample rows share the child id titleTextView. The first row shows its
                // status indicator; the other two show an importance dot instead.
                View tutorial1 =  view.findViewById(R.id.text_slide);
                ((TextView) tutorial1.findViewById(R.id.titleTextView)).setText(PPApplication.getApp().getString(R.string.layout_title));
                tutorial1.findViewById(R.id.status_indicator).setVisibility(View.VISIBLE);

                View tutorial2 =  view.findViewById(R.id.picture_slide);
                ((TextView) tutorial2.findViewById(R.id.titleTextView)).setText(PPApplication.getApp().getString(R.string.layout_picture));
                View p2 = tutorial2.findViewById(R.id.importance_indicator_dot);
                p2.setVisibility(View.VISIBLE);
                ((GradientDrawable) p2.getBackground()).setColor(PPApplication.getAppColor(R.color.priority_color_medium));

                View tutorial3 =  view.findViewById(R.id.newsfeed_slide);
                ((TextView) tutorial3.findViewById(R.id.titleTextView)).setText(PPApplication.getApp().getString(R.string.layout_newsfeed));
                View p3 = tutorial3.findViewById(R.id.importance_indicator_dot);
                p3.setVisibility(View.VISIBLE);
                ((GradientDrawable) p3.getBackground()).setColor(PPApplication.getAppColor(R.color.brand_blue));

                heading.setText(getResources().getString(R.string.customize_header));
                messageView.setText(getResources().getString(R.string.onboarding_message_customize));

                setTitle("Second");
                break;
            default:
                throw new RuntimeException("Invalid slide number");
        }
    }

    @Override
    public void onSlideDeselected(View view, int slideNumber) {
        switch(slideNumber) {
            case 0:
                final PPFloatingActionButtonMenu fab = view.findViewById(R.id.fab);
                // Closing the menu on deselect means returning to slide 0 opens it again through
                // onSlideSelected.
                fab.setMenuOpen(false);
                break;
            case 1:
                final ListSwipeItem swipeableView = view.findViewById(R.id.picture_slide);
                break;
        }
    }

    @Override
    public void onSlideSelected(View view, int slideNumber) {
        switch(slideNumber) {
            case 0:
                final PPFloatingActionButtonMenu fab = view.findViewById(R.id.fab);
                // Runs only after the 200 ms select delay and only while this slide is still the
                // committed page.
                fab.setMenuOpen(true);
                break;
            case 1:
                final ListSwipeItem swipeableView = view.findViewById(R.id.picture_slide);
                break;
        }
    }


}
