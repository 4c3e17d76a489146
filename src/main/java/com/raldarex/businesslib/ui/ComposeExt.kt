/*
 * Adds click modifiers that pass each tap through a handler from UiHandler.holder before running
 * the caller's action, plus a thin wrapper over Compose's stringResource. Both clickableSingle
 * overloads build their modifier inside composed, so each element keeps its own remembered handler
 * across recompositions. The first overload takes the caller's interaction source and indication,
 * while the second supplies its own source and no indication.
 */
package com.raldarex.businesslib.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

fun Modifier.clickableSingle(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // These inspector entries only describe the arguments to layout tooling and do not change
        // click behaviour.
        name = "clickableNoTouch"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
        properties["interactionSource"] = interactionSource
        properties["indication"] = indication
    }
) {
    // remember keeps one handler per composed element, so any state it holds survives
    // recomposition instead of being recreated each time.
    val multipleEventsCutter = remember { UiHandler.holder.createMultipleEventsCutter() }
    // The caller's onClick runs only inside handle, so the handler decides whether a given tap
    // reaches it.
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { multipleEventsCutter.handle { onClick() } }
    )
}

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickableNoTouch"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    val multipleEventsCutter = remember { UiHandler.holder.createMultipleEventsCutter() }
    // Taps on elements using this overload draw no indication.
    clickable(
        interactionSource = MutableInteractionSource(),
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { multipleEventsCutter.handle { onClick() } }
    )
}

/**
 * Each call returns a new DebouncingClickHandler typed as UiHandler; the Holder receiver only
 * scopes where the function can be called.
 */
internal fun UiHandler.Holder.createMultipleEventsCutter(): UiHandler = DebouncingClickHandler()

@Composable
internal fun stringResource(
    @StringRes id: Int
): String {
    // The fully qualified name is needed because an unqualified call here would resolve to this
    // same function and recurse.
    return androidx.compose.ui.res.stringResource(id)
}
