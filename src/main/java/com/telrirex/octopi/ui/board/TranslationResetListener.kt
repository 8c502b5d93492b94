/*
 * When an animation ends, resets the fragment's swipe-refresh view to zero vertical translation.
 */
package com.telrirex.octopi.ui.board

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TranslationResetListener internal constructor(private val fragment: BoardViewFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.swipeRefresh.translationY = 0f
    }
}
