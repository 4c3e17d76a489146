/*
 * Shows a routable screen with a caller-supplied title and a scrollable block of text, both taken
 * from intent extras. onCreate hands the activity to the injector, which fills title and content.
 * Screen then reads those fields, passes the title to the base class and renders the text in a
 * lazy list. The list's bottom padding matches the navigation bar height.
 */
package com.raldarex.batterytesting_mine.activity

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.raldarex.businesslib.activity.BaseComposeActivity
import com.raldarex.businesslib.ui.clickableSingle
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.gyf.immersionbar.ImmersionBar
import router.ARouterHolder

@Route(path = "/phoneapp/UserAgreementActivity")
class UserAgreementActivity:BaseComposeActivity() {


    /**
     * These keys match the ones the injector reads, so callers must put their extras under these
     * names.
     */
    companion object{
        const val TITLE = "show_title"
        const val CONTENT = "show_text"
    }


    @JvmField
    @Autowired(name = TITLE)
    var title:String? = null

    /**
     * Null when no text extra was passed, and Screen then renders an empty string.
     */
    @JvmField
    @Autowired(name = CONTENT)
    var content:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigns title and content from the launch extras through the generated injector class.
        ARouterHolder.getInstance().inject(this)
    }

    @Composable
    override fun statusBarColor(): Color {
        return FoxTheme.colors.topTitleBackgroundColor
    }

    @Composable
    override fun topTitleBackgroundColor(): Color {
        return FoxTheme.colors.topTitleBackgroundColor
    }

    @Composable
    override fun ColumnScope.Screen() {
        // An empty string is passed when no title extra was supplied.
        updateTitle(title ?: "")

        // bottom inset of the screen, converted for use as dp
        val bottomPaddingDp = SizeUtils.px2dp(ImmersionBar.getNavigationBarHeight(this@UserAgreementActivity).toFloat())

        // Padding comes after background in the modifier chain, so the background also covers the
        // padded edges.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .background(color = FoxTheme.colors.mainBackgroundColor)
            .padding(
                start = 12.dp,
                end = 12.dp,
                bottom = bottomPaddingDp.dp,
            )) {

            item {
                Text(
                    text = content ?: "",
                    color = FoxTheme.colors.contentColor,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    modifier = Modifier.clickableSingle {
                        // A tap anywhere on the text calls the base class's title-state toggle.
                        changeTitleShowState()
                    }
                )
            }
        }
    }


}
