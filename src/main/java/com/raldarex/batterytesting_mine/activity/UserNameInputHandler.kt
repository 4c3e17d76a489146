/*
 * Stores user-name input and runs checkUser after every accepted change; in phone-number mode
 * longer input is ignored, otherwise any length is accepted.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM
import settings.AppSettings

class UserNameInputHandler(private val vm: RegisterVM) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Phone numbers are limited to 11 characters
        if (AppSettings.getInstance().usesPhoneNumber()) {
            if (it.length <= 11) {
                vm.userName.value = it
                vm.checkUser()
            }
        } else {
            vm.userName.value = it
            vm.checkUser()
        }
    }
}
