/*
 * When restore is set, this listener waits for its animation to end and then puts the fragment's
 * adapter back on its view pager and selects the saved tab without a smooth scroll.
 */
package com.telrirex.octopi.ui.cards

import android.view.animation.Animation

class TabRestoreListener(
    private val restore: Boolean,
    private val fragment: BoardFiltersFragment
) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Not used
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (restore) {
            // Posting defers the reattach to the pager's message queue, after this callback
            // returns; the saved index comes from the "selectedTab" argument and falls back to 0.
            fragment.binding.viewPager.post {
                // Reattach the adapter and reselect the saved tab
                fragment.binding.viewPager.adapter = fragment.adapter
                fragment.binding.viewPager.setCurrentItem(
                    fragment.arguments!!.getInt("selectedTab", 0),
                    false
                )
            }
        }
    }

}
