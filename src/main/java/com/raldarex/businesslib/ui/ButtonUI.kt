/*
 * Two composable buttons that draw one line of centered text on a shaped, clickable box, one
 * filled with a horizontal gradient and one with a solid color. Both clip and paint with the same
 * FoxTypography.spacingLarge shape, so the ripple stays inside the visible outline; callers set
 * size and placement through modifier.
 */
package com.raldarex.businesslib.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.FoxTypography

@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = FoxTheme.colors.buttonText,
    background: List<Color> = listOf(Color(0xFF0C77E4), Color(0xFF045FFC)),
    onClick: () -> Unit,

    ) {
    // Colors are spread in list order, with the first color at the left edge.
    val cl = Brush.horizontalGradient(background)

    Box(
        modifier = modifier
            .clip(FoxTypography.spacingLarge)
            .background(cl, shape = FoxTypography.spacingLarge)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = rememberRipple()
            ) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Long labels are clipped to one line rather than making the button taller.
        Text(text, color = textColor, textAlign = TextAlign.Center, maxLines = 1)
    }
}

@Composable
fun SolidButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    background: Color,
    onClick: () -> Unit,
) {
    // Same layout as GradientButton, but the click goes through clickableSingle instead of
    // clickable.
    Box(
        modifier = modifier
            .clip(FoxTypography.spacingLarge)
            .background(shape = FoxTypography.spacingLarge, color = background)
            .clickableSingle(MutableInteractionSource(), rememberRipple()) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = textColor, textAlign = TextAlign.Center, maxLines = 1)
    }
}
