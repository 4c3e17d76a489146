/*
 * Declared as a fun interface, so a Kotlin or Java lambda can stand in for it.
 */
package callback

/** A no-argument action handed to dialogs, timers and schedulers, called with `invoke()`. */
fun interface Callback {
    fun invoke()
}
