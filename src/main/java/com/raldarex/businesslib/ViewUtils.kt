@file:JvmName("ViewUtils")

package com.raldarex.businesslib

import android.view.View
import android.view.ViewGroup
import java.text.DecimalFormat

val decimalFormat = DecimalFormat("#.##")

/** trouve la vue située aux coordonnées x et y (coordonnées écran).
 * Les enfants sont parcourus du dernier au premier, les ViewGroup récursivement.
 */
fun ViewGroup.findViewAt(x: Int, y: Int): View? {
    // Last child first, so the topmost drawn child wins; a ViewGroup is searched, never returned
    // itself.
    for (i in childCount - 1 downTo 0) {
        val child = getChildAt(i)
        if (child is ViewGroup) {
            val foundView = child.findViewAt(x, y)
            if (foundView != null) return foundView
        } else {
            val location = IntArray(2)
            child.getLocationOnScreen(location)
            val _left = location[0]
            val _top = location[1]
            val _right = _left + child.width
            val _bottom = _top + child.height
            // Inclusive bounds: a point at x = left + width still matches.
            if (x in _left.._right && y in _top.._bottom) {
                return child
            }
        }
    }
    return null
}
