package com.raldarex.batterytesting_mine.activity

import agreement.AgreementNavigator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting_mine.R
import com.raldarex.batterytesting_mine.vm.AboutVM
import app.result.Result2 as ViewState
import com.raldarex.businesslib.showToast as toast
import com.raldarex.businesslib.showToastRes
import com.raldarex.businesslib.ui.MessageDialog as DialogUI
import com.raldarex.businesslib.ui.ListItem as ItemUI
import com.raldarex.businesslib.ui.LoadingDialog as LoadingDialogUI
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.CardShape as roundedCornerShape
import com.raldarex.common.utils.NetUtils
import settings.AppSettings

/**
 * 类的介绍:关于
 */
@Route(path = "/phoneapp/AboutActivity")
class AboutActivity : Hilt_AboutActivity() {

    @JvmField
    @Autowired(name = "AppURL")
    var appUrl: String? = null

    /**
     * Update description passed along with appUrl to prepareDownload; it may stay null.
     */
    @JvmField
    @Autowired(name = "AppUpdateInfo")
    var appInfo: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and copies the route extras into the @Autowired fields;
        // without it appUrl and appInfo stay null and the update row only ever checks for a
        // version.
        ARouter.getInstance().inject(this)
    }

    @Composable
    override fun statusBarColor(): Color {
        // Uses the same theme colour as topTitleBackgroundColor, so the status bar and title bar
        // read as one band.
        return FoxTheme.colors.titleBackground
    }

    @Composable
    override fun topTitleBackgroundColor(): Color {
        return FoxTheme.colors.titleBackground
    }


    @Composable
    override fun ColumnScope.Screen() {
        updateTitle(stringResource(id = R.string.title_setting_about_us))
        // The whole body scrolls, so the footer can still be reached on short screens or with
        // large fonts.
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            TopArea()
            ContentArea()
            BottomCopyright()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShowMessageDialog()
        }
        //系统下载禁止提示
        ShowSystemDownloadDialog()
        //检查版本升级
        CheckApp()
        //下载apk安装包信息
        ShowApkInfoDialog()
        //注销账号
        ShowCancelAccountDialog()
    }

    /**
     * Fixed 130dp banner with rounded corners; the image is cropped to fill it and the version
     * text is drawn over it.
     */
    @Composable
    fun TopArea() {
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(130.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp)), // 圆角
            contentAlignment = Alignment.Center // 整体居中
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_version_mine),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The version comes from this app's own package info, e.g. prefix + " V" + "2.1.0", so
            // it always matches the installed build.
            Text(
                text = getString(R.string.bt50_version) + " V" + packageManager.getPackageInfo(
                    packageName,
                    0
                ).versionName,
                fontSize = 14.sp,
                color = FoxTheme.colors.white,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 40.dp, // 左侧边距
                        end = 20.dp)
            )
        }

    }


    /**
     * 条目列表
     */
    @Composable
    fun AboutActivity.ContentArea(vm: AboutVM = viewModel()) {
        // Logged-in users get five rows with account closing at index 3; logged-out users get
        // four. Device ID is always last, which ContentComponent relies on when it uses list.size
        // - 1.
        val list = if (vm.loggedIn.value) {
            listOf(
                stringResource(id = R.string.title_user_agreement),
                stringResource(id = R.string.title_privacy_policy),
                stringResource(id = R.string.title_version_update),
                stringResource(id = R.string.close_an_account),
                stringResource(id = R.string.title_device_id)
            )
        } else {
            listOf(
                stringResource(id = R.string.title_user_agreement),
                stringResource(id = R.string.title_privacy_policy),
                stringResource(id = R.string.title_version_update),
                stringResource(id = R.string.title_device_id)
            )
        }
        ContentComponent(list)
    }


    /**
     * 底部版权信息
     */
    @Composable
    fun ColumnScope.BottomCopyright() {
        Spacer(modifier = Modifier.weight(1f))
        // 版权信息
        Text(
            text = stringResource(id = R.string.about_copyright),
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .align(Alignment.CenterHorizontally),
            color = FoxTheme.colors.dark_grey,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        //显示ICP备案
        if (AppSettings.getInstance().IS_ZH_CN) {
            // The registration number and its query link appear only when AppSettings reports
            // IS_ZH_CN.
            Text(
                text = "粤ICP备2025473572号-4A",
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterHorizontally),
                color = FoxTheme.colors.dark_grey,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            //可点击的文本
            val annotatedString = buildAnnotatedString {
                // The label is plain text; only the appended address gets the red underline, so it
                // looks like a link.
                append(getString(R.string.Query_links) + ": ")

                withStyle(
                    SpanStyle(
                        color = FoxTheme.colors.red,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append("https://beian.miit.gov.cn")
                }
            }
            Text(
                text = annotatedString,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, bottom = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        // The whole line is clickable, not just the underlined part; it opens the
                        // same address with ACTION_VIEW through ActivityUtils.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://beian.miit.gov.cn")
                        ActivityUtils.startActivity(intent)
                    },
                color = FoxTheme.colors.dark_grey,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
        // Leaves room equal to the navigation bar height so the last footer line is not hidden
        // behind it.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

    /**
     * 点击条目的回调处理
     */
    @Composable
    fun ContentComponent(
        list: List<String>, vm: AboutVM = viewModel()
    ) {
        // Index-based layout: row 2 is always the update row, and the last row is always device
        // ID, which has no arrow and no divider.
        Column(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 12.dp).background(
                color = FoxTheme.colors.cardBackground, shape = roundedCornerShape
            )
        ) {
            list.forEachIndexed { index, title ->
                ItemUI(
                    text = title, startIconId = null, endIconId = if (index != list.size - 1) {
                        // Every row except the last gets an arrow; for example, with four rows
                        // only indices 0 to 2 show one.
                        R.drawable.ic_arrow_bt
                    } else null, value = {
                        if (index == 2 && !appUrl.isNullOrBlank()) {
                            // Red dot on the update row, shown only when a server-provided update
                            // URL was passed in.
                            Badge(
                                modifier = Modifier.padding(end = 5.dp).size(6.dp),
                                containerColor = Color.Red
                            )
                        } else if (index == list.size - 1) {
                            // The last row shows the VM's firmwareVersion text in place of an
                            // arrow.
                            Text(
                                vm.firmwareVersion.value,
                                modifier = Modifier.padding(end = 12.dp),
                                color = FoxTheme.colors.textMiniGray,
                                fontSize = 12.sp
                            )
                        }
                    }, onClick = {
                        when (index) {
                            // Both network branches open the same agreement screen.
                            0 -> {
                                //用户协议
                                if (NetUtils.getNetworkType(NetUtils.getActiveNetworkInfo(Utils.getApp())) == 0) {
                                    AgreementNavigator.toUserAgreement(this@AboutActivity)
                                } else {
                                    AgreementNavigator.toUserAgreement(this@AboutActivity)
                                }
                            }

                            1 -> {
                                //隐私政策
                                if (NetUtils.getNetworkType(NetUtils.getActiveNetworkInfo(Utils.getApp())) == 0) {
                                    AgreementNavigator.toPrivacyPolicy(this@AboutActivity)
                                } else {
                                    AgreementNavigator.toPrivacyPolicy(this@AboutActivity)
                                }
                            }

                            // Without a passed URL the VM checks for a version; with one, the
                            // download is prepared right away, and the !! holds because the blank
                            // check just failed.
                            2 -> {
                                if (appUrl.isNullOrBlank()) {
                                    vm.checkAppVersion()
                                } else {
                                    //来自服务器的更新
                                    vm.prepareDownload(appUrl!!, appInfo)
                                }
                            }

                            // Index 3 is account closing only in the five-row list; logged out,
                            // index 3 is device ID, so the size check makes that tap do nothing.
                            // Setting the flag opens ShowCancelAccountDialog.
                            3 -> {
                                //注销账户
                                if (list.size == 5) {
                                    vm.downloading.value = true
                                }
                            }
                        }
                    })
                // Dividers go only between rows, so four rows get three dividers.
                if (index != list.size - 1) {
                    val contentModifier =
                        Modifier.padding(start = 20.dp, end = 10.dp)
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = FoxTheme.colors.cellSeparatorLine,
                        modifier = contentModifier
                    )
                }
            }
        }
    }


    /**
     * 检查版本升级的弹窗
     */
    @Composable
    fun CheckApp(vm: AboutVM = viewModel()) {
        // Collects the VM's loadingFlow; the loading dialog's state is set on each recomposition,
        // so it shows exactly while the flow holds Success.
        val st by vm.loadingFlow.collectAsState()
        val showAnimation = remember { mutableStateOf(false) }
        showAnimation.value = st is ViewState.Success
        //显示仅仅查看的弹窗
        LoadingDialogUI(
            show = showAnimation,
            message = stringResource(id = R.string.checking_for_updates),
            title = stringResource(id = R.string.check_for_update),
            onConfirmCallback = {
            })
        // A Failure shows its reason as a toast, then resetLoadingState is called on the VM.
        if (st is ViewState.Failure) {
            val failure = st as ViewState.Failure
            failure.reason.toast()
            vm.resetLoadingState()
        }
    }

    /**
     * 当前下载app的信息弹窗（更新信息）
     */
    @Composable
    fun ShowApkInfoDialog(vm: AboutVM = viewModel()) {
        // Shown through the VM's showUpdateDialog with no cancel button; confirming shows a toast,
        // starts vm.download() and hides the dialog.
        DialogUI(
            vm.showUpdateDialog,
            cancel = null,
            message = vm.upgradeDescribe.value,
            title = stringResource(id = R.string.vci_upgrade_title),
            confirm = stringResource(id = R.string.title_upgrade),
            onConfirmCallback = {
                showToastRes(R.string.tip_start_download_app)
                vm.download()
                vm.showUpdateDialog.value = false
            })
    }

    /**
     * 注销账号
     */
    @Composable
    fun ShowCancelAccountDialog(vm: AboutVM = viewModel()) {
        // Visibility is driven by vm.downloading, the same flag the account row sets. Both buttons
        // clear it, and only confirm calls deleteAccount.
        DialogUI(
            vm.downloading,
            stringResource(id = R.string.close_an_account_tips),
            title = stringResource(id = R.string.close_an_account),
            onCancelCallback = { vm.downloading.value = false },
            onConfirmCallback = {
                vm.downloading.value = false
                vm.deleteAccount()
            }
        )
    }

    /**
     * 系统下载被禁止了的弹窗提示
     */
    @Composable
    fun ShowSystemDownloadDialog(vm: AboutVM = viewModel()) {
        // Confirm tries this app's own details page in system settings; if that start throws, it
        // opens the settings action without a package. Either way showLoading is then cleared.
        DialogUI(vm.downloadDisabled, getString(R.string.the_system_download_manager_disabled), onConfirmCallback = {
            kotlin.runCatching {
                val localIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + packageName)
                )
                startActivity(localIntent)
            }.onFailure {
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
            }
            vm.showLoading.value = false
        })
    }

    /**
     * 8.0的安装权限弹窗
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    @Composable
    fun ShowMessageDialog(vm: AboutVM = viewModel()) {
        // Only composed behind the SDK check in Screen, which is what satisfies the RequiresApi
        // annotation above.
        DialogUI(vm.showLoading, stringResource(id = R.string.request_unknown_app_sources), onConfirmCallback = {
            run {
                // Opens the install-from-unknown-sources setting for this package, then clears
                // showLoading, the same flag that makes this dialog visible.
                val localIntent = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + packageName)
                )
                startActivity(localIntent)
            }
            vm.showLoading.value = false
        })

    }

}
