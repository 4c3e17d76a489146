/*
 * Returns its argument unchanged; used as an animation offset function.
 */
package com.raldarex.businesslib.ui

internal object IntIdentity : (Int) -> Int {
    override operator fun invoke(value: Int): Int = value
}
