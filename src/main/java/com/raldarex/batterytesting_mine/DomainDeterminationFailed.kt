/*
 * Runs the domain-determination failure callback if one was passed.
 */
package com.raldarex.batterytesting_mine

internal suspend fun domainDeterminationFailed(failedBlock: (() -> Unit)?) {
    failedBlock?.invoke()
}
