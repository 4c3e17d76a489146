/*
 * Two objects bridge FoxTheme and FoxPalette: one forwards the theme's colours during composition,
 * the other turns palette values into Compose Color constants once.
 */
package com.raldarex.businesslib.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * FoxTheme.java is the compiled form of a Kotlin object whose `colors` Kotlin can't read as a property; the
 * screens import this under the name FoxTheme and read `FoxTheme.colors` through FoxTheme.java.
 */
object FoxThemeColors {
    val colors: WeColors
        @Composable get() = FoxTheme.instance.getColors(currentComposer, 0)

    /** The same colours, for the callers that ask in call form. */
    @Composable
    fun colors(): WeColors = colors
}

/** FoxPalette.java's colours as Compose colours, under the capitalised names Theme.kt uses. */
object FoxPaletteColors {
    /**
     * toULong keeps the palette value's bits, and Color's ULong constructor takes them as the
     * packed colour as is.
     */
    val Grey = Color(FoxPalette.grey.toULong())
    val Black = Color(FoxPalette.black.toULong())
    val Green = Color(FoxPalette.green.toULong())
    val Blue = Color(FoxPalette.blue.toULong())
    val Slate = Color(FoxPalette.slate.toULong())
    val Silver = Color(FoxPalette.silver.toULong())
    val Yellow = Color(FoxPalette.yellow.toULong())
    val Peach = Color(FoxPalette.peach.toULong())
    val Lavender = Color(FoxPalette.lavender.toULong())
    val White = Color(FoxPalette.white.toULong())
}
