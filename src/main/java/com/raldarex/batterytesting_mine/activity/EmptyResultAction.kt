/*
 * Singleton callback with no effect when invoked, taking no arguments.
 */
package com.raldarex.batterytesting_mine.activity

object EmptyResultAction : Function0<Unit> {
    override fun invoke() { }
}
