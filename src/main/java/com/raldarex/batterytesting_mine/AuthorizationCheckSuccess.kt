/*
 * Runs the given success callback when present; null is ignored.
 */
package com.raldarex.batterytesting_mine

suspend fun authorizationCheckSuccess(successBlock: (() -> Unit)?) {
    successBlock?.invoke()
}
