/*
 * Runs the given failure callback when present; null is ignored.
 */
package com.raldarex.batterytesting_mine

suspend fun authorizationCheckFailed(
    failedBlock: (() -> Unit)?
) {
    failedBlock?.invoke()
}
