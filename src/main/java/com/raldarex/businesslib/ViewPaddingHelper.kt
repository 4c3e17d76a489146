/*
 * One helper and a Kotlin extension that calls it; each call adds the height again, so apply it
 * once per view.
 */
package com.raldarex.businesslib

import android.view.View

/** Moves a view's content below the status bar: its height is added to the view's top padding. */
object ViewPaddingHelper {
    @JvmStatic
    fun applyPadding(view: View) {
        val res = view.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimension, and the padding then
        // stays as it was.
        val statusBarHeight = if (id > 0) res.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }
}

@Suppress("FunctionName")
fun View.ViewPaddingHelper() = ViewPaddingHelper.applyPadding(this)
