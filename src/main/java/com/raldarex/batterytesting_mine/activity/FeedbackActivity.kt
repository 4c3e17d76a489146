/*
 * Builds a feedback screen where the user enters a phone number or e-mail and a problem
 * description, then submits both through FeedbackVM. The input fields write straight into the view
 * model's account and content state, and the submit button hands the activity, its fragment
 * manager and an RxPermissions instance to the view model. A separate listener composable watches
 * the view model's uiState to show a loading dialog or a failure toast. Both composables get the
 * view model through viewModel(), so within this activity they share one instance and its state.
 */
package com.raldarex.batterytesting_mine.activity

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting_mine.vm.FeedbackVM
import com.raldarex.businesslib.AppToast
import app.result.Result2 as ViewState
import com.raldarex.businesslib.ui.InputText
import com.raldarex.businesslib.ui.InputTextCount
import com.raldarex.businesslib.ui.SolidButton
import com.raldarex.businesslib.ui.LoadingDialog as loadingDialog
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.primary
import com.raldarex.businesslib.ui.theme.surface
import app.drawable.StringResources
import settings.AppSettings
import com.tbruyelle.rxpermissions3.RxPermissions

@Route(path = "/phoneapp/FeedbackPhoneActivity")
class FeedbackActivity : Hilt_FeedbackActivity() {

    /**
     * Set in onCreate, after super.onCreate; until then it is null and the submit click does
     * nothing.
     */
    private var rxPermissions: RxPermissions? = null

    /**
     * Status bar and title bar both use the theme's primary color, so they read as one band.
     */
    @Composable
    override fun statusBarColor(): Color {
        return FoxTheme.colors.primary
    }

    @Composable
    override fun topTitleBackgroundColor(): Color {
        return FoxTheme.colors.primary
    }

    @Composable
    override fun ColumnScope.Screen() {
        // The title is pushed on every recomposition of Screen.
        val title = stringResource(StringResources.title_mine_email)
        updateTitle(title)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = FoxTheme.colors.surface)
                .verticalScroll(rememberScrollState())
        ) {
            ContentInfoArea()
        }
        // Composed after the scrolling column rather than inside it, so the dialog and toast do
        // not depend on scroll position.
        UploadFeedbackListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(this)
    }

    @Composable
    fun UploadFeedbackListener(vm: FeedbackVM = viewModel()) {
        val uiState by vm.uiState.collectAsState()
        val isLoading = remember { mutableStateOf(false) }
        isLoading.value = uiState is ViewState.Success
        loadingDialog(
            show = isLoading,
            title = stringResource(StringResources.vci_upgrade_title),
            message = stringResource(StringResources.waiting),
            onDismissRequest = {}
        )
        // On Failure it shows the reason as a toast, then asks the view model to reset its loading
        // state.
        if (uiState is ViewState.Failure) {
            AppToast.showToast((uiState as ViewState.Failure).reason)
            vm.resetLoadingState()
        }
    }

    @Composable
    fun ColumnScope.ContentInfoArea(vm: FeedbackVM = viewModel()) {
        val loginId = vm.account
        // The login mode decides the hint, the keyboard type and the length cap, so the three
        // always agree.
        val hint = if (AppSettings.instance.isPhoneLogin) {
            stringResource(StringResources.tip_pls_input_u_phone)
        } else {
            stringResource(StringResources.tip_pls_input_u_email)
        }
        InputText(
            text = loginId,
            hint = hint,
            modifier = Modifier
                .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 10.dp)
                .height(50.dp),
            keyboardType = if (AppSettings.instance.isPhoneLogin) KeyboardType.Phone else KeyboardType.Email,
            maxLines = 1,
            onValueChange = {
                // Phone numbers are capped at 11 characters, e-mail addresses at 100
                val count = if (AppSettings.instance.isPhoneLogin) 11 else 100
                if (it.length <= count) {
                    // Over-long input is ignored, not truncated: with phone login, typing a 12th
                    // digit leaves the stored 11-digit value unchanged, because vm.account is only
                    // written when the new text fits.
                    vm.account.value = it
                }
            }
        )

        InputTextCount(
            text = vm.content,
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .height(150.dp),
            hint = stringResource(StringResources.tip_pls_description_u_problem),
            onValueChange = {
                if (it.length <= 500) {
                    // The same rule applies here: a 501st character is dropped and the text stays
                    // at its 500-character value.
                    vm.content.value = it
                }
            },
            maxLines = 10
        )
        Spacer(modifier = Modifier.height(40.dp))

        Spacer(modifier = Modifier.weight(1F))

        SolidButton(
            Modifier
                .padding(start = 40.dp, end = 40.dp, bottom = 80.dp)
                .fillMaxWidth()
                .height(40.dp),
            text = stringResource(StringResources.submit),
            background = FoxTheme.colors.buttonBackground,
            textColor = FoxTheme.colors.primary,
            onClick = {
                rxPermissions?.let {
                    // Runs only once rxPermissions is set, and passes the activity and its
                    // fragment manager along with it.
                    vm.submitFeedback(
                        this@FeedbackActivity,
                        supportFragmentManager,
                        it
                    )
                }
            }
        )
    }

}
