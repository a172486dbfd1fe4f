/*
 * Gives empty bodies for all four Animator.AnimatorListener callbacks, so a subclass overrides
 * only the animation events it handles.
 */
package com.elnonor.commonui

import android.animation.Animator

open class AnimationListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
