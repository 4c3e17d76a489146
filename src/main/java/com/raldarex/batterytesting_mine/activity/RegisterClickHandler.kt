/*
 * Passes a click straight to the view model's register call without checks of its own.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM

class RegisterClickHandler(private val vm: RegisterVM) : Function0<Unit> {
    override fun invoke() {
        vm.register()
    }
}
