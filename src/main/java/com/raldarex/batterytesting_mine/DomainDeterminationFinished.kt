/*
 * Runs the success callback once domain determination ends, if present.
 */
package com.raldarex.batterytesting_mine

internal suspend fun domainDeterminationFinished(successBlock: (() -> Unit)?) {
    successBlock?.invoke()
}
