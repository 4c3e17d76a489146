/*
 * Runs the account sign-up screen as a Compose form. The form collects a phone number or user ID,
 * depending on whether AppSettings reports the China region, plus a verification code, a password
 * with its confirmation, and acceptance of the user and privacy agreements. Field edits and clicks
 * go to the shared RegisterVM through handler objects. Two listener composables turn the view
 * model's send-code and register flows into loading dialogs, toasts and one result dialog, whose
 * visibility and text live in activity-level state that both listeners write. A lifecycle-bound
 * broadcast receiver closes the screen when a login for the same region arrives from elsewhere.
 */
package com.raldarex.batterytesting_mine.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import broadcast.BroadcastConstants
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting_mine.R
import com.raldarex.batterytesting_mine.vm.RegisterVM
import com.raldarex.businesslib.showToast
import app.result.Result2 as ViewState
import com.raldarex.businesslib.ui.SolidButton as ButtonUI
import com.raldarex.businesslib.ui.ComposeDialog as DialogUI
import com.raldarex.businesslib.ui.LoadingDialog as LoadingDialogUI
import com.raldarex.businesslib.ui.MessageDialog as ResultDialogUI
import com.raldarex.businesslib.ui.InputText as TextFields
import com.raldarex.businesslib.ui.PasswordInputText as TextFieldsPassword
import com.raldarex.businesslib.ui.clickableSingle as clickableWithNoRipple
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.cardShape
import com.raldarex.businesslib.ui.theme.primary
import com.raldarex.businesslib.ui.theme.surface
import settings.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorMessageHelper as ErrorCodeHelper
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
@Route(path = "/login/RegisterActivity")
class RegisterPhoneActivity : Hilt_RegisterPhoneActivity() {
    /**
     * These states are plain activity fields rather than remembered Compose state, so every
     * composable in this class reads and writes the same instances. The two loading flags drive
     * the loading dialogs, and the other two states drive the shared result dialog.
     */
    private val sendingCodeState = mutableStateOf(false)
    private val registeringState = mutableStateOf(false)
    private val showResultDialogState = mutableStateOf(false)
    private val resultMessageState = mutableStateOf("")
    /**
     * Set when the register call reports code 1; the result dialog's confirm (ShowResultDismissAction)
     * clears it as it closes the log-in screen and this one.
     */
    internal val registerSuccessFlag = AtomicBoolean(false)
    private val loginBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // An intent or action that is null ends handling before any extra is read.
            intent ?: return
            val action = intent.action ?: return
            // The region check runs first. The current area is "cn" when AppSettings reports China
            // and "us" otherwise. An AREA extra that differs or is absent makes the receiver
            // return. For example, with the China setting on, a broadcast carrying AREA "us" is
            // ignored whatever its action.
            val currentArea = if (AppSettings.getInstance().isChina()) "cn" else "us"
            val intentArea = intent.getStringExtra("AREA")
            val loginQuitMsg = intent.getStringExtra(BroadcastConstants.EXTRA_LOGIN_MSG)
            if (currentArea != intentArea) {
                return
            }
            // A login broadcast closes this screen unless its message is the quit message. A
            // missing message also counts as a login and closes the screen. The app's own (this
            // screen's registration) leaves the closing to the result dialog.
            if (BroadcastConstants.ACTION_LOGIN == action && loginQuitMsg != BroadcastConstants.LOGIN_MSG_QUIT
                && intent.getStringExtra(BroadcastConstants.EXTRA_FROM) != BroadcastConstants.FROM_SELF) {
                finish()
            }
        }
    }

    @Composable
    fun SendCodeListener(vm: RegisterVM = viewModel()) {
        val resp by vm.sendCodeStateFlow.collectAsState()
        // The loading dialog follows the flow directly: it shows only while the state is Success,
        // which busyWork publishes while the request runs.
        sendingCodeState.value = resp is ViewState.Success
        ShowLoadingDialog(state = sendingCodeState, message = stringResource(id = R.string.user_register_sending_verification_code))
        // This check runs on every composition pass in which the collected state is still a
        // Failure. The toast is raised from composition, and resetSendCodeState is called right
        // after it.
        if (resp is ViewState.Failure) {
            val error = resp as ViewState.Failure
            error.reason.showToast()
            vm.resetSendCodeState()
        }

        // 99999 means no result has been emitted yet
        val errorCode by vm.sendCodeChannelFlow.collectAsState(initial = 99999)
        // Any emitted code opens the result dialog. Because this assignment repeats on every pass,
        // the dialog state follows the latest collected value rather than a one-time event.
        showResultDialogState.value = errorCode != 99999
        resultMessageState.value = when (errorCode) {
            // Code 1 is the only success case. Its wording names the telephone only under the
            // China setting, matching the phone field that InputArea shows there.
            1 -> {
                if (AppSettings.getInstance().isChina()) {
                    stringResource(R.string.user_register_captcha_success_telephone)
                } else {
                    stringResource(R.string.user_register_captcha_success)
                }
            }

            99999 -> {
                ""
            }

            else -> {
                // Code -1351 is shown with the message for -1302. Every other code goes to the
                // error helper unchanged, so an error of -1351 and one of -1302 display identical
                // text.
                val err = if (errorCode == -1351) -1302 else errorCode
                ErrorCodeHelper.getInstance().getString(mContext, err)
            }
        }

        ShowResultDialog(showResultDialogState, resultMessageState)
    }

    @Composable
    fun ShowLoadingDialog(state: MutableState<Boolean>, message: String) {
        // The dismiss callback is empty, so dismiss requests change nothing here. Whether the
        // dialog shows depends only on the state passed in.
        LoadingDialogUI(show = state, message = message, onDismissRequest = {})
    }

    @Composable
    fun ShowResultDialog(show: MutableState<Boolean>, message: MutableState<String>) {
        // The dialog gets a null cancel and an empty dismiss callback. Closing is therefore left
        // to the confirm action, which receives the shared show state and this activity.
        ResultDialogUI(
            show = show,
            message = message.value,
            cancel = null,
            onDismissRequest = {},
            onConfirmCallback = ShowResultDismissAction(show, this)
        )
    }

    @Composable
    fun RegisterListener(vm: RegisterVM = viewModel()) {
        val resp by vm.registerStateFlow.collectAsState()
        // This mirrors SendCodeListener: the register loading dialog is visible only while the
        // collected state is a Success.
        registeringState.value = resp is ViewState.Success
        ShowLoadingDialog(
            state = registeringState,
            message = stringResource(R.string.user_register_waiting),
        )

        // As with sending a code, a Failure raises a toast from composition and then asks the view
        // model to reset the register state.
        if (resp is ViewState.Failure) {
            val error = resp as ViewState.Failure
            error.reason.showToast()
            vm.resetRegisterLoadingState()
        }

        // 99999 means no result has been emitted yet
        val errorCode by vm.registerChannelFlow.collectAsState(initial = 99999)
        if (errorCode == 1) {
            // The flag is set on every pass that sees code 1. Nothing in this method clears it.
            registerSuccessFlag.set(true)
        }
        // Once a register result exists, this writes the same states as SendCodeListener. Screen
        // calls this listener second, so its values are the last written in a pass.
        if (errorCode != 99999) {
            showResultDialogState.value = true
            resultMessageState.value = when (errorCode) {
                // Register success has one message for both regions, unlike the regional send-code
                // success text.
                1 -> stringResource(R.string.user_register_success)
                else -> {
                    // The same -1351 to -1302 substitution applies here as for send-code errors.
                    val err = if (errorCode == -1351) -1302 else errorCode
                    ErrorCodeHelper.getInstance().getString(mContext, err)
                }
            }
        }
        ShowResultDialog(showResultDialogState, resultMessageState)
    }

    @Composable
    fun ShowPolicyDialog(vm: RegisterVM = viewModel()) {
        // The view model's agreementError state doubles as the dialog's show state. Anything that
        // sets it to true opens this dialog, and the cancel callback sets it back to false.
        val showNoticeDialog = vm.agreementError
        val message = stringResource(R.string.tip_read_and_agree_terms)

        DialogUI(
            show = showNoticeDialog,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val userAgreement = stringResource(R.string.view_user_agreement)
                    // Both links use the same blue bold style as the agreement sentence in
                    // InputArea. Each link opens its document through its own action object bound
                    // to this activity.
                    Text(text = userAgreement,
                        style = TextStyle(color = Color(0xFF045FFC), fontWeight = FontWeight.Bold),
                        modifier = Modifier
                            .clickableWithNoRipple(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(),
                                onClick = OpenUserAgreementAction(this@RegisterPhoneActivity)
                            ))
                    val privacyAgreement = stringResource(R.string.view_privacy_agreement)
                    Text(text = privacyAgreement,
                        style = TextStyle(color = Color(0xFF045FFC), fontWeight = FontWeight.Bold),
                        modifier = Modifier
                            .clickableWithNoRipple(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(),
                                onClick = OpenPrivacyPolicyAction(this@RegisterPhoneActivity)
                            ))
                }
            },
            title = message,
            onCancelCallback = { vm.agreementError.value = false },
            onConfirmCallback = ShowPolicyDialogAgreeAction(vm)
        )
    }

    @Composable
    override fun BackgroundUI() {
        // A light grey fill sits under a full-width header image. The image is cropped to the
        // width, so its height follows the drawable's aspect.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFEBEBEB))
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_login_register_phone),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }

    }

    @Composable
    fun CheckUserNameAvailable(vm: RegisterVM = viewModel()) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // Any account state other than AVAILABLE shows the warning icon and the failure
            // wording.
            val available = vm.accountState.value == RegisterVM.AccountState.AVAILABLE
            Image(modifier = Modifier.size(12.dp),
                painter = painterResource(id = if (available) R.drawable.ic_completed_small else R.drawable.ic_warning_small),
                contentDescription = null)
            // The wording switches between phone-number and user-name versions by region, the same
            // test InputArea uses for its first field.
            val userName = if (AppSettings.getInstance().isChina()) {
                if (available) stringResource(R.string.user_phone_ok) else stringResource(R.string.user_phone_failed)
            } else {
                if (available) stringResource(R.string.user_name_ok) else stringResource(R.string.user_name_failed)
            }
            Text(modifier = Modifier.padding(horizontal = 5.dp),
                text = userName,
                color = FoxTheme.colors.textSecondary,
                fontSize = 10.sp)
        }
    }

    @Composable
    fun CheckPasswordStrength(vm: RegisterVM = viewModel()) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            val passwordStrength = vm.passwordStrength.value
            Image(modifier = Modifier.size(12.dp),
                painter = painterResource(id = if (passwordStrength == RegisterVM.PasswordState.WEAK) R.drawable.ic_warning_small else R.drawable.ic_completed_small),
                contentDescription = null)
            // WEAK maps to password_ok_0 and MODERATE to password_ok_1. Any other state falls to
            // password_ok_2.
            val strength = when (passwordStrength) {
                RegisterVM.PasswordState.WEAK -> stringResource(R.string.password_ok_0)
                RegisterVM.PasswordState.MODERATE -> stringResource(R.string.password_ok_1)
                else -> stringResource(R.string.password_ok_2)
            }
            Text(modifier = Modifier.padding(horizontal = 5.dp),
                text = strength,
                color = FoxTheme.colors.textSecondary,
                fontSize = 10.sp)
        }
    }

    @Composable
    fun CheckPasswordIsDifferent() {
        // This row is a fixed warning with no inputs. InputArea shows it only while the match
        // state is DIFFERENT.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Image(modifier = Modifier.size(12.dp),
                painter = painterResource(id = R.drawable.ic_warning_small),
                contentDescription = null)
            Text(modifier = Modifier.padding(horizontal = 5.dp),
                text = stringResource(R.string.user_register_param_error_6),
                fontSize = 10.sp,
                color = FoxTheme.colors.textSecondary)
        }
    }

    @Composable
    fun InputArea(vm: RegisterVM = viewModel()) {
        // Modifier order matters here. The first padding is the margin outside the shadowed card,
        // then the background and size animation apply to the card, and the last padding insets
        // the content within it.
        Column(modifier = Modifier
            .padding(horizontal = 18.dp, vertical = 20.dp)
            .shadow(elevation = 5.dp, shape = cardShape, clip = true, ambientColor = Color(0xFFF0F0F0))
            .fillMaxWidth()
            .background(FoxTheme.colors.surface, RoundedCornerShape(16.dp))
            .animateContentSize()
            .padding(horizontal = 20.dp, vertical = 30.dp)) {
            // One region test picks the label, start icon and keyboard type together. With the
            // China setting on, the field becomes a phone-number field with a phone keyboard.
            val phone = AppSettings.getInstance().isChina()
            TextFields(
                text = vm.userName,
                onValueChange = UserNameInputHandler(vm),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                label = stringResource(id = if (phone) R.string.title_telephone else R.string.title_user_id),
                startIcon = if (phone) R.drawable.ic_login_phone_phone else R.drawable.ic_login_email_phone,
                background = Color(0xFFF5F2F2),
                keyboardType = if (phone) KeyboardType.Phone else KeyboardType.Text
            )

            // The availability row appears only after the view model marks the user check as done.
            AnimatedVisibility(vm.userCheckDone.value) {
                CheckUserNameAvailable()
            }

            Row(modifier = Modifier
                .padding(top = 10.dp)) {
                // The code field takes the remaining width through weight, and only its left
                // corners are rounded. The send-code box beside it supplies the right corners, so
                // the two read as one control.
                TextFields(
                    text = vm.captcha,
                    onValueChange = CaptchaInputHandler(vm),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .weight(1f),
                    label = stringResource(R.string.title_verification_code),
                    startIcon = R.drawable.ic_register_verification_code,
                    background = Color(0xFFF5F2F2),
                    shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
                    keyboardType = KeyboardType.Number,
                    maxLines = 1)
                Box(modifier = Modifier
                    .height(50.dp)
                    .background(FoxTheme.colors.primary, RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                    .clickable(onClick = SendCodeClickHandler(vm))
                    .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center) {
                    // The button label comes from view-model state, so the view model can change
                    // it.
                    Text(text = vm.sendCodeButtonText.value, color = FoxTheme.colors.text)
                }
            }

            // The two fields above receive view-model values as they are, while both password
            // fields get the current .value of their state.
            TextFieldsPassword(text = vm.password.value,
                onValueChange = PasswordInputHandler(vm),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                label = stringResource(id = R.string.user_login_password_error),
                startIcon = R.drawable.ic_login_psd_phone,
                background = Color(0xFFF5F2F2))

            // The strength row appears only while passwordValid is true.
            AnimatedVisibility(vm.passwordValid.value) {
                CheckPasswordStrength()
            }

            // The password rules hint is always visible, whatever has been typed.
            Text(text = stringResource(R.string.password_rules), modifier = Modifier.padding(top = 10.dp), color = FoxTheme.colors.textSecondary, fontSize = 10.sp)

            TextFieldsPassword(text = vm.confirmPassword.value,
                onValueChange = ConfirmPasswordInputHandler(vm),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                label = stringResource(id = R.string.title_confirm_password),
                startIcon = R.drawable.ic_login_psd_phone,
                background = Color(0xFFF5F2F2))

            // Only the DIFFERENT match state reveals the mismatch warning. Any other state keeps
            // it hidden.
            AnimatedVisibility(vm.passwordMatchState.value == RegisterVM.PasswordState.DIFFERENT) {
                CheckPasswordIsDifferent()
            }

            Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // The check image itself is the checkbox. Tapping it flips agreementAccepted with
                // no ripple, and the view model's value chooses the checked or normal drawable.
                Image(painter = painterResource(id = if (vm.agreementAccepted.value) {
                    R.drawable.ic_check_circle_checked
                } else {
                    R.drawable.ic_check_circle_normal
                }),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                            vm.agreementAccepted.value = !vm.agreementAccepted.value
                        }
                        .padding(end = 6.dp)
                        .size(13.dp))
                val policyText = stringResource(R.string.service_and_policy)
                // The sentence template is filled with the policy label, and that label's position
                // is then searched for in the result. This lets the plain label be replaced by two
                // separate link spans.
                val fullText = stringResource(R.string.has_read_policy, policyText)
                val startIndex = fullText.indexOf(policyText)
                // text before and after the policy placeholder
                val policyParts = mutableListOf<String>()
                // For example, if fullText is "A X B" and policyText is "X", then startIndex is 2.
                // The parts become "A " and " B".
                if (startIndex != -1) {
                    policyParts.add(fullText.substring(0, startIndex))
                    policyParts.add(fullText.substring(startIndex + policyText.length))
                }
                val userAgreement = stringResource(R.string.view_user_agreement)
                val privacyAgreement = stringResource(R.string.view_privacy_agreement)
                val sentence = buildAnnotatedString {
                        append(policyParts[0])
                        // Each link span is tagged "URL", and its annotation is its own display
                        // text. The two spans can therefore be told apart by annotation value.
                        pushStringAnnotation(
                            tag = "URL",
                            annotation = userAgreement
                        )
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF045FFC),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(userAgreement)
                        }
                        pop()
                        // One space separates the two links in place of the single policy label.
                        append(" ")

                        pushStringAnnotation(
                            tag = "URL",
                            annotation = privacyAgreement
                        )
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF045FFC),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(privacyAgreement)
                        }
                        pop()
                        // The text after the placeholder is appended only when the split produced
                        // it.
                        if (policyParts.size > 1) append(policyParts[1])
                    }
                ClickableText(
                    text = sentence,
                    style = TextStyle(color = FoxTheme.colors.textSecondary, fontSize = 12.sp),
                    onClick = AgreementLinkClickHandler(sentence, userAgreement, this@RegisterPhoneActivity, privacyAgreement)
                )
            }

            // The register button inverts the send-code colours: it uses the text colour as
            // background and the primary colour for its label.
            ButtonUI(
                text = stringResource(R.string.login_register),
                background = FoxTheme.colors.text,
                textColor = FoxTheme.colors.primary,
                onClick = RegisterClickHandler(vm),
                modifier = Modifier
                    .padding(start = 20.dp, top = 55.dp, end = 20.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .height(40.dp),
            )

        }
    }

    @Composable
    override fun ColumnScope.Screen() {
        // Only the greeting and the form scroll. The listeners and the policy dialog are composed
        // outside this column.
        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())) {
            Text(modifier = Modifier.padding(start = 40.dp, top = 60.dp, bottom = 8.dp),
                text = stringResource(
                    id = R.string.login_hello,
                ),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                color = FoxTheme.colors.text)
            // The welcome line formats the app-title string into login_welcome.
            Text(modifier = Modifier.padding(start = 40.dp, bottom = 10.dp),
                text = stringResource(
                    id = R.string.login_welcome,
                    stringResource(id = R.string.table_title_battery_testing_bt)
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFFFAE7D))
            InputArea()
        }
        // These calls come after the form in every composition pass. They only render dialogs and
        // toasts, so placing them outside the column keeps them out of the scrolled layout.
        SendCodeListener()
        RegisterListener()
        ShowPolicyDialog()
    }

    fun registerLoginReceiver() {
        val intentFilter = IntentFilter()
        // The only action subscribed is the login broadcast. The receiver then filters it by
        // region and by extras.
        intentFilter.addAction(
            BroadcastConstants.ACTION_LOGIN
        )
        // The overload that takes a flags argument exists from API 26 on. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(loginBroadcast, intentFilter, 4)
        } else {
            registerReceiver(loginBroadcast, intentFilter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer pairs registration with the lifecycle's create event and unregistration
        // with its destroy event. The receiver is therefore registered once per activity instance
        // and removed before that instance goes away.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                registerLoginReceiver()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                unregisterReceiver(loginBroadcast)
            }
        })
    }
}
