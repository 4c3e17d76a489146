/*
 * Confirm-password input is stored up to 16 characters, and the match is rechecked after each
 * accepted change; longer input is dropped.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM

class ConfirmPasswordInputHandler(private val vm: RegisterVM) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length < 17) {
            vm.confirmPassword.value = it
            vm.updatePasswordMatch()
        }
    }
}
