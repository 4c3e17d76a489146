/*
 * Validates a contact (a phone number or an email, depending on the AppSettings telephone mode)
 * and a feedback text held in Compose state, then submits them through FeedbackRepository.
 * submitFeedback runs its checks in order and stops at the first failure with a toast. Only when
 * every check passes does it go through DomainDeterminationUtils.authorizationCheck and require a
 * logged-in session. It then hands the upload to busyWork along with loadingState. uiState exposes
 * that flow read-only, and resetLoadingState sets it back to Result2.Cancelled.
 */
package com.raldarex.batterytesting_mine.vm

import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.UserSession
import app.drawable.StringResources
import app.result.Result2
import com.tbruyelle.rxpermissions3.RxPermissions
import settings.AppSettings
import com.raldarex.batterytesting_mine.DomainDeterminationUtils
import com.raldarex.businesslib.AppToast
import com.raldarex.businesslib.busyWork
import com.raldarex.common.utils.ValidationUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import router.ARouterHolder
import repository.FeedbackRepository

/**
 * 意见反馈页 ViewModel
 *
 * 负责：
 * - 管理邮箱地址和反馈内容的输入状态
 * - 校验输入合法性（邮箱/电话格式、内容长度）
 * - 提交反馈并返回结果
 */
class FeedbackVM(private val repository: FeedbackRepository) : ViewModel() {

    /**
     * Starts as Cancelled, which is the same value that the submit block returns and that
     * resetLoadingState emits.
     */
    private val loadingState = MutableStateFlow<Result2>(Result2.Cancelled)
    val uiState: StateFlow<Result2> = loadingState  // 提交状态流

    val account = mutableStateOf("")   // 用户输入的邮箱或电话号码
    val content = mutableStateOf("")   // 用户输入的反馈内容

    /** 重置提交状态为初始态 */
    fun resetLoadingState() {
        // The emit runs in a launched coroutine, so the reset lands after this call returns, not
        // synchronously.
        viewModelScope.launch {
            loadingState.emit(Result2.Cancelled)
        }
    }

    /**
     * 校验并提交反馈
     *
     * @param activity 当前 Activity
     * @param ft 片段管理器
     * @param rxPermissions 权限请求工具
     */
    fun submitFeedback(activity: FragmentActivity, ft: FragmentManager, rxPermissions: RxPermissions) {

        // Whitespace-only input counts as blank; the toast text depends on telephone mode.
        if (account.value.isBlank()) {
            if (AppSettings.instance().isTelephoneMode()) {
                AppToast.postToast(StringResources.user_register_param_error_2_telephone)
            } else {
                AppToast.postToast(StringResources.user_register_param_error_2)
            }
            return
        }

        if (AppSettings.instance().isTelephoneMode()) {
            if (!ValidationUtils.isValidPhone(account.value)) {
                AppToast.postToast(StringResources.user_register_param_error_3_telephone)
                return
            }
        } else {
            if (!ValidationUtils.isValidEmail(account.value)) {
                AppToast.postToast(StringResources.user_register_param_error_3)
                return
            }
        }

        if (content.value.isBlank()) {
            AppToast.postToast(StringResources.feedback_desc_cannot_null)
            return
        }

        // Length counts UTF-16 chars, so a 9-character text is rejected and a 10-character text
        // passes.
        if (content.value.length < 10) {
            AppToast.postToast(StringResources.description_no_less_than_10_chars)
            return
        }

        if(AppSettings.instance().isTelephoneMode()){
            if (!ValidationUtils.isValidPhone(account.value)) {
                AppToast.postToast(StringResources.user_register_param_error_3_telephone)
                return
            }
        }else {
            if (!ValidationUtils.isValidEmail(account.value)) {
                AppToast.postToast(StringResources.user_register_captcha_failed)
                return
            }
        }

        // The second lambda is empty, so that branch of authorizationCheck runs no code here.
        DomainDeterminationUtils.authorizationCheck(activity, rxPermissions, {

            // If the user is not logged in, a toast is shown and the login route opens instead of
            // submitting.
            if (!UserSession.isLoggedIn(activity)) {
                AppToast.postToast(StringResources.mine_product_has_not_login)
                ARouterHolder.router().build("/login/LoginActivity").navigation()
                return@authorizationCheck
            }

            busyWork(this@FeedbackVM, loadingState) {

                // The content is encoded as UTF-8 and sent as Base64. The DEFAULT flag inserts
                // line breaks into the encoded output every 76 characters.
                val encodedContent = Base64.encodeToString(
                    content.value.toByteArray(charset = Charsets.UTF_8),
                    Base64.DEFAULT
                )

                val bean = repository.submit(
                    account.value,
                    encodedContent
                )

                // Only code 1 counts as success; a null response or any other code shows the
                // failure toast.
                if (bean != null) {
                    if (bean.code == 1) {
                        AppToast.postToast(StringResources.tip_feedback_success)
                    } else {
                        AppToast.postToast(StringResources.tip_feedback_failed)
                    }
                } else {
                    AppToast.postToast(StringResources.tip_feedback_failed)
                }
                // The block's final value is Result2.Cancelled whatever the outcome.
                Result2.Cancelled
            }
        }, {

        })

    }
}
