/*
 * A mutable Serializable holder whose fields all start null and are set one by one before it is
 * sent.
 */
package com.raldarex.batterytesting_mine.bean

import java.io.Serializable

/**
 * What the register form sends: the account (phone or e-mail), its e-mail, the verification code,
 * the password and the OEM name.
 */
class RegisterUserParam : Serializable {
    var user_name: String? = null
    var email: String? = null
    var CAPTCHA: String? = null
    var password: String? = null
    var oemName: String? = null
}
