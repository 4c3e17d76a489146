/*
 * Captcha input is stored only up to four characters; typing a fifth leaves the previous value in
 * place.
 */
package com.raldarex.batterytesting_mine.activity

import com.raldarex.batterytesting_mine.vm.RegisterVM

class CaptchaInputHandler(private val vm: RegisterVM) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.length < 5) {
            vm.captcha.value = it
        }
    }
}
