/*
 * Calls agreeAndRegister on the view model when invoked, adding no checks of its own.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM

class ShowPolicyDialogAgreeAction(private val vm: RegisterVM) : Function0<Unit> {
    override fun invoke() {
        vm.agreeAndRegister()
    }
}
