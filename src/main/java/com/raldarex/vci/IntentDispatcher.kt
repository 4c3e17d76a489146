/*
 * Passes intents to a single registered callback and remembers the most recent one. A callback set
 * later receives that intent at once.
 */
package com.raldarex.vci

import android.content.Intent

object IntentDispatcher {
    private var callback: ((Intent) -> Unit)? = null
    private var pendingIntent: Intent? = null

    fun dispatch( intent: Intent) {
        pendingIntent = intent
        callback?.invoke(intent)
    }

    fun setCallback( c: ((Intent) -> Unit)?) {
        callback = c
        pendingIntent?.let { c?.invoke(it) }
    }

}
