/*
 * Maps a feedback code to a haptic effect on the wrapped view: firstCode gives a long-press pulse,
 * secondCode a text-handle-move pulse, any other code nothing.
 */
package app.battery.compat

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticFeedback(private val view:View):FeedbackListener{
    override fun performFeedback(code: Int) {
        with(ConstantCompat){
            when{
                isEqual(code, firstCode) -> {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                isEqual(code, secondCode) -> {
                    view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
                }
            }
        }
    }
}
