/*
 * Keeps the action bar visible while an animation runs, then applies the given visibility when it
 * ends, so a hiding animation stays on screen until it finishes.
 */
package com.telrirex.octopi.ui.board

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibilityAnimatorListener internal constructor(private val fragment: BoardViewFragment, private val visibility: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.actionBar.visibility = visibility
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.binding.actionBar.visibility = View.VISIBLE
    }
}
