/*
 * Turns an Int or a Double into a Compose sp TextUnit; @JvmName gives both overloads the Java name
 * sp.
 */
package unit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Compose sp values for Java callers. */
object TextUnits {
    @JvmStatic
    @JvmName("sp")
    fun sp(value: Int): TextUnit = value.sp

    @JvmStatic
    @JvmName("sp")
    fun sp(value: Double): TextUnit = value.sp
}
