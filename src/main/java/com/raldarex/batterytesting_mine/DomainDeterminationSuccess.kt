/*
 * Runs the success callback after a completed cached-fix geocode, if present.
 */
package com.raldarex.batterytesting_mine

internal suspend fun domainDeterminationSuccess(successBlock: (() -> Unit)?) {
    successBlock?.invoke();
}
