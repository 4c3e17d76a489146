/*
 * Backs a registration screen with Compose state for the account name, verification code and two
 * password fields, and drives three calls to the repository: checking whether the name is taken,
 * requesting a verification code, and registering. register validates input and network, posts the
 * registration, then logs in with the MD5 digest of the password and persists the session through
 * saveLogin, UserInfoTable and PreferenceStore. Outcomes leave as integer codes on shared flows,
 * while busyWork receives the state flows used for loading. Two AtomicBoolean gates stop repeated
 * taps, one reopened after a second and the other after a sixty-second countdown.
 */
package com.raldarex.batterytesting_mine.vm

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.db.bean.UserInfo
import com.raldarex.batterytesting.db.table.UserInfoTable
import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import com.raldarex.businesslib.AppToast
import com.raldarex.businesslib.R
import com.raldarex.businesslib.busyWork
import com.raldarex.businesslib.bean.LoginBean
import com.raldarex.common.utils.ActivityUtils
import com.raldarex.common.utils.FileDigestUtils
import com.raldarex.common.utils.LoginCacheUtils
import com.raldarex.common.utils.ValidationUtils
import com.nulabinc.zxcvbn.Zxcvbn
import broadcast.BroadcastConstants
import prefs.PreferenceStore
import repository.AccountRepository as UserRepository
import app.result.Result2
import comm.CommManager
import settings.AppSettings
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * All network work goes through repository; the other members only read and write local Compose
 * state, flows and stored preferences.
 */
class RegisterVM constructor(private val repository: UserRepository) : ViewModel() {
    // Inputs
    val userName = mutableStateOf("")
    val captcha = mutableStateOf("")
    /**
     * Starts as the resource text and is replaced by "60S" through "1S" while a code request is
     * locked out, then restored.
     */
    val sendCodeButtonText = mutableStateOf(Utils.getApp().getString(R.string.register_user_button_request_verification_code))
    var password = mutableStateOf("")
    var confirmPassword = mutableStateOf("")
    /**
     * True means a code may be requested; sendCode flips it to false and only its countdown
     * coroutine sets it back.
     */
    private val sendCodeGuard = AtomicBoolean(true)

    /**
     * resetSendCodeState puts this back to Cancelled, its starting value.
     */
    private val sendCodeState = MutableStateFlow<Result2>(Result2.Cancelled)
    val sendCodeStateFlow: StateFlow<Result2> = sendCodeState

    /**
     * Default MutableSharedFlow with no replay, so a code emitted while nothing collects is lost.
     */
    private val sendCodeChannel = MutableSharedFlow<Int>()
    val sendCodeChannelFlow: SharedFlow<Int> = sendCodeChannel

    // State
    enum class AccountState {
        INIT,
        AVAILABLE,
        EXISTS
    }

    /**
     * Stays INIT until checkUser completes; a server reply whose code is not 1 also yields
     * AVAILABLE.
     */
    val accountState = mutableStateOf(AccountState.INIT)

    val userCheckDone = mutableStateOf(false)

    /**
     * Shared by the strength and the match states; DIFFERENT is only ever set on
     * passwordMatchState.
     */
    enum class PasswordState {
        INIT,
        WEAK,
        MODERATE,
        STRONG,
        DIFFERENT
    }

    val passwordStrength = mutableStateOf(PasswordState.INIT)
    val passwordValid = mutableStateOf(false)
    /**
     * Only INIT or DIFFERENT are written here, so a short password and a matching pair both read
     * as INIT.
     */
    val passwordMatchState = mutableStateOf(PasswordState.INIT)

    /**
     * Built on first use by getPasswordScore; NONE skips synchronization, so it relies on being
     * read from one thread.
     */
    private val zxcvbn by lazy(LazyThreadSafetyMode.NONE) { Zxcvbn() }

    val agreementAccepted = mutableStateOf(false)

    private val registerState = MutableStateFlow<Result2>(Result2.Cancelled)
    val registerStateFlow: StateFlow<Result2> = registerState

