/*
 * Builds TextStyle and Typography values for Java callers from full argument lists. In textStyle,
 * the Color and TextUnit arguments can't be null, so each is used only when its mask bit is clear.
 * The nullable arguments fall back to an Unspecified value or TextStyle's null default when null.
 * typography ignores the mask and fills every null style from a freshly made default Typography.
 */
package com.raldarex.businesslib.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit

/**
 * TextStyle's and Typography's default-argument constructors, for Java: Kotlin compiles them as synthetic
 * members javac can't call. Same arguments; a set bit of [mask] marks an argument left at its default.
 */
object TypographyFactory {
    @JvmStatic
    @JvmName("textStyle")
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun textStyle(
        color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
        textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign?,
        textDirection: TextDirection?, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
        lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak?, hyphens: Hyphens?, textMotion: TextMotion?,
        mask: Int, marker: Any?,
    ): TextStyle {
        // A bit number is the argument's position counting from 0: color is 0, fontSize 1,
        // letterSpacing 7, background 11, lineHeight 17.
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return TextStyle(
            color = if (given(0)) color else Color.Unspecified,
            fontSize = if (given(1)) fontSize else TextUnit.Unspecified,
            fontWeight = fontWeight, fontStyle = fontStyle, fontSynthesis = fontSynthesis, fontFamily = fontFamily,
            fontFeatureSettings = fontFeatureSettings,
            letterSpacing = if (given(7)) letterSpacing else TextUnit.Unspecified,
            baselineShift = baselineShift, textGeometricTransform = textGeometricTransform, localeList = localeList,
            background = if (given(11)) background else Color.Unspecified,
            textDecoration = textDecoration, shadow = shadow, drawStyle = drawStyle, textAlign = textAlign ?: TextAlign.Unspecified,
            textDirection = textDirection ?: TextDirection.Unspecified,
            lineHeight = if (given(17)) lineHeight else TextUnit.Unspecified,
            textIndent = textIndent, platformStyle = platformStyle, lineHeightStyle = lineHeightStyle,
            lineBreak = lineBreak ?: LineBreak.Unspecified, hyphens = hyphens ?: Hyphens.Unspecified, textMotion = textMotion,
        )
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun typography(
        displayLarge: TextStyle?, displayMedium: TextStyle?, displaySmall: TextStyle?, headlineLarge: TextStyle?,
        headlineMedium: TextStyle?, headlineSmall: TextStyle?, titleLarge: TextStyle?, titleMedium: TextStyle?,
        titleSmall: TextStyle?, bodyLarge: TextStyle?, bodyMedium: TextStyle?, bodySmall: TextStyle?,
        labelLarge: TextStyle?, labelMedium: TextStyle?, labelSmall: TextStyle?, mask: Int, marker: Any?,
    ): Typography {
        // A new default Typography is built on every call, only to supply the styles left null.
        val d = Typography()
        // Arguments are positional, so they must stay in Typography's order, displayLarge first
        // and labelSmall last. Passing only bodyLarge yields the defaults with bodyLarge replaced.
        return Typography(
            displayLarge ?: d.displayLarge, displayMedium ?: d.displayMedium, displaySmall ?: d.displaySmall,
            headlineLarge ?: d.headlineLarge, headlineMedium ?: d.headlineMedium, headlineSmall ?: d.headlineSmall,
            titleLarge ?: d.titleLarge, titleMedium ?: d.titleMedium, titleSmall ?: d.titleSmall,
            bodyLarge ?: d.bodyLarge, bodyMedium ?: d.bodyMedium, bodySmall ?: d.bodySmall,
            labelLarge ?: d.labelLarge, labelMedium ?: d.labelMedium, labelSmall ?: d.labelSmall,
        )
    }
}
