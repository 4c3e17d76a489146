/*
 * Callback whose invocation does nothing, shared as a single object instance.
 */
package com.raldarex.batterytesting_mine.activity

object EmptyLoadingAction : Function0<Unit> {
    override fun invoke() { }
}
