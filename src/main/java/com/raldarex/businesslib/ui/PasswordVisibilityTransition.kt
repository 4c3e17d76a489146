/*
 * Builds a Boolean-keyed content swap where new content slides in from one full width right and
 * old content slides one full width left, each while fading.
 */
package com.raldarex.businesslib.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

internal object PasswordVisibilityTransition : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    /**
     * Fade-in waits 90 ms, the whole fade-out time, so the two fades do not overlap.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform =
        slideInHorizontally(
            initialOffsetX = IntIdentity
        ) + fadeIn(
            animationSpec = tween(durationMillis = 220, delayMillis = 90),
        ) togetherWith slideOutHorizontally(
            targetOffsetX = IntNegation
        ) + fadeOut(
            animationSpec = tween(durationMillis = 90),
        )
}
