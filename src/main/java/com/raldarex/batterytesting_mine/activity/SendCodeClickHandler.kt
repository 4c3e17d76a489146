/*
 * Validates the user name before asking the view model to send a code: a blank name, or one
 * failing the phone or account check picked by the app setting, shows a matching toast and returns
 * early, so sendCode runs only for a non-blank, valid name.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM
import com.raldarex.businesslib.AppToast
import com.raldarex.common.utils.ValidationUtils
import settings.AppSettings
import app.drawable.StringResources

class SendCodeClickHandler(private val vm: RegisterVM) : Function0<Unit> {
    override fun invoke() {
        if (vm.userName.value.isBlank()) {
            if (AppSettings.getInstance().usesPhoneNumber()) {
                AppToast.showToastRes(StringResources.user_register_param_error_2_telephone)
            } else {
                AppToast.showToastRes(StringResources.user_register_param_error_2)
            }
            return
        }
        
        // The phone and account checks depend on the same setting, so exactly one of the two
        // applies to a non-blank name.
        if (AppSettings.getInstance().usesPhoneNumber() && !ValidationUtils.isValidPhone(vm.userName.value)) {
            AppToast.showToastRes(StringResources.user_register_param_error_3_telephone)
            return
        }

        if (!AppSettings.getInstance().usesPhoneNumber() && !ValidationUtils.isValidAccount(vm.userName.value)) {
            AppToast.showToastRes(StringResources.user_register_param_error_3)
            return
        }

        vm.sendCode()
    }
}
