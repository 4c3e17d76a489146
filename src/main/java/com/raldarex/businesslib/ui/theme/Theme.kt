/*
 * Chooses one of two fixed colour sets by the dark flag and provides it through localWeColors. It
 * also replaces the density so that the shorter screen side spans 360 units, keeps the user's font
 * scale, and then wraps the content in MaterialTheme with the shared typography.
 */
package com.raldarex.businesslib.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.raldarex.businesslib.ui.theme.FoxPaletteColors as FoxPalette
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlin.math.min

private val LightColors = WeColors(
    primary = FoxPalette.Yellow ,
    secondary = FoxPalette.Peach ,
    tertiary = FoxPalette.Grey ,
    surface = FoxPalette.Silver ,
    background = FoxPalette.White ,
    onPrimary = FoxPalette.Green ,
    onSurface = FoxPalette.Slate ,
    error = FoxPalette.White ,
    onBackground = FoxPalette.Lavender ,
    outline = FoxPalette.White ,
    onError = FoxPalette.Blue
)
private val DarkColors = WeColors(
    primary = FoxPalette.Yellow ,
    secondary = FoxPalette.Black ,
    tertiary = FoxPalette.Grey ,
    surface = FoxPalette.Silver ,
    background = FoxPalette.White ,
    onPrimary = FoxPalette.White ,
    onSurface = FoxPalette.White ,
    error = FoxPalette.White ,
    onBackground = FoxPalette.Lavender ,
    outline = FoxPalette.White ,
    onError = FoxPalette.Blue
)

/**
 * LightColors is the default, so a composable that reads localWeColors outside FoxComposeTheme
 * still gets the light set.
 */
val localWeColors = compositionLocalOf { LightColors }

@Composable
fun FoxComposeTheme(
    darkTheme : Boolean = false , content : @Composable () -> Unit
) {
    val colors = when {
        darkTheme -> DarkColors
        else -> LightColors
    }
    // The current font scale is carried into the new Density, so the system text size setting
    // still enlarges text on top of the screen-based scaling.
    val model = LocalDensity.current.fontScale
    val metric = LocalContext.current.resources.displayMetrics
    // The shorter screen side is laid out as 360 density-independent units
    val baseDimension = 360f
    // Pixels per unit: a 1080 by 2400 pixel screen gives 1080 / 360 = 3.0, so 360 units fill the
    // short side whatever the panel's real density.
    val baseScaleFactor = min(metric.widthPixels , metric.heightPixels) / baseDimension
    CompositionLocalProvider(
        localWeColors provides colors , LocalDensity provides Density(baseScaleFactor , model)
    ) {
        MaterialTheme(
            typography = FoxTypography.getTypography() , content = content
        )
    }
}
