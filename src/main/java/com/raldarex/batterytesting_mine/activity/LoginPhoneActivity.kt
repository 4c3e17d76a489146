/*
 * Shows a sign-in form, backed by one LoginVM, and closes the screen when the same account signs
 * in on another device in the same area. Screen draws the form and also mounts four composables
 * that bind to the view model. LoginListener turns loadingFlow states into the loadingState flag,
 * and ShowLoading displays that flag. LoginCallback shows the view model's messages and finishes
 * after a login. LifecycleAwareComponent reloads saved credentials on resume. Every viewModel()
 * call here runs inside this activity, so all of them share one LoginVM; a broadcast receiver tied
 * to the activity lifecycle handles the other-device case.
 */
package com.raldarex.batterytesting_mine.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.raldarex.batterytesting_mine.R
import com.raldarex.batterytesting_mine.vm.LoginVM
import com.raldarex.businesslib.showToast
import app.result.Result2 as ViewState
import com.raldarex.businesslib.ui.SolidButton as Button
import com.raldarex.businesslib.ui.InputText as InputTextField
import com.raldarex.businesslib.ui.LoadingDialog
import com.raldarex.businesslib.ui.MessageDialog
import com.raldarex.businesslib.ui.PasswordInputText as PasswordTextField
import com.raldarex.businesslib.ui.theme.FoxThemeColors as AppTheme
import com.raldarex.businesslib.ui.theme.cardShape
import broadcast.BroadcastConstants
import settings.AppSettings

/**
 * ARouter opens this activity by this path, in the same way this screen opens the register and web
 * view screens by their paths.
 */
@Route(path = "/login/LoginActivity")
class LoginPhoneActivity  : Hilt_LoginPhoneActivity(){

