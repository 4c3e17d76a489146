/*
 * Draws a shared bottom action bar of one or two equal-width text cells, plus a composable that
 * draws nothing. BottomBar checks the left label first. When it has text, a tappable left cell and
 * a thin vertical divider come before the right cell; otherwise the right cell alone takes the
 * full width.
 */
package com.raldarex.businesslib.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raldarex.businesslib.ui.theme.FoxThemeColors as AppTheme

/**
 * A null or empty left hides the left cell and its divider. The right label and onEndClick are
 * required because the right cell is always drawn.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    left: String?,
    right: String,
    onLeftClick: (() -> Unit)? = null,
    onEndClick: () -> Unit
) {
    // The row is fixed at 50dp tall and spans its parent. Children are centred vertically so the
    // 20dp divider sits at mid-height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.bg)
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both cells use weight(1f), so with the left cell present each gets half of the width
        // left after the 0.5dp divider; on a 360dp-wide row each cell is 179.75dp.
        if (!left.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable {
                        // The safe call makes a tap a no-op when no left handler was passed,
                        // though the cell itself is still clickable.
                        onLeftClick?.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = left,
                    color = AppTheme.colors.textTitle,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )
            }
            Divider(
                modifier = Modifier
                    .height(20.dp)
                    .width(0.5.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors.textTitle
            )
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clickable {
                    onEndClick()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = right,
                color = AppTheme.colors.textTitle,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Emits no UI, so it can fill a composable slot with nothing.
 */
@Composable
fun EmptyScreen() {

}
