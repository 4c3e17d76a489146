/*
 * Drives a login screen. It keeps the user name, password and remember-password flag as Compose
 * state and checks them before sending a request. The request goes through the repository inside
 * busyWork with a digested password, and a successful result is saved as a session. On
 * construction it prefills the fields from the user name last stored in PreferenceStore and that
 * user's password in UserInfoTable. handleLoginResult sets message and hasMessage for every
 * response, but only code 1 leads to saveLoginInfo and a UserInfoTable update. loadingFlow exposes
 * the flow given to busyWork, and resetLoadingState puts it back to Result2.Cancelled.
 */
package com.raldarex.batterytesting_mine.vm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.db.bean.UserInfo
import com.raldarex.batterytesting.db.table.UserInfoTable
import com.raldarex.businesslib.AppToast
import com.raldarex.businesslib.bean.LoginBean
import com.raldarex.businesslib.bean.base.BaseObjectBean
import com.raldarex.businesslib.busyWork
import com.raldarex.common.utils.ActivityUtils
import com.raldarex.common.utils.FileDigestUtils
import com.raldarex.common.utils.LoginCacheUtils
import app.drawable.StringResources
import app.result.Result2
import settings.AppSettings
import comm.CommManager
import broadcast.BroadcastConstants
import prefs.PreferenceStore
import repository.AccountRepository as LoginRepository
import errors.ErrorMessageHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginVM(private val repository: LoginRepository) : ViewModel(){
    // 登录成功标记
    var loggedIn = false
        private set

    // 状态管理
    val userName = mutableStateOf("")
    var password = mutableStateOf("")
    var rememberPassword = mutableStateOf(true)

    /**
     * Starts as Result2.Cancelled and is passed to busyWork along with the request block, which
     * itself returns Result2.Cancelled when it completes.
     */
    private val loadingEvents: MutableStateFlow<Result2> = MutableStateFlow(Result2.Cancelled)
    val loadingFlow: StateFlow<Result2> = loadingEvents

    // 显示提示信息的状态
    val hasMessage = mutableStateOf(false)
    var message = mutableStateOf("")

    val loadingState = mutableStateOf(false)

    init {
        // 加载保存的凭据
        loadSavedCredentials()
    }

    /**
     * 从本地配置和数据库加载保存的凭据
     */
    fun loadSavedCredentials() {
        // With no stored user name (null or empty), the fields keep their defaults: empty name,
        // empty password and remember set to true.
        val lastLoginUid = PreferenceStore.getInstance().getString("USER_NAME", "")
        if (lastLoginUid.isNullOrEmpty()) return
        val password = UserInfoTable.getInstance().getPassword(lastLoginUid)
        userName.value = lastLoginUid
        // Precondition: the table must return a non-null password for the stored name, or this
        // assertion throws NullPointerException during construction.
        this@LoginVM.password.value = password!!
        // An empty stored password means remember was off last time, because handleLoginResult
        // stores "" in that case.
        rememberPassword.value = password.isNotEmpty()
    }

    /**
     * 登录方法 - async操作
     */
    fun login() {
        // Checks run in order (name, password, network), and the first one that fails shows one
        // toast and returns before any request. The empty-name message depends on the region.
        if (userName.value.isEmpty()) {
            if (AppSettings.getInstance().isChinaRegion()) {
                AppToast.showToastRes(StringResources.user_register_param_error_2_telephone)
            } else {
                AppToast.showToastRes(StringResources.user_login_name_error)
            }
            return
        }

        if (password.value.isEmpty()) {
            AppToast.showToastRes(StringResources.user_login_password_error)
            return
        }

        // 检查网络状态
        if (!ActivityUtils.isNetworkAvailable(Utils.getApp(), false)) {
            AppToast.showToastRes(StringResources.update_error_network)
            return
        }

        // 如果输入的不是摘要后的密码，则进行摘要
        val passwordToSend = if (FileDigestUtils.isDigest(password.value)) {
            password.value
        } else {
            FileDigestUtils.digest(password.value)
        }
        
        // 使用busyWork处理异步任务
        busyWork(this, loadingEvents) {
            // userName.value is read when the block runs, not when login() is called, while
            // passwordToSend was fixed before busyWork.
            val response = repository.login(userName.value, passwordToSend)
            if (response == null) {
                // A null response makes the block throw before handleLoginResult, so nothing is
                // saved and no message state is set.
                throw Throwable()
            }
            handleLoginResult(response)
            Result2.Cancelled
        }
    }

    /**
     * 存储登录信息
     */
    fun saveLoginInfo(loginBean: LoginBean): UserInfo {
        val token = loginBean.token
        val tokenExpire = loginBean.token_outtime
        val userId = loginBean.user_id
        val userName = loginBean.user_name
        val userType = loginBean.sys_users_type

        // 如果输入的不是摘要后的密码，则进行摘要
        val digestPassword = if (FileDigestUtils.isDigest(password.value)) {
            password.value
        } else {
            FileDigestUtils.digest(password.value)
        }

        // 存储当前用户信息
        val bundle = Bundle()
        bundle.putString("EMAIL", userName)
        bundle.putString("PASS", digestPassword)
        bundle.putString("USER_ID", userId.toString())
        bundle.putString("TOKEN", token)
        bundle.putString("TOKEN_TYPE", userType)
        bundle.putString("TOKEN_EXPIRES", loginBean.token_outtime.toString())
        bundle.putString("LOGIN_TIME", System.currentTimeMillis().toString())
        bundle.putString("AREA", if (AppSettings.getInstance().isChinaRegion()) "cn" else "us")
        // The flag is set before saveLoginBean, so the stored bean has login set to true.
        loginBean.login = true
        CommManager.saveAccount(bundle, userName!!, digestPassword!!)

        CommManager.saveLoginBean(loginBean)
        // 未记住密码时保存空密码
        CommManager.saveString(
            "PASS", if (rememberPassword.value) digestPassword else ""
        )

        // 发送登录广播
        val appContext: Context = Utils.getApp()
        val updateIntent = Intent(BroadcastConstants.ACTION_USER_STATE)
        updateIntent.putExtra("AREA", if (AppSettings.getInstance().isChinaRegion()) "cn" else "us")
        updateIntent.putExtra(BroadcastConstants.EXTRA_STATE, BroadcastConstants.STATE_LOGIN)
        appContext.sendBroadcast(updateIntent)

        // 切换了用户时清空上一个用户的缓存
        val lastUserId = PreferenceStore.getInstance().getLong("USER_ID", 0)
        if (lastUserId != userId) {
            PreferenceStore.getInstance().putStringSet("SERIAL_NO_LIST", null)
            PreferenceStore.getInstance().putLong("REFRESH_TIMESTAMP", 0)
            LoginCacheUtils.saveCachedData(Utils.getApp(), "")
            LoginCacheUtils.saveCachedRecords(Utils.getApp(), "")
        }


        // 存储到本地配置
        PreferenceStore.getInstance().putString("USER_NAME", userName)
        PreferenceStore.getInstance().putString("USER_TOKEN", token)
        PreferenceStore.getInstance().putLong("USER_TOKEN_EXPIRED_TIME", tokenExpire)
        PreferenceStore.getInstance().putLong("USER_ID", userId)
        PreferenceStore.getInstance().putString("USER_TYPE", userType)
        // 构造用户信息
        val userInfo = UserInfo()
        userInfo.userId = userId.toString()
        userInfo.userName = userName
        userInfo.userType = userType
        return userInfo
    }

    /**
     * 处理登录结果
     */
    private fun handleLoginResult(resultBean: BaseObjectBean<*>) {
        val resultMsg: String
        if (resultBean.code == 1) {
            resultMsg = Utils.getApp().getString(StringResources.user_login_success)
        } else {
            // -1351 使用 -1302 的提示文案
            resultMsg = ErrorMessageHelper.getInstance().getErrorMessage(Utils.getApp(),
                if (-1351 == resultBean.code) -1302 else resultBean.code.toInt(),
                resultBean.message)!!
        }
        
        // 显示提示信息
        message.value = resultMsg
        hasMessage.value = true
        
        // The same success test as above, repeated with toInt().
        if (1 == resultBean.code.toInt()) {
            // 设置登录成功标记
            loggedIn = true
            
            val loginBean = resultBean.data as LoginBean
            val userInfo = saveLoginInfo(loginBean)
            
            // With remember off, "" is written, which loadSavedCredentials later reads back as
            // remember off.
            if (rememberPassword.value) {
                // 保存摘要后的密码
                userInfo.password = if (FileDigestUtils.isDigest(password.value)) {
                    password.value
                } else {
                    FileDigestUtils.digest(password.value)
                }
            } else {
                userInfo.password = ""
            }
            UserInfoTable.getInstance().update(userInfo)
        }
    }

    /**
     * 更新记住密码状态
     */
    fun setRememberPassword(remember: Boolean) {
        rememberPassword.value = remember
    }

    /**
     * 重置加载状态为初始状态
     */
    fun resetLoadingState() {
        // Emitting Cancelled while the flow already holds Cancelled does not notify collectors,
        // because StateFlow skips equal values.
        viewModelScope.launch {
            loadingEvents.emit(Result2.Cancelled)
        }
    }

}