    @Composable
    override fun ColumnScope.Screen() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.login_hello),
                color = AppTheme.colors.colorPrimaryText,
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 40.dp, top = 60.dp, end = 0.dp, bottom = 8.dp)
            )
            // The product title string is inserted into the welcome format string, so one resource
            // pair covers every language.
            val str = stringResource(
                R.string.login_welcome,
                stringResource(R.string.table_title_battery_testing_bt)
            )
            Text(
                text = str,
                modifier = Modifier.padding(start = 40.dp, top = 0.dp, end = 0.dp, bottom = 30.dp),
                color = Color(0xFFFFAE7D),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            InputArea()
        }
        LoginListener()
        //登录回调
        LoginCallback()
        LifecycleAwareComponent()
        //显示等待框
        ShowLoading()
    }
    @Composable
    fun InputArea(vm: LoginVM = viewModel()) {
        // The shadow clips to cardShape while the background uses a 16dp rounded shape; the inner
        // padding is applied last, so it sits inside the card rather than around it.
        val modifier1 = Modifier
            .padding(start = 18.dp, end = 18.dp, bottom = 20.dp)
            .shadow(
                elevation = 5.dp,
                shape = cardShape,
                clip = true,
                ambientColor = Color(0xFFF0F0F0)
            )
            .fillMaxWidth()
            .background(
                AppTheme.colors.colorCardBackground,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 20.dp, vertical = 30.dp)

        // Delegating to vm.password reads its value during composition, so every change to the
        // password recomposes this field.
        val password2: String by vm.password


        // isCnArea is checked three times, and the hint, icon and keyboard are chosen together:
        // the CN area gets telephone entry with a phone keyboard, any other area gets a user ID
        // with a text keyboard.
        val inputUserHint =
            stringResource(if (AppSettings.getInstance().isCnArea()) R.string.title_telephone else R.string.title_user_id)
        val iconStart = if (AppSettings.getInstance().isCnArea()) {
            R.drawable.ic_login_phone_phone
        } else {
            R.drawable.ic_login_email_phone
        }
        val inputType = if (AppSettings.getInstance().isCnArea()) {
            KeyboardType.Phone
        } else {
            KeyboardType.Text
        }
        Column(modifier = modifier1, horizontalAlignment = Alignment.Start) {
            // The field gets the userName state object itself instead of its value, and edits
            // write straight back into it.
            InputTextField(
                text = vm.userName,
                onValueChange = { vm.userName.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                label = inputUserHint,
                startIcon = iconStart,
                background = Color(0xFFF5F2F2),
                keyboardType = inputType
            )
            PasswordTextField(
                text = password2,
                onValueChange = { vm.password.value = it },
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                label = stringResource(R.string.user_login_password_error),
                startIcon = R.drawable.ic_login_psd_phone,
                background = Color(0xFFF5F2F2),
            )
            // The icon follows rememberPassword, so a tap that flips the flag through
            // setRememberPassword redraws the checkbox.
            val iconRemember = if (vm.rememberPassword.value) {
                R.drawable.ic_check_square_checked
            } else {
                R.drawable.ic_check_square_normal
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.clickable {
                        vm.setRememberPassword(!vm.rememberPassword.value)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = iconRemember),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 6.dp).size(11.dp),
                    )
                    Text(text = stringResource(R.string.login_title_stay_signed_in),
                        color = AppTheme.colors.colorSecondaryText)
                }
                Text(text = stringResource(R.string.title_forget_password) + "?",
                    modifier = Modifier.clickable {
                        // The reset page opens in the shared web view screen, and its URL is built
                        // from the broadcast base URL so it follows the same server as other
                        // requests.
                        ARouter.getInstance().build("/phoneapp/WebViewActivity")
                            .withString("URL", BroadcastConstants.baseUrl() + "AcmeAndroidApp/forget.html")
                            .withString("TITLE",getString(R.string.title_forget_password))
                            .navigation()
                    }, color = AppTheme.colors.colorAccent)
            }
            Button(
                modifier = Modifier
                    .padding(start = 20.dp, top = 55.dp, end = 20.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                text = stringResource(R.string.login_sign_in),
                textColor = AppTheme.colors.colorPrimaryText,
                background = AppTheme.colors.colorAccent,
                onClick = {vm.login()}
            )
            Button(
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().height(40.dp),
                text = stringResource(R.string.login_register),
                textColor = AppTheme.colors.colorAccent,
                background = Color(0xFFF5F5F5),
                onClick = { ARouter.getInstance().build("/login/RegisterActivity").navigation() })
        }
    }
    @Composable
    fun LifecycleAwareComponent(vm: LoginVM = viewModel()) {
        val lifecycle = remember { this@LoginPhoneActivity.lifecycle }
        // The effect is keyed on the lifecycle state read during composition, so a recomposition
        // in a new state removes the old observer and adds a new one. A newly added observer is
        // replayed events up to the current state, so one added while resumed gets ON_RESUME right
        // away.
        DisposableEffect(rememberUpdatedState(lifecycle.currentState).value) {
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // 在屏幕重新出现时执行的操作
                    vm.loadSavedCredentials()
                }
            }
            lifecycle.addObserver(lifecycleObserver)
            onDispose {
                lifecycle.removeObserver(lifecycleObserver)
            }
        }
    }
    @Composable
    fun LoginCallback(vm: LoginVM = viewModel()) {
        // The dismiss callback is empty and leaves hasMessage unchanged, so only confirm clears
        // the flag; confirm then finishes the screen only if loggedIn is true.
        MessageDialog(
            show = vm.hasMessage,
            message = vm.message.value,
            cancel = null,
            onDismissRequest = {},
            onConfirmCallback = {
                vm.hasMessage.value = false
                if (vm.loggedIn) finish()
            }
        )
    }
    @Composable
    fun LoginListener(vm: LoginVM = viewModel()) {
        // Success means a request is running here and sets loadingState to true; Cancelled and
        // Idle clear it. Failure clears it, shows state.reason as a toast, then calls
        // resetLoadingState.
        val loadingState by vm.loadingFlow.collectAsState()
        when (val state = loadingState) {
            is ViewState.Success -> {
                vm.loadingState.value = true
            }

            is ViewState.Cancelled, is ViewState.Idle -> {
                vm.loadingState.value = false
            }

            is ViewState.Failure -> Unit.apply {
                vm.loadingState.value = false
                state.reason.showToast()
                vm.resetLoadingState()
            }
        }
    }
    @Composable
    fun ShowLoading(vm: LoginVM = viewModel()) {
        // The dialog reads the same loadingState that LoginListener writes, so the two stay in
        // step only because Screen mounts both.
        LoadingDialog(
            show = vm.loadingState, message = stringResource(
                R.string.user_login_waiting
            ),
            onDismissRequest = {}
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //添加LifecycleObserver
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                registerLoginReceiver()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                unregisterReceiver(loginBroadcast)
            }
        })
    }

    /**
     * The property initializer runs while the activity is being constructed, before onCreate, so
     * the receiver exists by the time the lifecycle observer registers it.
     */
    private val loginBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val action = it.action
                action?.let {
                    // The local area is "cn" or "us"; a broadcast whose AREA extra is missing or
                    // different, for example "us" while this app is set to CN, is ignored.
                    val idAreaLocal = if (AppSettings.getInstance().isCnArea()) {
                        "cn"
                    } else {
                        "us"
                    }
                    val area = intent.getStringExtra("AREA")
                    val token = intent.getStringExtra(BroadcastConstants.DISCONNECT_LAST_PLATFORM_TOKEN)
                    // let is inline, so this return leaves onReceive itself, not only the lambda.
                    if(idAreaLocal != area) return

                    when (action) {
                        BroadcastConstants.ACTION_LOGINED_OTHER_DEVICE -> {
                            // A token equal to BroadcastConstants.TOKEN marks this device's own
                            // sign-in, which leaves the screen open; any other token, including a
                            // missing one, closes it.
                            if (token != BroadcastConstants.TOKEN) {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
    @Composable
    override fun BackgroundUI() {
        // The image fills the width and crops to keep its aspect ratio; the grey box fills
        // whatever space the image leaves below it.
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFFEBEBEB))) {
            Image(
                painter = painterResource(id = R.drawable.bg_login_register_phone),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
    }
    private fun registerLoginReceiver() {
        val filter = IntentFilter()
        filter.addAction(BroadcastConstants.ACTION_LOGINED_OTHER_DEVICE)
        // The three-argument overload with a flags value exists from O onward, so older versions
        // fall back to the two-argument form without RECEIVER_NOT_EXPORTED.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(loginBroadcast, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(loginBroadcast, filter)
        }
    }
}
