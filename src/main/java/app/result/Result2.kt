package app.result

/**
 * Outcome of an operation. Success has an optional message, Failure has a required reason, and
 * Cancelled carries nothing. Idle is the state before any work.
 */
sealed class Result2 {
    class Success(val message: String? = null) : Result2()
    class Failure(val reason: String) : Result2()
    object Cancelled : Result2()
    object Idle : Result2()
}
