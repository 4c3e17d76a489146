/*
 * A sliding-window rate limiter over SystemClock.uptimeMillis, whose readings don't move when the
 * wall clock is changed. The stamps of let-through actions live in one deque shared by tryAcquire
 * and isTimeout, and both are synchronized on the instance.
 */
package com.raldarex.common.utils

import android.os.SystemClock
import java.util.ArrayDeque

/**
 * Lets at most maxClicks actions through within any windowMs milliseconds. tryAcquire() records an action and
 * answers true when it is one too many (the caller then ignores it); a refused action is not recorded.
 */
class RateLimiter(private val maxClicks: Int, private val windowMs: Long) {
    /**
     * Uptime stamps of let-through actions, oldest first, at most maxClicks of them after each
     * tryAcquire.
     */
    private val accepted = ArrayDeque<Long>()

    /** True means "too soon, ignore this one". */
    @Synchronized
    fun tryAcquire(): Boolean {
        val now = SystemClock.uptimeMillis()
        // Stamps at least windowMs old are dropped first. For example, with maxClicks 1 and
        // windowMs 500: an action at 1000 passes, one at 1300 is refused, and one at 1500 removes
        // the 1000 stamp and passes.
        while (accepted.isNotEmpty() && now - accepted.peekFirst() >= windowMs) {
            accepted.pollFirst()
        }
        // With maxClicks 0 every action is refused.
        if (accepted.size >= maxClicks) {
            return true
        }
        accepted.addLast(now)
        return false
    }

    /**
     * True once the window of the last action let through has run out (no action yet: false): a reply that comes
     * after it is late.
     */
    val isTimeout: Boolean
        /**
         * peekLast is the newest stamp, so only the most recent action's window counts.
         */
        @Synchronized get() = accepted.isNotEmpty() && SystemClock.uptimeMillis() - accepted.peekLast() >= windowMs

    /** The exec screens' name for [tryAcquire]. */
    fun isRunning(): Boolean = tryAcquire()
}
