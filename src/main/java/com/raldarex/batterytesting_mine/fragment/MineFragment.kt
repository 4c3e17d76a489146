/*
 * Builds the "mine" screen as Compose content inside a fragment: a header card with the user text,
 * two card lists of items from MineVM, a lifecycle hook that rebuilds the setting items, and a
 * logout confirmation dialog. onCreateView creates the RxPermissions helper before composition
 * starts, and the composables hand it to DomainDeterminationUtils or MineVM.click when a row is
 * tapped. Each composable calls viewModel() from the same ComposeView, so all of them get the one
 * MineVM tied to this fragment. AboutVM comes from the host activity and supplies the version data
 * that the About row and its click use.
 */
package com.raldarex.batterytesting_mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.fragment.app.activityViewModels

import com.tbruyelle.rxpermissions3.RxPermissions
import settings.AppSettings

import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting_mine.DomainDeterminationUtils
import com.raldarex.batterytesting_mine.bean.ItemBean
import com.raldarex.batterytesting_mine.vm.AboutVM
import com.raldarex.batterytesting_mine.vm.MineVM
import com.raldarex.businesslib.fragment.BaseFragment
import com.raldarex.businesslib.ui.MessageDialog as messageDialog
import com.raldarex.businesslib.ui.ListItem as listItem
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme
import com.raldarex.businesslib.ui.theme.background
import com.raldarex.businesslib.ui.theme.primary
import com.raldarex.businesslib.ui.theme.surface
import com.raldarex.businesslib.ui.theme.CardShape
import com.raldarex.businesslib.ui.theme.FoxComposeTheme
import app.core.UserSession
import resources.R
import router.ARouterHolder
import broadcast.BroadcastConstants

class MineFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so the download url, upgrade text and new-version flag set
     * anywhere in that activity reach this screen.
     */
    private val aboutVM: AboutVM by activityViewModels()
    /**
     * Null until onCreateView runs, and still null if no activity is attached at that point; it is
     * passed on unchanged to the permission checks.
     */
    private var rxPermissions: RxPermissions? = null

    /**
     * Draws a 140dp coloured banner with a stretched image behind a 70dp card that overlaps it.
     * Tapping the card runs the authorization check. The first callback opens the login route only
     * when UserSession reports no login, and the second callback does nothing.
     */
    @Composable
    fun TopComponent(vm: MineVM = viewModel()) {
        Box {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(FoxTheme.colors.primary),
                Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_setting_bg),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }
            // The 105dp top padding places the card from 105dp to 175dp, so it covers the last
            // 35dp of the 140dp banner. With the 15dp bottom padding, the outer Box is 105 + 70 +
            // 15 = 190dp tall.
            Box(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 105.dp,
                        end = 16.dp,
                        bottom = 15.dp
                    )
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(FoxTheme.colors.surface, CardShape),
                Alignment.Center
            ) {
                listItem(
                    text = vm.userText.value,
                    startIconId = R.drawable.ic_login_account,
                    startIconSize = 24,
                    height = 70,
                    onClick = {
                        if (activity != null) {
                            DomainDeterminationUtils.authorizationCheck(
                                requireActivity(),
                                rxPermissions,
                                {
                                    if (!UserSession.isLoggedIn(context))
                                        ARouterHolder.get().build("/login/LoginActivity").navigation()
                                },
                                {})
                        }
                    }
                )
            }
        }
    }

    /**
     * Renders mainItems and then settingItems as two separate cards, one after the other in the
     * parent column.
     */
    @Composable
    fun ContentComponent(vm: MineVM = viewModel()) {
        ContentList(vm.mainItems)
        ContentList(vm.settingItems)
    }

    @Composable
    fun ContentList(items: MutableList<ItemBean>, vm: MineVM = viewModel()) {
        Column(
            Modifier
                .padding(
                    start = 15.dp,
                    end = 15.dp,
                    bottom = 12.dp
                )
                .background(FoxTheme.colors.surface, CardShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every row passes its id together with the About download url and upgrade text to
            // vm.click, so the view model decides per id what to do with them.
            items.forEachIndexed { index, item ->
                listItem(
                    text = item.title,
                    startIconId = item.picResId,
                    endIconId = item.arrowResId,
                    onClick = {
                        vm.click(
                            activity, childFragmentManager, rxPermissions,
                            item.id,
                            aboutVM.downloadUrl,
                            aboutVM.upgradeDescribe.value
                        )
                    },
                    value = {
                        if (item.id == MineVM.MineEnum.ABOUT.ordinal) {
                            if (aboutVM.hasNewVersion) {
                                Badge(
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                        .size(6.dp),
                                    containerColor = Color.Red
                                )
                            }
                        }
                    }
                )
                // Dividers go between rows only. For three items, dividers follow index 0 and
                // index 1, and the last row has none. The 54dp start inset begins the line after
                // the icon column.
                if (index != items.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            start = 54.dp,
                            end = 10.dp
                        ),
                        thickness = 1.dp,
                        color = FoxTheme.colors.divider()
                    )
                }
            }
        }
    }

    /**
     * Emits no visible UI. It only ties MineVM.buildSettingItems to ON_RESUME events of the
     * fragment's lifecycle, so the setting list is rebuilt whenever the screen resumes.
     */
    @Composable
    fun LifecycleAwareComponent(vm: MineVM = viewModel()) {
        // remember keeps the same Lifecycle object across recompositions, so each observer is
        // added to and removed from one lifecycle.
        val lf = remember { lifecycle }
        val currentLfState by rememberUpdatedState(lf.currentState)
        // The effect is keyed on the lifecycle state seen at the last recomposition. When that
        // state changes, the observer is removed and added again. A newly added observer is
        // brought up to the current state, so ON_RESUME can reach buildSettingItems again.
        DisposableEffect(currentLfState) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // 生命周期触发
                        vm.buildSettingItems()
                    }

                    else -> {}
                }
            }

            lf.addObserver(observer)
            // Removing the observer when the effect leaves or re-keys stops a stale observer from
            // calling buildSettingItems a second time.
            onDispose {
                lf.removeObserver(observer)
            }
        }
    }

    @Composable
    fun LogoutDialogComponent(vm: MineVM = viewModel()) {
        val showUpdateDialog = vm.loggedIn
        // On confirm, the dialog is hidden and the session cleared before buildSettingItems runs, so
        // the refresh sees the logged-out state. The broadcast then sends the region as "cn" or
        // "us".
        messageDialog(
            show = showUpdateDialog,
            title = stringResource(R.string.title_mine_logout),
            message = stringResource(R.string.tip_logout_msg),
            onConfirmCallback = {
                vm.loggedIn.value = false
                UserSession.clearSession()
                vm.buildSettingItems()
                val context = Utils.getApp()
                val intent = Intent(BroadcastConstants.ACTION_LOGOUT)
                intent.putExtra("AREA", if (AppSettings.get().isCn()) "cn" else "us")
                intent.putExtra(BroadcastConstants.KEY, BroadcastConstants.VALUE)
                context.sendBroadcast(intent)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before setContent, so the click handlers in TopComponent and ContentList can
        // read it on the first tap.
        rxPermissions = activity?.let { RxPermissions(it) }

        //views
        return ComposeView(requireContext()).apply {
            setContent {
                FoxComposeTheme {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(FoxTheme.colors.background)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TopComponent()
                        ContentComponent()
                        // Placed after the visible parts. It adds nothing to the layout and is
                        // here only to install the resume observer while this content is composed.
                        LifecycleAwareComponent()
                        LogoutDialogComponent()
                    }
                }
            }
        }
    }
}
