/*
 * Builds the theme's text styles and rounded shapes once, in the static initializer, and exposes
 * them through getters. The four TextStyles use the default font family, normal weight and 0.5 sp
 * letter spacing. They differ only in two sp values: 12/16, 10/14, 16/20 and 14/18. They are
 * handed by position to TypographyFactory.typography, which assembles the Typography. Three shapes
 * of 5, 10 and 30 dp come from RoundShapes.of. All fields are static final and assigned in the
 * static block, so the first access to any getter runs the whole initializer.
 */
package com.raldarex.businesslib.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import shape.RoundShape;
import shape.RoundShapes;

import unit.Dimensions;
import unit.TextUnits;

public abstract class FoxTypography {
    /**
     * Typography for theme
     * */
    public static final Typography getTypography() {
        return typography;
    }

    /**
     * Assigned only in the static block below, after the four styles it depends on are built.
     */
    public static final Typography typography;
    // Rounded corner shapes
    public static final RoundShape spacingTiny;
    public static final RoundShape getSpacingTiny(){
        return spacingTiny;
    }

    public static final RoundShape spacingSmall;
    public static final RoundShape getSpacingSmall() {
        return spacingSmall;
    }

    public static final RoundShape spacingLarge;
    public static final RoundShape getSpacingLarge() {
        return spacingLarge;
    }

    static {

        // Arguments are positional. The 0L and null entries leave those properties to
        // TypographyFactory, and the sp, weight and family values are the only settings this style
        // changes.
        TextStyle title = TypographyFactory.textStyle(
                0L,
                TextUnits.sp(12),
                FontWeight.Companion.getNormal(),
                null,
                null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnits.sp(0.5),
                null,
                null,
                null,
                0L,
                null, null,
                null,
                null,
                null,
                TextUnits.sp(16),
                null,
                null,
                null,
                null,
                null,
                null,
                16645977,
                null
                );

        // Same settings as title, but with 10 sp and 14 sp in place of 12 and 16.
        TextStyle subTitle = TypographyFactory.textStyle(
                0L,
                TextUnits.sp(10),
                FontWeight.Companion.getNormal(),
                null,
                null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnits.sp(0.5),
                null,
                null,
                null,
                0L,
                null, null,
                null,
                null,
                null,
                TextUnits.sp(14),
                null,
                null,
                null,
                null,
                null,
                null,
                16645977,
                null
        );

        // Same settings as title, but with 16 sp and 20 sp.
        TextStyle headLine3 = TypographyFactory.textStyle(
                0L,
                TextUnits.sp(16),
                FontWeight.Companion.getNormal(),
                null,
                null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnits.sp(0.5),
                null,
                null,
                null,
                0L,
                null, null,
                null,
                null,
                null,
                TextUnits.sp(20),
                null,
                null,
                null,
                null,
                null,
                null,
                16645977,
                null
        );

        // Same settings as title, but with 14 sp and 18 sp.
        TextStyle bodyText1 = TypographyFactory.textStyle(
                0L,
                TextUnits.sp(14),
                FontWeight.Companion.getNormal(),
                null,
                null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnits.sp(0.5),
                null,
                null,
                null,
                0L,
                null, null,
                null,
                null,
                null,
                TextUnits.sp(18),
                null,
                null,
                null,
                null,
                null,
                null,
                16645977,
                null
        );

        // The four styles go into fixed argument positions, so moving one changes the Typography
        // role it fills. Positions left null are left to the factory.
        typography = TypographyFactory.typography(
                null,
                null,
                null,
                null,
                null,
                null,
                headLine3,
                bodyText1,
                null,
                title,
                subTitle,
                null,
                null,
                null,
                null,
                31039,
                null
        );

        // Each shape depends only on its own dp value, so the order of these three assignments
        // does not matter.
        spacingSmall = RoundShapes.of(Dimensions.dp(10));
        spacingLarge = RoundShapes.of(Dimensions.dp(30));
        spacingTiny = RoundShapes.of(Dimensions.dp(5));
    }


}
