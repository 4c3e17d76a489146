/*
 * Password input up to 16 characters is stored, then strength is updated before the match check so
 * both see the new value.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM

class PasswordInputHandler(private val vm: RegisterVM) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length < 17) {
            vm.password.value = it
            vm.updatePasswordStrength()
            vm.updatePasswordMatch()
        }
    }
}
