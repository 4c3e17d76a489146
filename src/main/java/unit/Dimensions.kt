/*
 * Turns an Int into a Compose Dp through Kotlin's dp extension, as a static method.
 */
package unit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Compose dp values for Java callers. */
object Dimensions {
    @JvmStatic
    @JvmName("dp")
    fun dp(value: Int): Dp = value.dp
}
