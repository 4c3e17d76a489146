/*
 * A Compose shape that hands all outline work to a RoundedCornerShape of one radius;
 * RoundShapes.of gives Java a static factory.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A shape with rounded corners of one radius. */
class RoundShape(radius: Dp) : Shape by RoundedCornerShape(radius)

object RoundShapes {
    @JvmStatic
    @JvmName("of")
    fun of(radius: Dp): RoundShape = RoundShape(radius)
}
