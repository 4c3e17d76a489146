/*
 * Negates its argument, so an offset of 300 becomes -300.
 */
package com.raldarex.businesslib.ui

internal object IntNegation : (Int) -> Int {
    override operator fun invoke(value: Int): Int = -value
}
