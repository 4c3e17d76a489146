/*
 * Empties the bound text state, then reports the empty string to the change callback.
 */
package com.raldarex.businesslib.ui

import androidx.compose.runtime.MutableState

internal class ClearTextAction(
    private val text: MutableState<String>,
    private val onValueChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        text.value = ""
        onValueChange.invoke("")
    }
}
