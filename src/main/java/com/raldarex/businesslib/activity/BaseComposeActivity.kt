/*
 * Builds a base activity whose Compose content is a status-bar spacer, an animated title bar and a
 * subclass-supplied screen, drawn over an optional background. onCreate makes the status bar
 * transparent through ImmersionBar and then calls setContent. Because the status bar is
 * transparent, MainPage adds a spacer of the status-bar height. The shared TitleViewModel holds
 * the title text and the title bar's visibility. changeTitleShowState and updateTitle change that
 * state, and the composables read it, so the bar redraws on its own.
 */
package com.raldarex.businesslib.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.SizeUtils
import com.raldarex.businesslib.AttrIds
import com.raldarex.businesslib.ColorIds
import com.raldarex.businesslib.DrawableIds
import com.raldarex.businesslib.base.TitleViewModel
import com.raldarex.businesslib.ui.theme.FoxComposeTheme
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.gyf.immersionbar.ImmersionBar

/**
 * 在[BaseActivity]的基础上，显示了一个了title下来显示的工具条
 */
abstract class BaseComposeActivity : BaseActivity() {

    /**
     * Scoped to this activity. The Compose viewModel() default in TopBar runs inside this
     * activity's setContent, so it finds this same instance.
     */
    val viewModel by viewModels<TitleViewModel>()

    /**
     * Called inside TopBar's Box after the Row, so anything drawn here sits on top of the title
     * bar's back icon and title.
     */
    @Composable
    open fun BoxScope.TopBarComponent() {
        // 默认没有
    }

    /**
     * 返回按钮的点击回调，默认交给onBackPressedDispatcher处理
     */
    open var onBackClickListener: () -> Unit = {
        onBackPressedDispatcher.onBackPressed()
    }


    /**
     * Subclasses supply the page body. It is placed in the MainPage Column below the status-bar
     * spacer and the title bar.
     */
    @Composable
    abstract fun ColumnScope.Screen()

    /**
     * 背景UI，可自行设置
     */
    @Composable
    open fun BackgroundUI() {
        // 用于默认背景添加图片什么的...
    }

    /**
     * 切换标题栏的显示状态
     */
    open fun changeTitleShowState(){
        // MainPage reads titleVisible while composing, so flipping it here slides the title bar in
        // or hides it.
        viewModel.titleVisible.value = !viewModel.titleVisible.value
    }

    /**
     * 页面主体：状态栏占位、标题栏以及内容
     */
    @Composable
    fun MainPage(onBackClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {

        // The status-bar height from ImmersionBar is turned into dp and becomes the receiver, so this@with
        // below is the height of the status-bar spacer.
        with(
            SizeUtils.px2dp(
            ImmersionBar.getStatusBarHeight(this@BaseComposeActivity).toFloat()
        ).dp) {
            // For example, a 72 px status bar at a density of 3 gives about 24.dp, so the first
            // 24.dp of the column stays clear of the transparent status bar.
            Column {

                // 状态栏占位
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(this@with)
                        .background(statusBarColor())
                )


                // The initialOffsetY of minus the full height starts the bar exactly one
                // bar-height above its place, so it slides down into view while fading in.
                AnimatedVisibility(
                    visible = viewModel.titleVisible.value,
                    enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
                ) {
                    TopBar(onClick = onBackClick)
                }




                content()
            }
        }



    }

    /**
     * 导航辅助栏
     */
    @Composable
    fun TopBar(
        viewModel: TitleViewModel = viewModel<TitleViewModel>(),
        onClick: () -> Unit
    ) {
        // This parameter shadows the activity field. Both resolve to the same instance when TopBar
        // is called from this activity's content.
        with(viewModel) {
            // The value is in pixels. Wrapping in LocalDensity lets toDp() below convert it for
            // the Row height.
            val actionBarSize = getActionBarSize()
            with(LocalDensity.current){
                // collectAsState with no initial value works only on a StateFlow. It recomposes
                // the Text whenever setTitle emits a new title.
                val title = viewModel.title.collectAsState()
                Box {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(actionBarSize.toDp())
                            .background(topTitleBackgroundColor()),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The 46.dp icon on the left is balanced by the 46.dp Spacer on the right,
                        // so the weighted Text stays centred across the full width.
                        Image(
                            painter = painterResource(id = DrawableIds.icon_back_phone),
                            modifier = Modifier
                                .fillMaxHeight()
                                .size(46.dp)
                                .clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = null,
                                    onClick = onClick
                                )
                                .padding(start = 20.dp, end = 10.dp),
                            contentDescription = null
                        )

                        Text(
                            text = title.value,
                            Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            fontSize = 14.sp,
                            color = FoxTheme.colors.black,
                            textAlign = TextAlign.Center


                        )
                        Spacer(
                            modifier = Modifier
                                .size(46.dp)
                        )
                    }
                    TopBarComponent()
                }
            }
        }
    }

    @Composable
    fun getActionBarSize(): Float {
        // A null AttributeSet with no default style makes the lookup resolve actionBarSize from
        // the current theme alone.
        val ta =
            LocalContext.current.obtainStyledAttributes(
                null,
                intArrayOf(AttrIds.actionBarSize),
                0,
                0
            )
        // getDimension returns pixels. If the theme does not define the attribute, the result is
        // 0f and the bar collapses to zero height.
        val actionBarSize = ta.getDimension(0, 0f)
        // The TypedArray must be recycled after reading. This runs on every recomposition of
        // TopBar.
        ta.recycle()
        return actionBarSize
    }

    /**
     * 顶部的导航辅助栏的背景色
     */
    @Composable
    open fun topTitleBackgroundColor(): Color = Color.Transparent

    @Composable
    open fun statusBarColor(): Color = Color.Transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar setup runs before setContent, so the transparent status bar that MainPage's
        // spacer makes up for is already in place at first draw.
        ImmersionBar
            .with(this, false)
            .apply {
                reset()
                transparentStatusBar()
                navigationBarColor(ColorIds.white)
                navigationBarDarkIcon(true)
                init()
            }

        setContent {

            FoxComposeTheme(false) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // 这里好像不太合理，一般还是在UI组件内...
                    BackgroundUI()
                    // The lambda reads onBackClickListener at click time, so a subclass that
                    // reassigns it after onCreate still takes effect.
                    MainPage(onBackClick = { onBackClickListener.invoke() }) {
                        // Screen is declared on ColumnScope, so it gets the Column receiver that
                        // MainPage passes to content.
                        Screen()
                    }
                }
            }
        }
    }

    /**
     * Forwards to the shared view model. The title bar's collectAsState picks up the new text.
     */
    public fun updateTitle(newTitle: String) {
        viewModel.setTitle(newTitle)
    }

}
