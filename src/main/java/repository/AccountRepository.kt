/*
 * Every method wraps its ApiService call in call, which turns an IOException or Retrofit's
 * HttpException into a logged null and lets anything else propagate. Passwords go through digestOf
 * in both login and register, so both requests send a password in the same form. sendCaptcha
 * splits one account string into the phone or e-mail parameter, and register takes the country
 * code from AppSettings.
 */
package repository

import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import com.raldarex.businesslib.bean.LoginBean
import com.raldarex.businesslib.bean.base.BaseObjectBean
import com.raldarex.common.utils.FileDigestUtils
import logging.Logger
import network.ApiService
import settings.AppSettings

/**
 * The account calls: log-in, register, verification code and name check. A null answer means the
 * server could not be reached.
 */
class AccountRepository(private val api: ApiService) {

    /** The password goes as its digest; a digest is sent as it is. */
    suspend fun login(userName: String, password: String): BaseObjectBean<LoginBean>? = call {
        api.login(userName, digestOf(password))
    }

    /** The account is stored with the digest of its password, which is what log-in sends. */
    suspend fun register(param: RegisterUserParam): BaseObjectBean<Any>? = call {
        api.register(
            param.user_name, digestOf(param.password ?: ""), param.email,
            if (AppSettings.getInstance().isChina()) COUNTRY_CHINA else COUNTRY_OTHER,
            param.CAPTCHA, param.oemName
        )
    }

    /** The code goes to the e-mail address or, for a phone number, by SMS. */
    suspend fun sendCaptcha(param: CAPTCHAParam): BaseObjectBean<Any>? = call {
        val account = param.userName ?: ""
        val isEmail = account.contains("@")
        api.sendVerificationCode(
            if (isEmail) null else account, if (isEmail) account else null, param.type, param.oemName
        )
    }

    /** data is true when the name is taken. */
    suspend fun checkUserExists(userName: String): BaseObjectBean<Boolean>? = call {
        api.checkName(userName)
    }

    /**
     * A value that isDigest recognises is passed through, so it is never hashed a second time.
     */
    private fun digestOf(password: String): String =
        if (FileDigestUtils.isDigest(password)) password else FileDigestUtils.digest(password)

    companion object {
        private const val TAG = "AccountRepository"
        // Sent as the country argument: 86 when AppSettings reports China, and 1 for every other
        // case.
        private const val COUNTRY_CHINA = 86
        private const val COUNTRY_OTHER = 1

        // CancellationException is neither of the caught types, so a cancelled coroutine still
        // stops. The helper is internal so that AboutRepository can import it.
        internal suspend fun <T> call(block: suspend () -> T): T? = try {
            block()
        } catch (e: java.io.IOException) {
            Logger.w(TAG, "request failed: ", e)
            null
        } catch (e: retrofit2.HttpException) {
            Logger.w(TAG, "request failed: ", e)
            null
        }
    }
}
