/*
 * Callers pass a FeedbackCodes constant, and the implementer decides how to react to it.
 */
package app.battery.compat

/** Gives the user feedback (a vibration) for a feedback code. */
interface FeedbackListener {
    fun performFeedback(code: Int)
}
