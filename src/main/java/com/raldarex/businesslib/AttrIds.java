/*
 * Gives callers the action-bar-size attribute id through one public constant.
 */
package com.raldarex.businesslib;

/** Attribute ids (R.attr). */
public final class AttrIds {
    public static final int actionBarSize = R.attr.actionBarSize;
}
