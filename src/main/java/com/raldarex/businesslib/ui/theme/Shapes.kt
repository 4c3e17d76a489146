/*
 * Four top-level Shape values, read once when the file's class first loads.
 */
package com.raldarex.businesslib.ui.theme

import androidx.compose.ui.graphics.Shape

// The theme's shapes under the names the screens use, from FoxTypography's rounded corners.
val ButtonShape: Shape = FoxTypography.spacingLarge
val CardShape: Shape = FoxTypography.spacingSmall
/**
 * CardShape and cardShape would both get a getCardShape getter on the JVM; this renames the
 * second.
 */
@get:JvmName("cardShapeValue")
val cardShape: Shape = FoxTypography.spacingSmall
val DefaultInputShape: Shape = FoxTypography.spacingTiny
