/*
 * Plain int constants meant for the code argument of FeedbackListener.performFeedback.
 */
package app.battery.compat

/** The feedback codes: the first is a long press, the second a handle move. */
object FeedbackCodes {
    const val firstCode = 1
    const val secondCode = 2
}