    private val registerChannel = MutableSharedFlow<Int>()
    val registerChannelFlow: SharedFlow<Int> = registerChannel

    private val registerGuard = AtomicBoolean(true)

    /**
     * Set by validateInput when the agreement is unchecked and cleared by agreeAndRegister.
     */
    val agreementError = mutableStateOf(false)

    /**
     * Marks the agreement accepted before calling register, so the agreement check in
     * validateInput passes.
     */
    fun agreeAndRegister() {
        agreementError.value = false
        agreementAccepted.value = true
        register()
    }


    fun register() {
        // Ignore repeated taps for one second
        if (!registerGuard.compareAndSet(true, false)) return
        // Launched before validation, so the one-second lock holds even when the input is rejected
        // or the network is down.
        viewModelScope.launch {
            delay(1000)
            registerGuard.set(true)
        }

        if (!validateInput()) return

        if (!ActivityUtils.isNetworkAvailable(Utils.getApp(), false)) {
            AppToast.showToastRes(R.string.update_error_network)
            return
        }

        busyWork(registerState) {
            val param = RegisterUserParam().apply {
                user_name = userName.value
                // The same value goes into both fields, whether it is a phone number or an email.
                email = userName.value
                CAPTCHA = captcha.value
                password = this@RegisterVM.password.value
                // OEM name is only sent when it is non-null and non-empty.
                AppSettings.getInstance().getOemName()?.takeIf { it.isNotEmpty() }?.let {
                    oemName = it
                }
            }

            // A null reply ends the block with a Throwable carrying the network-error text.
            val registerBean = repository.register(param) ?: throw Throwable(
                Utils.getApp()
                    .getString(R.string.update_error_network)
            )

            // Code 1 is success; any other code is handed to the screen unchanged at the else
            // branch.
            if (registerBean.getCode() == 1) {
                val loginBean =
                    repository.login(userName.value, FileDigestUtils.MD5(password.value))
                if (loginBean != null) {
                    // The name is stored whenever login returned a bean, whatever its code.
                    PreferenceStore.getInstance()
                        .putString("USER_NAME", userName.value)
                    if (1 == loginBean.getCode()) {
                        val saveLogin = saveLogin(loginBean.data as LoginBean)
                        UserInfoTable.getInstance().update(saveLogin)
                    } else {
                        // Login replied with a code other than 1: a local record is saved with
                        // user id "1" and the password digest.
                        val userInfo = UserInfo()
                        userInfo.userName = userName.value.trim()
                        userInfo.userId = "1"
                        userInfo.setPassword(FileDigestUtils.MD5(password.value))
                        UserInfoTable.getInstance().update(userInfo)
                    }
                }
                // Emits 1 for a successful registration even when the follow-up login returned
                // null or failed.
                registerChannel.emit(1)
            } else {
                registerChannel.emit(registerBean.getCode())
            }
        }
    }

    fun resetRegisterLoadingState() {
        viewModelScope.launch {
            registerState.emit(Result2.Cancelled)
        }
    }

    fun resetSendCodeState() {
        viewModelScope.launch {
            sendCodeState.emit(Result2.Cancelled)
        }
    }

