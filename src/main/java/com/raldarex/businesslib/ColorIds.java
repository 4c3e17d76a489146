/*
 * Exposes the white colour resource id as a public constant.
 */
package com.raldarex.businesslib;

/** Color ids (R.color). */
public final class ColorIds {
    public static final int white = R.color.white;
}
