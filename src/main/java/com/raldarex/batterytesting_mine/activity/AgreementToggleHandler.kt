/*
 * Each call flips the view model's agreement flag, so two calls restore the original value.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM

class AgreementToggleHandler(private val vm: RegisterVM) : Function0<Unit> {
    override fun invoke() {
        vm.agreementAccepted.value = !vm.agreementAccepted.value
    }
}
