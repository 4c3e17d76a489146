/*
 * Shows a web page inside a Compose screen, using a single WebView whose loading state is kept in
 * a ForgetPasswordVM. onCreate injects the title and url route arguments. Screen then passes the
 * title on and composes WebViewComposable. That composable hands the url to the view model, builds
 * and configures the WebView, loads the url, and drives a progress bar from the view model's
 * loading and progress fields. It also shows the WebView 500 ms after first composition and sends
 * back presses to the page history before leaving the activity.
 */
package com.raldarex.batterytesting_mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting_mine.R
import com.raldarex.batterytesting_mine.vm.ForgetPasswordVM
import com.raldarex.businesslib.activity.BaseComposeActivity
import com.raldarex.businesslib.ui.clickableSingle
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.background
import kotlinx.coroutines.delay
import router.ARouterHolder

/**
 * Callers reach this screen through this route path and pass the page through the TITLE and URL
 * extras.
 */
@Route(path = "/phoneapp/WebViewActivity")
class WebViewActivity : BaseComposeActivity() {
    // 路由参数
    @Autowired(name = TITLE)
    @JvmField
    var title: String? = null

    @Autowired(name = URL)
    @JvmField
    var url: String? = null


    /**
     * These keys must match the strings the injector reads, "TITLE" and "URL".
     */
    companion object {
        const val TITLE = "TITLE" // WebView 标题
        const val URL = "URL" // WebView 加载的 URL
    }

    /**
     * Injection runs after super.onCreate, so title and url are filled in before Screen reads them
     * during composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 处理 ARouter 注入
        ARouterHolder.getInstance().inject(this)
    }

    @Composable
    override fun ColumnScope.Screen() {
        // With no TITLE extra, updateTitle is not called at all.
        if (title != null) {
            updateTitle(title!!)
        }

        WebViewComposable()
    }

    @Composable
    override fun BoxScope.TopBarComponent() {
        Image(
            painter = painterResource(id = R.drawable.ic_web_exit),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 5.dp)
                .align(Alignment.CenterEnd)
                .clickableSingle { finish() },
            contentScale = ContentScale.FillHeight
        )
        // The text's 35 dp end padding places it to the left of the exit icon, which has 5 dp
        // padding. Both the text and the icon finish the activity.
        Text(
            text = stringResource(R.string.web_close),
            modifier = Modifier
                .padding(end = 35.dp)
                .align(Alignment.CenterEnd)
                .clickableSingle { finish() },
            color = FoxTheme.colors.black
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun WebViewComposable(
        vm: ForgetPasswordVM = viewModel(),
        onBackPressedDispatcher: OnBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher) {
        // 更新加载的 URL
        if (!url.isNullOrBlank()) {
            // This runs on every recomposition. A null or blank url leaves the view model's
            // current url unchanged.
            vm.updateUrl(url!!)
        }

        // 保存当前加载的 URL 和 WebView
        var urlValue by remember { mutableStateOf(vm.url.value) }
        // The WebView is created and configured once, then reused by the AndroidView factory
        // below, so recompositions do not rebuild it.
        val webView = remember {
            WebView(this@WebViewActivity).apply {
                settings.javaScriptEnabled = true
                settings.setSupportZoom(true) // 支持缩放
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                val oderFontScale = resources.configuration.fontScale
                // Dividing by the font scale offsets the system text enlargement. For example,
                // with a fontScale of 1.3 and a textZoom of 100, the result is 100 / 1.3 = 76.9,
                // which truncates to 76. A scale of 1 or less leaves textZoom unchanged.
                if (oderFontScale > 1) {
                    settings.textZoom = (settings.textZoom / oderFontScale).toInt()
                }
                settings.domStorageEnabled = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT // 视情况启用
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // The view starts with a software layer. The AndroidView update block switches it
                // to a hardware layer once it is shown.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                webChromeClient = object: WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Every progress report sets loading to true, including the report at 100.
                        // Only onPageFinished clears it, which hides the bar.
                        vm.loading = true
                        vm.progress = newProgress
                    }
                }
                webViewClient = object: WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        vm.loading = false
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Returning false lets the WebView load each request itself, so links open
                        // inside this view and add to its back history.
                        return false
                    }
                }
            }
        }
        // 在 Compose 被销毁时释放 WebView 资源
        DisposableEffect(webView) {
            onDispose {
                // The key never changes, so this runs only when the composable leaves composition,
                // destroying the WebView.
                webView.destroy()
            }
        }

        // 更新 WebView 的 URL
        LaunchedEffect(urlValue) {
            // urlValue is never reassigned here, so this effect runs once. It loads the url the
            // view model held when urlValue was first remembered.
            vm.url.value = urlValue
            webView.loadUrl(urlValue)
        }

        Column(modifier = Modifier.fillMaxSize()) {

            AnimatedVisibility(vm.loading) {
                // progress ranges from 0 to 100 and is scaled to 0 to 1. For example, 45 becomes
                // 0.45.
                LinearProgressIndicator(
                    progress = vm.progress / 100f,
                    modifier = Modifier.fillMaxWidth().height(2.dp).progressSemantics()
                        .background(FoxTheme.colors.background),
                    color = Color(0xFF2196F3),
                    trackColor = FoxTheme.colors.background)
            }

            var shouldLoadWebView by remember { mutableStateOf(false) }
            // The first run waits 500 ms and flips the flag. The new key restarts the effect,
            // which waits again and sets the same value, so it does not restart a third time.
            LaunchedEffect(shouldLoadWebView) {
                    delay(500)
                    shouldLoadWebView = true
            }
            // The update block runs when the view is attached and again on later updates, and each
            // time it sets a hardware layer.
            AnimatedVisibility(shouldLoadWebView, enter = fadeIn()) {
                // 显示 WebView
                AndroidView(factory = {webView}, modifier = Modifier.fillMaxSize(), update = { webView ->
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                })
            }
        }

        // 注册返回键回调
        DisposableEffect(urlValue) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When there is no page history, the callback disables itself before
                    // re-dispatching. Otherwise the dispatcher would call it again instead of
                    // reaching the next handler or the default close.
                    if (webView.canGoBack()) {
                        // 返回 WebView 中的上一页
                        webView.goBack()
                    } else {
                        // 如果 WebView 中没有上一页，则关闭 Activity
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            callback.isEnabled = true
            onBackPressedDispatcher.addCallback(callback)
            onDispose {
                // Removing the callback when the effect is disposed, or when urlValue changes,
                // keeps callbacks from piling up on the dispatcher.
                callback.remove()
            }
        }

    }

    @Composable
    override fun statusBarColor(): Color {
        // The status bar and the title background share the same orange, so the top area reads as
        // one block.
        return FoxTheme.colors.orange
    }

    @Composable
    override fun topTitleBackgroundColor(): Color {
        return FoxTheme.colors.orange
    }
}
