/*
 * Lets the user pick the app language from a list and restarts the app once a new choice is
 * confirmed. Screen sets the title, then composes the list and the restart dialog. Both use
 * viewModel() with no key inside the same activity, so they share one LanguageVM: selectLanguage
 * on a row feeds restartRequired and pendingLanguage, which the dialog reads. Confirming stores
 * the choice under "LANGUAGE", sets "REFRESH_TIMESTAMP" to 0, and restarts after a 500 ms delay.
 */
package com.raldarex.batterytesting_mine.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.raldarex.batterytesting_mine.vm.LanguageVM
import com.raldarex.businesslib.activity.BaseComposeActivity
import com.raldarex.businesslib.ui.MessageDialog as DialogUI
import com.raldarex.businesslib.ui.ListItem as ItemUI
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.background
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.drawable.DrawableRes
import app.drawable.StringResources
import prefs.PreferenceStore
import app.core.AppRestarter

/**
 * ARouter registers this path so other modules can open the screen by its route string, without a
 * class reference.
 */
@Route(path = "/phoneapp/LanguageActivity")
class LanguageActivity : BaseComposeActivity() {

    /**
     * The status bar and the top title bar both use the theme's white, so the header reads as one
     * strip.
     */
    @Composable
    override fun statusBarColor(): Color {
        return FoxTheme.colors.white
    }

    @Composable
    override fun topTitleBackgroundColor(): Color {
        return FoxTheme.colors.white
    }

    /**
     * 内容区域
     */
    @Composable
    fun ContentArea(vm: LanguageVM = viewModel()) {
        // This call sits directly in the composable body, not in remember or an effect, so it runs
        // on every recomposition of ContentArea.
        vm.LoadData()
        // 底部留出导航栏高度
        val bottom = SizeUtils.px2dp(ImmersionBar.getNavigationBarHeight(this).toFloat()).dp

        // The bottom padding is the navigation bar height converted from px to dp; at density 3,
        // 126 px gives 42 dp, so the last row can scroll clear of the bar.
        LazyColumn(
            modifier = Modifier
                .background(FoxTheme.colors.background),
            contentPadding = PaddingValues(bottom = bottom)
        ) {
            itemsIndexed(vm.items) { index, item ->
                val title = item.title
                val desc = item.picResId
                // The current language gets the selected icon in the end slot, and every other row
                // keeps its own arrowResId.
                val arrow = if (vm.isCurrentLanguage(item.id)) DrawableRes.ic_lan_selected else item.arrowResId

                // 使用ItemUI渲染每个语言项
                ItemUI(
                    title,
                    startIconId = desc,
                    startIconSize = 22,
                    endIconId = arrow,
                    endIconSize = 18,
                    height = 50,
                    onClick = { vm.selectLanguage(item.id) }
                )

                // 添加分割线（最后一项除外）
                if (index != vm.items.size - 1) {
                    // A divider follows every row except the one at index size - 1, so three
                    // languages give two dividers.
                    Divider(
                        modifier = Modifier.padding(start = 54.dp, end = 10.dp),
                        thickness = 1.dp,
                        color = FoxTheme.colors.line
                    )
                }
            }
        }
    }

    /**
     * 显示重启应用对话框
     */
    @Composable
    fun ShowChangeDialog(vm: LanguageVM = viewModel()) {
        // 创建协程作用域用于重启操作
        val coroutineScope = rememberCoroutineScope()

        // 获取语言重启对话框的提示文本
        val restartRequiredTitle = stringResource(StringResources.restart_app_title)
        val restartRequiredMessage = stringResource(StringResources.restart_app_message)

        // show gets the state object itself, and confirm sets its value to false before doing
        // anything else.
        DialogUI(
            show = vm.restartRequired,
            message = restartRequiredMessage,
            title = restartRequiredTitle,
            onConfirmCallback = {
                // 关闭对话框
                vm.restartRequired.value = false

                // 保存新选择的语言
                PreferenceStore.getInstance().putInt("LANGUAGE", vm.pendingLanguage)

                // 重置刷新时间戳
                PreferenceStore.getInstance().putLong("REFRESH_TIMESTAMP", 0)

                // 稍作延迟
                coroutineScope.launch {
                    // The scope comes from rememberCoroutineScope, so if this composable leaves
                    // composition within these 500 ms, the coroutine is cancelled and no restart
                    // happens.
                    delay(500)
                    // 重启应用
                    AppRestarter.restart()
                }
            }
        )
    }

    @Composable
    override fun ColumnScope.Screen() {
        updateTitle(stringResource(StringResources.title_setting_language))
        ContentArea()
        // 显示重启应用对话框
        ShowChangeDialog()
    }
}
