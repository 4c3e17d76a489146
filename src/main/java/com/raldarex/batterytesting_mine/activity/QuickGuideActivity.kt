/*
 * Shows a quick-start guide PDF from the app's assets on a Compose screen, picking the file by the
 * saved language and by the product linked to the saved Bluetooth MAC. Screen reads "LANGUAGE" and
 * "BLUETOOTH_MAC" from the MMKV store, looks the MAC up in ProductMacRelationInfoTable, and builds
 * one remembered PDFView for the chosen file. A thin progress bar animates above the content while
 * the PDF view fades in after a short delay. Tapping the PDF calls changeTitleShowState, and both
 * the title background and the status bar are white.
 */
package com.raldarex.batterytesting_mine.activity

import android.text.TextUtils
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable
import com.raldarex.businesslib.activity.BaseComposeActivity
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.common.utils.NetUtils
import com.github.barteksc.pdfviewer.PDFView
import com.gyf.immersionbar.ImmersionBar

import app.drawable.StringResources
import prefs.PreferenceStore
import product.ProductNames

import kotlinx.coroutines.delay

/**
 * Registered with ARouter under this path, so other code can open the screen by the path string.
 */
@Route(path = "/phoneapp/QuickGuideActivity")
class QuickGuideActivity : BaseComposeActivity() {

    /**
     * The bar fills from 0 to 1 over 500 ms while a separate 500 ms timer hides it, so it leaves
     * at about the moment it fills.
     */
    @Composable
    fun ProgressBarUI() {

        var showProgressBar by remember { mutableStateOf(true) }
        val animatedFloat = remember { Animatable(0f) }

        // Setting showProgressBar to false changes this key and restarts the effect. After another
        // 500 ms it writes false again, and since the value no longer changes it stops there.
        LaunchedEffect(key1 = showProgressBar) {
            delay(500L)
            showProgressBar = false
        }

        // Keyed on Unit, so the fill animation runs once each time this composable enters
        // composition.
        LaunchedEffect(Unit) {
            animatedFloat.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 500)
            )
        }

        AnimatedVisibility(
            visible = showProgressBar
        ) {
            LinearProgressIndicator(
                progress = animatedFloat.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .progressSemantics()
                    .background(FoxTheme.colors.btnLightGreen),
                color = Color(0xFF2196F3),
                trackColor = FoxTheme.colors.btnLightGreen
            )
        }
    }

    @Composable
    override fun ColumnScope.Screen() {

        // The navigation bar height is converted from pixels to dp and used below as the column's
        // bottom padding.
        val bottomHeight = SizeUtils.px2dp(ImmersionBar.getNavigationBarHeight(this@QuickGuideActivity).toFloat())

        updateTitle(stringResource(StringResources.title_quick_guide))

        // A stored value of -1, which is also the default when the key is absent, means no
        // language was saved, so the index comes from the system language via NetUtils. Any other
        // stored value is used as is.
        val language = run {
            val languageCode = PreferenceStore
                .getMmkv()
                .getInt("LANGUAGE", -1)

            if (languageCode == -1) {
                NetUtils.getLanguageIndex(NetUtils.getLanguage(com.blankj.utilcode.util.Utils.getApp()))
            } else {
                languageCode
            }
        }

        // Only index 0 selects the _cn guide. Every other index falls back to the _en file.
        val pdfFileName = if (language == 0) {
            "QuickGuide_cn.pdf"
        } else {
            "QuickGuide_en.pdf"
        }

        // Stays empty when no MAC is saved or the table has no row for that MAC.
        val productName = run {
            val mmkv = PreferenceStore.getMmkv()
            var name = ""

            val productMac = mmkv.getString(
                "BLUETOOTH_MAC",
                ""
            )

            // TextUtils.isEmpty treats both null and "" from getString as no MAC.
            if (!TextUtils.isEmpty(productMac)) {
                val info = ProductMacRelationInfoTable.getInstance().queryByMac(productMac)
                if (info != null) {
                    name = info.productName
                }
            }

            name
        }

        //Pro机型使用单独的快速指南
        val isProDevice = ProductNames.getProProductName().equals(productName, ignoreCase = true)

        // For example, a Pro device with language 0 loads QuickGuide_cn_Pro.pdf, while a non-Pro
        // device with language 1 keeps QuickGuide_en.pdf.
        val proPdfFileName = if (isProDevice) {
            if (language == 0) {
                "QuickGuide_cn_Pro.pdf"
            } else {
                "QuickGuide_en_Pro.pdf"
            }
        } else {
            pdfFileName
        }

        // remember has no keys, so the view is built and loaded with the file chosen on first
        // composition. Later recompositions reuse it.
        val pdfView = remember {
            PDFView(this@QuickGuideActivity, null).apply {
                // The view starts with a software layer; the AndroidView update block below
                // switches it to a hardware layer.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                // load starts rendering the asset with vertical swiping, double-tap, page 0 first,
                // no annotations, no scroll handle and 1 unit of page spacing.
                fromAsset(proPdfFileName)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(1)
                    .load()
            }
        }

        var shouldLoadPdfView by remember { mutableStateOf(false) }

        // This uses the same restart-on-key pattern as the progress bar: after 300 ms it sets
        // true, reruns once and then settles.
        LaunchedEffect(key1 = shouldLoadPdfView) {
            delay(300L)
            shouldLoadPdfView = true
        }

        // Called before the Column, so the bar sits above the PDF area.
        ProgressBarUI()

        Column(
            modifier = Modifier
                .padding(bottom = bottomHeight.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            AnimatedVisibility(
               visible = shouldLoadPdfView,
               enter = fadeIn()
            ) {
                //点击PDF切换标题栏的显示状态
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { pdfView },
                    update = {
                        it.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                changeTitleShowState()
                            }
                        })
                    }
                )
            }
        }

    }

    /**
     * The title background and the status bar both return the theme's white.
     */
    @Composable
    override fun topTitleBackgroundColor(): Color {
        return FoxTheme.colors.white
    }

    @Composable
    override fun statusBarColor(): Color {
        return FoxTheme.colors.white
    }
}