    fun sendCode() {
        // Checked before the guard, so an offline tap does not start the countdown.
        if (!ActivityUtils.isNetworkAvailable(Utils.getApp(), false)) {
            AppToast.showToastRes(R.string.update_error_network)
            return
        }

        if (sendCodeGuard.compareAndSet(true, false)) {
            viewModelScope.launch {
                // Counts 60 to 1 with one-second pauses, about sixty seconds, independent of how
                // the request itself turns out.
                for (i in 60 downTo 1) {
                    sendCodeButtonText.value = "${i}S"
                    delay(1000)
                }
                sendCodeButtonText.value = Utils.getApp()
                    .getString(R.string.register_user_button_request_verification_code)
                sendCodeGuard.set(true)
            }

            busyWork(sendCodeState) {
                // The request runs in async and is awaited at once, so the block still completes
                // sequentially.
                val task = async {
                    val param = CAPTCHAParam().apply {
                        userName = this@RegisterVM.userName.value
                        type = 1
                    }
                    AppSettings.getInstance().getOemName()?.takeIf { it.isNotEmpty() }?.let {
                        param.oemName = it
                    }
                    repository.sendCaptcha(param)
                }

                val captchaCodeBean = task.await() ?: throw Throwable(
                    Utils.getApp()
                        .getString(R.string.update_error_network)
                )

                sendCodeChannel.emit(captchaCodeBean.getCode())
                // The block yields Cancelled after the code has been emitted.
                Result2.Cancelled
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows one toast and returns false; the
     * name checks use phone rules when isChina is true, otherwise email rules.
     */
    fun validateInput(): Boolean {
        if (userName.value.isBlank()) {
            if (AppSettings.getInstance().isChina()) {
                AppToast.showToastRes(R.string.user_register_param_error_2_telephone)
            } else {
                AppToast.showToastRes(R.string.user_register_param_error_2)
            }
            return false
        }

        if (AppSettings.getInstance().isChina()) {
            if (!ValidationUtils.isPhoneNumber(userName.value)) {
                AppToast.showToastRes(R.string.user_register_param_error_3_telephone)
                return false
            }
        } else {
            if (!ValidationUtils.isEmail(userName.value)) {
                AppToast.showToastRes(R.string.user_register_param_error_3)
                return false
            }
        }

        // Exactly four characters; four spaces fail through isBlank.
        if (captcha.value.isBlank() || captcha.value.length != 4) {
            AppToast.showToastRes(R.string.user_register_param_error_7)
            return false
        }

        if (!ValidationUtils.isValidPassword(password.value)) {
            AppToast.showToastRes(R.string.password_rules)
            return false
        }

        if (confirmPassword.value.isBlank()) {
            AppToast.showToastRes(R.string.user_register_param_error_5)
            return false
        }

        if (password.value != confirmPassword.value) {
            AppToast.showToastRes(R.string.user_register_param_error_6)
            return false
        }

        // Last check and the only one without a toast; it raises agreementError instead.
        if (!agreementAccepted.value) {
            agreementError.value = true
            return false
        }

        return true
    }

    fun isUserNameValid(): Boolean {
        return if (AppSettings.getInstance().isChina()) {
            ValidationUtils.isPhoneNumber(userName.value)
        } else {
            ValidationUtils.isEmail(userName.value)
        }
    }

    /**
     * Blank or shorter than six only clears passwordValid and leaves passwordStrength at its
     * previous value, so typing "abcdefg" then deleting to "abc" keeps the old strength. Zxcvbn
     * scores run 0 to 4: 3 or 4 is STRONG, 2 MODERATE, 0 or 1 WEAK.
     */
    fun updatePasswordStrength() {
        when {
            password.value.isBlank() || password.value.length < 6 -> {
                passwordValid.value = false
            }

            else -> {
                val score = getPasswordScore()
                when {
                    score >= 3 -> passwordStrength.value = PasswordState.STRONG
                    score >= 2 -> passwordStrength.value = PasswordState.MODERATE
                    else -> passwordStrength.value = PasswordState.WEAK
                }
                passwordValid.value = true
            }
        }
    }

    fun updatePasswordMatch() {
        when {
            // Until both fields reach six characters no mismatch is reported; "abcdef" against
            // "abc" stays INIT.
            password.value.length < 6 || confirmPassword.value.length < 6 -> {
                passwordMatchState.value = PasswordState.INIT
            }

            password.value != confirmPassword.value -> {
                passwordMatchState.value = PasswordState.DIFFERENT
            }

            else -> {
                passwordMatchState.value = PasswordState.INIT
            }
        }
    }

    /**
     * Offline or an invalid name sets userCheckDone to false and leaves accountState as it was.
     */
    fun checkUser() {
        if (!ActivityUtils.isNetworkAvailable(Utils.getApp(), false)) {
            userCheckDone.value = false
            return
        }
        if (!isUserNameValid()) {
            userCheckDone.value = false
            return
        }
        busyWork {
            val userInfoBean =
                repository.checkUserExists(userName.value) ?: throw Throwable()
            if (1 == userInfoBean.getCode()) {
                // data is cast to Boolean; true means the name is already registered.
                if (userInfoBean.data as Boolean) {
                    accountState.value = AccountState.EXISTS
                } else {
                    accountState.value =
                        AccountState.AVAILABLE
                }
            } else {
                accountState.value = AccountState.AVAILABLE
            }
            userCheckDone.value = true
        }
    }

    // help methods

    private fun saveLogin(data: LoginBean): UserInfo {
        // Reads the token fields from the login reply, hands them to CommManager, broadcasts
        // ACTION_LOGIN, clears per-account caches when the user id changed, writes preferences and
        // returns a UserInfo for UserInfoTable.
        val token = data.getToken()
        val tokenTimeOut = data.getToken_outtime()
        val userId = data.getUser_id()
        val username = data.getUser_name()
        val type = data.getSys_users_type()
        var password = this.password.value
        // The stored password is kept as an MD5 digest
        if (!FileDigestUtils.isMD5(password)) {
            password = FileDigestUtils.MD5(password)
        }
        // Bundle keys carry name, digest, id, token, type, expiry, the current time in
        // milliseconds and the area code "cn" or "us".
        val mBundle = Bundle()
        mBundle.putString("EMAIL", username)
        mBundle.putString("PASS", password)
        mBundle.putString("USER_ID", userId.toString())
        mBundle.putString("TOKEN", token)
        mBundle.putString("TOKEN_TYPE", type)
        mBundle.putString("TOKEN_EXPIRES", data.getToken_outtime().toString())
        mBundle.putString("LOGIN_TIME", System.currentTimeMillis().toString())
        mBundle.putString("AREA", if (AppSettings.getInstance().isChina()) "cn" else "us")
        // Set before saveLoginBean so the stored bean is marked logged in.
        data.login = true

        CommManager.saveLoginInfo(mBundle, username, password)
        CommManager.saveLoginBean(data)
        CommManager.putString("PASS", password)

        val intent = Intent(BroadcastConstants.ACTION_LOGIN)
        intent.putExtra("AREA", if (AppSettings.getInstance().isChina()) "cn" else "us")
        intent.putExtra(BroadcastConstants.EXTRA_KEY, BroadcastConstants.EXTRA_VALUE)
        Utils.getApp().sendBroadcast(intent)

        //如果已经换了账号登录，要清空序列号列表
        if (PreferenceStore.getInstance().getLong("USER_ID", 0L) != userId) {
            // A null set and a zero timestamp reset the stored serial-number list and its refresh
            // time.
            PreferenceStore.getInstance().putStringSet("SERIAL_NO_LIST", null)
            PreferenceStore.getInstance().putLong("REFRESH_TIMESTAMP", 0L)
            LoginCacheUtils.saveLoginCache(
                Utils.getApp(),
                ""
            )
            LoginCacheUtils.saveDeviceCache(
                Utils.getApp(),
                ""
            )
        }
        // These writes follow the USER_ID comparison on purpose; storing the new id first would
        // make the comparison always equal and skip the cache clearing.
        PreferenceStore.getInstance()
            .putString("USER_NAME", username)
        PreferenceStore.getInstance().putString("USER_TOKEN", token)
        PreferenceStore.getInstance()
            .putLong("USER_TOKEN_EXPIRED_TIME", tokenTimeOut)
        PreferenceStore.getInstance()
            .putLong("USER_ID", userId)
        PreferenceStore.getInstance()
            .putString("USER_TYPE", type)

        val userInfo = UserInfo()
        userInfo.userId = userId.toString()
        userInfo.userName = username
        userInfo.userType = type
        // the digest, as when the log-in after registering fails: the log-in screen fills it in next time
        userInfo.setPassword(password)

        return userInfo
    }

    /**
     * Returns the zxcvbn score for the current password, from 0 to 4.
     */
    fun getPasswordScore(): Int {
        val result = zxcvbn.measure(password.value)
        return result.score
    }
}
