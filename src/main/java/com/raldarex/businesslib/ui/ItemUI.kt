/*
 * Draws a full-width clickable row made of an optional start icon, a text label that takes the
 * leftover width, an optional caller-supplied value slot and an optional end icon. Sizes arrive as
 * plain Ints and are turned into dp or sp where they are used. Icons are drawable resource ids
 * loaded with painterResource. A private sample composable shows an email row.
 */
package com.raldarex.businesslib.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.raldarex.businesslib.DrawableIds
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.FoxTypography
import com.raldarex.businesslib.ui.theme.primary

@Composable
fun ListItem(
    text: String,
    fontSize: Int = 12,
    fontColor: Color = FoxTheme.colors.primary,
    fontFamily: FontFamily = FontFamily.Default,
    @DrawableRes startIconId: Int? = null,
    startIconSize: Int = 18,
    @DrawableRes endIconId: Int? = null,
    endIconSize: Int = 14,
    height: Int = 46,
    background: Color? = null,
    value: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Modifier order matters: clip comes before background and the click handler, so both the fill
    // and the ripple stay inside the clipped shape; the row defaults to 46 dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(FoxTypography.getSpacingTiny())
            .height(height.dp)
            .let {
                // Background is skipped when null, leaving the row transparent.
                if (background != null) it.background(background)
                else it
            }
            .clickableSingle(MutableInteractionSource(), rememberRipple()) {
                // A null onClick still leaves the row clickable, but the tap does nothing.
                onClick?.invoke()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        startIconId?.let {
            Image(
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .size(startIconSize.dp),
                painter = painterResource(startIconId),
                contentDescription = null
            )
        }
        // Text start padding is 20 dp without a start icon and 0 with one, since the icon already
        // carries 18 dp on each side; weight(1f) pushes the value slot and end icon to the right
        // edge.
        Text(
            modifier = Modifier
                .padding(
                    start = if (startIconId != null) 0.dp else 20.dp,
                    end = 4.dp
                )
                .weight(1f),
            text = text,
            fontSize = fontSize.sp,
            color = fontColor,
            fontFamily = fontFamily,
        )
        value?.invoke()
        endIconId?.let {
            Image(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(endIconSize.dp),
                painter = painterResource(endIconId),
                contentDescription = null
            )
        }
    }
}

@Composable
private fun PreviewItem() {
    ListItem(
        text = "Email",
        startIconId = DrawableIds.ic_login_email_phone,
        endIconId = DrawableIds.ic_password_show,
        value = {

        }
    )
}
