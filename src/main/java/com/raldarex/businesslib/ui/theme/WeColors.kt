/*
 * Holds a theme's eleven role colours in Compose snapshot states and returns them through getter
 * functions. Named screen colours are layered on top; some follow those states and others are
 * fixed palette entries that do not depend on the set passed in. Theme.kt builds a light and a
 * dark instance and provides one through localWeColors. The states are private and the class has
 * no setters, so each instance keeps the colours it was constructed with.
 */
package com.raldarex.businesslib.ui.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

class WeColors(
    primary : Color,
    secondary : Color,
    tertiary : Color,
    surface : Color,
    background : Color,
    onPrimary : Color,
    onSurface : Color,
    error : Color,
    onBackground : Color,
    outline : Color,
    onError : Color
) {

    /**
     * With structuralEqualityPolicy, writing an equal Color would not count as a change. Reading
     * .value during composition subscribes the reader to that state.
     */
    private val primary : MutableState<Color> = mutableStateOf(primary , structuralEqualityPolicy())
    private val secondary : MutableState<Color> = mutableStateOf(secondary , structuralEqualityPolicy())
    private val tertiary : MutableState<Color> = mutableStateOf(tertiary , structuralEqualityPolicy())
    private val surface : MutableState<Color> = mutableStateOf(surface , structuralEqualityPolicy())
    private val background : MutableState<Color> = mutableStateOf(background , structuralEqualityPolicy())
    private val onPrimary : MutableState<Color> = mutableStateOf(onPrimary , structuralEqualityPolicy())
    private val onSurface : MutableState<Color> = mutableStateOf(onSurface , structuralEqualityPolicy())
    private val error : MutableState<Color> = mutableStateOf(error , structuralEqualityPolicy())
    private val onBackground : MutableState<Color> = mutableStateOf(onBackground , structuralEqualityPolicy())
    private val outline : MutableState<Color> = mutableStateOf(outline , structuralEqualityPolicy())
    private val onError : MutableState<Color> = mutableStateOf(onError , structuralEqualityPolicy())


    fun getTertiary() : Color = tertiary.value

    fun getSecondary() : Color = secondary.value

    fun getOnError() : Color = onError.value

    fun getSurface() : Color = surface.value

    fun getOutline() : Color = outline.value

    fun getPrimary() : Color = primary.value

    fun getOnBackground() : Color = onBackground.value

    fun getOnPrimary() : Color = onPrimary.value

    fun getOnSurface() : Color = onSurface.value

    fun getBackground() : Color = background.value

    fun getError() : Color = error.value

    // the colours the screens read by their role
    val black : Color get() = FoxPaletteColors.Black
    /**
     * Every getter here recomputes on each read. Only the ones that call getBackground,
     * getOnSurface or getPrimary differ between the light and dark sets; text, for example, is
     * Black in both.
     */
    val topTitleBackgroundColor : Color get() = getBackground()
    val mainBackgroundColor : Color get() = FoxPaletteColors.Grey
    val contentColor : Color get() = getOnSurface()
    val title : Color get() = FoxPaletteColors.Green
    val bg : Color get() = getBackground()
    val textTitle : Color get() = FoxPaletteColors.Black
    val text : Color get() = FoxPaletteColors.Black
    val buttonText : Color get() = FoxPaletteColors.White
    val colorPrimaryText : Color get() = FoxPaletteColors.Black
    val colorSecondaryText : Color get() = FoxPaletteColors.Slate
    val colorCardBackground : Color get() = FoxPaletteColors.White
    val colorAccent : Color get() = getPrimary()
    val textSecondary : Color get() = FoxPaletteColors.Slate
    fun textPrimary() : Color = FoxPaletteColors.Black
    /**
     * This function and the textSecondary property can share a name because Kotlin keeps functions
     * and properties apart; the function just returns the property.
     */
    fun textSecondary() : Color = textSecondary
    fun inputBackground() : Color = FoxPaletteColors.Silver
    fun passwordBackground() : Color = FoxPaletteColors.Silver
    fun divider() : Color = FoxPaletteColors.Lavender
    // the settings tab's screens
    val white : Color get() = FoxPaletteColors.White
    val titleBackground : Color get() = getBackground()
    val cardBackground : Color get() = FoxPaletteColors.White
    val buttonBackground : Color get() = FoxPaletteColors.Silver
    val dark_grey : Color get() = FoxPaletteColors.Slate
    val textMiniGray : Color get() = FoxPaletteColors.Slate
    val cellSeparatorLine : Color get() = FoxPaletteColors.Grey
    val line : Color get() = FoxPaletteColors.Grey
    /**
     * Unlike its neighbours, red comes from Compose's built-in Color.Red rather than
     * FoxPaletteColors.
     */
    val red : Color get() = Color.Red
    val orange : Color get() = FoxPaletteColors.Yellow
    val btnLightGreen : Color get() = FoxPaletteColors.Peach

}

// the roles whose names the colour states above take: read through their getters
val WeColors.primary : Color get() = getPrimary()
val WeColors.secondary : Color get() = getSecondary()
val WeColors.surface : Color get() = getSurface()
val WeColors.onPrimary : Color get() = getOnPrimary()
/**
 * Only primary, secondary, surface, onPrimary and background get role-named extension properties;
 * the other roles are read through their get functions.
 */
val WeColors.background : Color get() = getBackground()
