/*
 * Writes the negation of the visibility captured at construction into the shared state, not of the
 * state's current value, so repeated calls write the same result.
 */
package com.raldarex.businesslib.ui

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val isVisible: Boolean,
    private val passwordVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        updatePasswordVisible(
            passwordVisibleState = passwordVisibleState,
            isVisible = !isVisible,
        )
    }
}

internal fun updatePasswordVisible(passwordVisibleState: MutableState<Boolean>, isVisible: Boolean) {
    passwordVisibleState.value = isVisible
}
