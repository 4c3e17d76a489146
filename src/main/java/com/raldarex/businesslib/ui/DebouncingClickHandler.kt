package com.raldarex.businesslib.ui

class DebouncingClickHandler : UiHandler {
    var lastClickTime = 0L

    // Runs the event only when at least one second has passed since the previous call.
    override fun handle(event: () -> Unit) {
        // The first call always runs because lastClickTime starts at zero.
        if (currentTime() - lastClickTime >= 1_000L) {
            event()
        }
        // This updates even for skipped calls, so steady rapid clicks keep extending the wait.
        lastClickTime = currentTime()
    }

    fun currentTime(): Long = System.currentTimeMillis()
}
