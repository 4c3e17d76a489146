/*
 * The app's main tabbed screen: a ViewPager2 bound to a TabLayout whose custom tabs show an icon
 * and a title, with three tabs when the current battery is marked as outside the car and five
 * otherwise. onCreate wires startup: route injection, VCI service binding, a Bluetooth enable and
 * permission flow driven by the view model's connected flow, a delayed prompt to pair a device,
 * tab switches from an event bus, flows for the update badge and restart, and a receiver for
 * login, logout and account-deletion broadcasts tied to the lifecycle. Selecting a tab changes
 * both the shown page and the title bar state through updateTitleForTab. The icon and title arrays
 * are shared state: updateTabResources rewrites them, and the mediator and the selection listener
 * index into them by tab position. The back key exits only on a second press within two seconds.
 */
package com.raldarex.batterytesting.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ble.BleScheduler
import bluetooth.HintBluetoothDialog
import cn.bingoogolapple.badgeview.BGABadgeConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.MainActivityVM
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.activity.PermissionDialogActivity
import com.raldarex.batterytesting.basecommuilib.utils.PermissionUtils
import com.raldarex.batterytesting.db.listener.BatteryInfoListener
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_mine.vm.AboutVM
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.businesslib.other.OtherVM
import com.raldarex.businesslib.showToast
import com.raldarex.businesslib.showToastRes
import com.raldarex.businesslib.ui.MessageDialog as showMessageDialog
import com.raldarex.common.utils.ActivityCollector
import app.ble.BluetoothUtils
import com.raldarex.vci.VCIServiceManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.MessageDialog
import app.factory.FactoryCheck
import broadcast.BroadcastConstants
import handler.MainHandler as MainThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import navigation.AccountNavigator
import app.core.BluetoothRouter
import pager.MainPagerAdapter
import settings.AppSettings as RegionManager
import state.AppState
import prefs.PreferenceStore
import app.core.UserSession

/**
 * The route path lets ARouter open this screen, and ARouter.inject copies that route's "tabPos"
 * extra into the field below.
 */
@Route(path = "/BatteryTesting/MainActivity")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), BatteryInfoListener {

    private lateinit var layoutMediator: TabLayoutMediator
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager2: ViewPager2
    private lateinit var viewPagerAdapter: MainPagerAdapter
    private lateinit var composeView: ComposeView

    @JvmField
    @Autowired(name = "tabPos")
    var tabPos = 0

    // 只处理与当前地区一致的广播
    private val loginBroadcast = object : BroadcastReceiver() {
        // The device region is mapped to "cn" or "us" and compared with the "AREA" extra. A
        // broadcast without that extra never matches, so it is ignored. When EXTRA_FROM equals
        // FROM_SELF, this app sent the broadcast, so the follow-up work that would repeat its own
        // action is skipped.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            // A broadcast with no action is dropped before any extras are read.
            val action = intent.action ?: return
            val area = if (RegionManager.getInstance().isChina()) "cn" else "us"
            val intentArea = intent.getStringExtra("AREA")
            val from = intent.getStringExtra(BroadcastConstants.EXTRA_FROM)
            if (area != intentArea) {
                return
            }
            when (action) {
                BroadcastConstants.ACTION_LOGIN -> {
                    // A login from elsewhere only refreshes the session. The sender is expected to
                    // have handled its own login.
                    if (from != BroadcastConstants.FROM_SELF) {
                        UserSession.refresh()
                    }
                }

                BroadcastConstants.ACTION_LOGOUT -> {
                    // Logout always clears the session, whatever the source. Only a logout from
                    // elsewhere also triggers the logged-out navigation.
                    UserSession.clear()
                    if (from != BroadcastConstants.FROM_SELF) {
                        AccountNavigator.onLoggedOut()
                    }
                }

                BroadcastConstants.ACTION_DELETE -> {
                    // The view model is told whether the deletion came from outside this app. The
                    // success toast appears only in that case.
                    mainViewModel.deleteAccount(from != BroadcastConstants.FROM_SELF)
                    if (from != BroadcastConstants.FROM_SELF) {
                        showToastRes(R.string.close_an_account_status_success)
                    }
                }
            }
        }
    }

    /**
     * Called from the lifecycle observer's onCreate and paired with unregisterReceiverHolder in
     * its onDestroy. The filter accepts only the three account actions handled in loginBroadcast.
     */
    private fun registerLoginReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BroadcastConstants.ACTION_LOGIN)
        intentFilter.addAction(BroadcastConstants.ACTION_LOGOUT)
        intentFilter.addAction(BroadcastConstants.ACTION_DELETE)
        // From API 26 the overload with flags exists. RECEIVER_NOT_EXPORTED asks the platform not
        // to deliver broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android 8.0
            registerReceiver(
                loginBroadcast,
                intentFilter,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(loginBroadcast, intentFilter)
        }
    }

    /**
     * Unregistering a receiver that was never registered throws, so this must stay paired with
     * registerLoginReceiver.
     */
    private fun unregisterReceiverHolder() {
        unregisterReceiver(loginBroadcast)
    }

    /**
     * Drawable ids indexed by tab position. These five-tab defaults are replaced by
     * updateTabResources before any tab is built.
     */
    private var unselectedIcons = arrayOf(
        R.drawable.icon_tab_unselected_0,
        R.drawable.icon_tab_unselected_1,
        R.drawable.icon_tab_unselected_2,
        R.drawable.icon_tab_unselected_3,
        R.drawable.icon_tab_unselected_4
    )
    private var selectedIcons = arrayOf(
        R.drawable.icon_tab_selected_0,
        R.drawable.icon_tab_selected_1,
        R.drawable.icon_tab_selected_2,
        R.drawable.icon_tab_selected_3,
        R.drawable.icon_tab_selected_4
    )
    private var tabTitles = arrayOf(
        R.string.table_title_test_home_page_bt,
        R.string.table_title_battery_testing_bt,
        R.string.table_title_start_and_stop_test_bt,
        R.string.table_title_charging_test_bt,
        R.string.table_title_system_settings_bt
    )

    override fun getLayoutId(): Int = R.layout.activity_main_battery_testing

    private val mainViewModel by viewModels<MainActivityVM>()
    private val aboutViewModel by viewModels<AboutVM>()
    private val otherVM by viewModels<OtherVM>()

    /**
     * Runs when the current battery changes. The arrays are rebuilt for the new battery, then the
     * adapter reloads every page.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onBatteryInfoChange() {
        updateTabResources()
        viewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * updateTabResources runs first so the arrays match the current battery before the mediator
     * builds tab views from them.
     */
    override fun initView(view: View) {
        updateTabResources()
        funClVisible(true)

        tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        viewPager2 = view.findViewById<ViewPager2>(R.id.viewPager2)
        composeView = view.findViewById<ComposeView>(R.id.compose_view)

        // setContent hosts the update dialog, which checks the app version once when it first
        // composes.
        viewPagerAdapter = MainPagerAdapter(this)
        composeView.setContent {
            ShowApkInfoDialog()
        }


        viewPager2.setAdapter(viewPagerAdapter)
        viewPager2.setCurrentItem(0, false)
        // Puts the title bar into the state for tab 0, because the selection listener is not yet
        // attached and never sees this first page.
        updateTitleForTab(0)

        // Swiping is disabled, so only tab taps (or selectTab calls) change the page.
        viewPager2.setUserInputEnabled(false)

        // The limit equals the tab count, so every page stays created and none is rebuilt on
        // switching.
        viewPager2.setOffscreenPageLimit(selectedIcons.size)//设置预加载多少个，根据 tab 数量来

        layoutMediator =
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                val customView = createTabView(position, unselectedIcons, tabTitles)
                // The tab view is inflated without a parent, so it usually has no layout params
                // and the fallback is created here.
                val params = customView.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Each tab takes an equal share of the screen width. For example, 1080 px over 5
                // tabs gives 216 px each, and over 3 tabs gives 360 px each.
                params.width = resources.displayMetrics.widthPixels / selectedIcons.size
                customView.layoutParams = params
                tab.customView = customView
            }
        layoutMediator.attach()
        //手动更新第一个 tab 的 ui.
        val tab = tabLayout.getTabAt(0)
        if (tab?.isSelected == true) {
            tab.customView?.findViewById<ImageView>(R.id.tabIV)
                ?.setImageResource(selectedIcons[0])
            tab.customView?.findViewById<TextView>(R.id.tabTv)
                ?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_f56c1a
                    )
                )
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Logger.d(TAG, "tab.position = " + tab?.position)

                // The title bar is updated before the page switch, using the same position index.
                tab?.let { updateTitleForTab(it.position) }

                tab?.let { viewPager2.setCurrentItem(it.position, false) }

                // Only the newly selected tab gets its selected icon. The old tab's icon is reset
                // in onTabUnselected.
                tab?.customView?.findViewById<ImageView>(R.id.tabIV)
                    ?.setImageResource(selectedIcons[tab.position])

                // Text colors are reset for every tab in one pass, highlighting just the selected
                // position.
                for (i in 0 until tabLayout.tabCount) {
                    val tabAt = tabLayout.getTabAt(i)
                    tabAt?.customView?.findViewById<TextView>(R.id.tabTv)?.setTextColor(
                        ContextCompat.getColor(
                            this@MainActivity,
                            if (tab?.position == i) R.color.color_f56c1a else R.color.black
                        )
                    )
                }

            }

            // Restores the unselected icon for the tab losing selection. Its text color was
            // already reset by the loop in onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<ImageView>(R.id.tabIV)
                    ?.setImageResource(unselectedIcons[tab.position])

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }
        })

    }

    /**
     * Builds one tab view showing the unselected icon and title for the position. The caller sets
     * width and layout params because the view is inflated with no root.
     */
    private fun createTabView(
        position: Int,
        unselectedIcons: Array<Int>,
        tabTitles: Array<Int>
    ): View {
        val customView =
            layoutInflater.inflate(R.layout.tablayout_tab_custom_layout_battery_testing, null)
        customView.findViewById<ImageView>(R.id.tabIV).setImageResource(unselectedIcons[position])
        customView.findViewById<TextView>(R.id.tabTv).text = getString(tabTitles[position])
        return customView
    }


    /**
     * Recomputes the three arrays from the stored current battery. With no battery, the five-tab
     * default stays. A battery outside the car keeps only entries 0, 1 and 4, so settings moves to
     * position 2. Any other battery gets all five.
     */
    private fun updateTabResources() {

        // 根据 currentBattery 更新资源
        val currentBattery = DataSourceHelper.BatterySource.getCurrentBattery()
        Logger.d("sdsdwadsdsfd", currentBattery)

        unselectedIcons = arrayOf(
            R.drawable.icon_tab_unselected_0,
            R.drawable.icon_tab_unselected_1,
            R.drawable.icon_tab_unselected_2,
            R.drawable.icon_tab_unselected_3,
            R.drawable.icon_tab_unselected_4
        )
        selectedIcons = arrayOf(
            R.drawable.icon_tab_selected_0,
            R.drawable.icon_tab_selected_1,
            R.drawable.icon_tab_selected_2,
            R.drawable.icon_tab_selected_3,
            R.drawable.icon_tab_selected_4
        )
        tabTitles = arrayOf(
            R.string.table_title_test_home_page_bt,
            R.string.table_title_battery_testing_bt,
            R.string.table_title_start_and_stop_test_bt,
            R.string.table_title_charging_test_bt,
            R.string.table_title_system_settings_bt
        )
        if (currentBattery != null) {
            // Example: an outside-car battery gives three tabs, so position 2 shows
            // icon_tab_selected_4 and the system settings title.
            if (currentBattery.inCarOrOutsideCar == BatteryProperty.InCarOrOutsideCar.OutsideCar.value) {
                unselectedIcons = arrayOf(
                    R.drawable.icon_tab_unselected_0,
                    R.drawable.icon_tab_unselected_1,
                    R.drawable.icon_tab_unselected_4
                )
                selectedIcons = arrayOf(
                    R.drawable.icon_tab_selected_0,
                    R.drawable.icon_tab_selected_1,
                    R.drawable.icon_tab_selected_4
                )
                tabTitles = arrayOf(
                    R.string.table_title_test_home_page_bt,
                    R.string.table_title_battery_testing_bt,
                    R.string.table_title_system_settings_bt
                )
            } else {
                unselectedIcons = arrayOf(
                    R.drawable.icon_tab_unselected_0,
                    R.drawable.icon_tab_unselected_1,
                    R.drawable.icon_tab_unselected_2,
                    R.drawable.icon_tab_unselected_3,
                    R.drawable.icon_tab_unselected_4
                )
                selectedIcons = arrayOf(
                    R.drawable.icon_tab_selected_0,
                    R.drawable.icon_tab_selected_1,
                    R.drawable.icon_tab_selected_2,
                    R.drawable.icon_tab_selected_3,
                    R.drawable.icon_tab_selected_4
                )
                tabTitles = arrayOf(
                    R.string.table_title_test_home_page_bt,
                    R.string.table_title_battery_testing_bt,
                    R.string.table_title_start_and_stop_test_bt,
                    R.string.table_title_charging_test_bt,
                    R.string.table_title_system_settings_bt
                )
            }
        }
    }

    // 根据选中的 tab 更新标题栏
    private fun updateTitleForTab(index: Int) {
        when (index) {
            0 -> {
                // Tab 0 hides the title bar and shows a back area that is disabled, unlike every
                // other tab.
                titleBarVisible(false)
                setBBTitle("ACME")
                funClVisible(false)
                backClVisible(true)
                backClEnabled(false)
            }

            1 -> {
                titleBarVisible(true)
                backClVisible(false)
                setBBTitle(getString(R.string.table_title_battery_testing_bt))
                funClVisible(false)
            }

            2 -> {
                val currentBattery = DataSourceHelper.BatterySource.getCurrentBattery()
                // Same outside-car test as updateTabResources, so the title matches the settings
                // tab that sits at position 2 there.
                if (currentBattery != null && currentBattery.inCarOrOutsideCar
                    == BatteryProperty.InCarOrOutsideCar.OutsideCar.value
                ) {
                    titleBarVisible(true)
                    backClVisible(false)
                    setBBTitle(getString(R.string.table_title_system_settings_bt))
                    funClVisible(false)
                    // Replaces any earlier click handler on the function area with one that does
                    // nothing.
                    funcCl?.setOnClickListener { }
                    return
                }
                titleBarVisible(true)
                backClVisible(false)
                setBBTitle(getString(R.string.table_title_start_and_stop_test_bt))
                funClVisible(false)
            }

            3 -> {
                titleBarVisible(true)
                backClVisible(false)
                setBBTitle(getString(R.string.table_title_charging_test_bt))
                funClVisible(false)
            }

            4 -> {
                titleBarVisible(true)
                backClVisible(false)
                setBBTitle(getString(R.string.table_title_system_settings_bt))
                funClVisible(false)
                funcCl?.setOnClickListener { }
            }
        }
    }

    /**
     * The first back press shows a toast and records the time. A second press within 2000 ms
     * exits. Example: presses at 10000 and 11500 ms differ by 1500, which exits. Presses at 10000
     * and 12500 ms differ by 2500, which shows the toast again and restarts the window. Because
     * lastBackPressTime starts at 0, the first press always shows the toast.
     */
    private fun exitOnDoubleBack() {
        //退出app
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            val toastMsg = getString(R.string.double_click_exit_app)
            toastMsg.showToast()
            //记录本次按back时的系统时间
            lastBackPressTime = System.currentTimeMillis()
            return

        } else {
            // The running flag is cleared before all activities are finished.
            AppState.isRunning = false
            ActivityCollector.getInstance().exitApp()//退出APP
        }
    }

    var lastBackPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection fills tabPos from the route extras. It runs here and in onNewIntent.
        ARouter.getInstance().inject(this)
        VCIServiceManager.getInstance().init(Utils.getApp())
        BatteryInfoManager.getInstance().addBatteryInfoListener(this)
        // Binds the VCI service only when Bluetooth permissions are already held. Unbinding first
        // releases any earlier binding before binding again.
        if (BleScheduler.instance.hasPermissions()) {
            VCIServiceManager.getInstance().unbindVCIService(this)
            VCIServiceManager.getInstance().bindVCIService(this)
        }
        UserSession.refresh()
        // Result launchers must be registered before the activity is started, which is why this
        // happens in onCreate rather than on demand.
        enableBluetoothLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleEnableBluetoothResult(this, it)
            }
        // One variable is reused for three different flows. Each collector captures the flow it
        // held at its launch.
        var flow = mainViewModel.connected
        lifecycleScope.launch {
            // Collected from CREATED until destroy, so it reacts even while the screen is in the
            // background.
            flow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    println("MainActivityVM   viewModel.vciState")
                    // Asks the system to turn Bluetooth on only when the adapter reports disabled
                    // and the connect permission is granted. A null adapter makes the comparison
                    // false, which takes the else branch. So does a missing permission or an
                    // adapter that is already on. That branch starts polling, and its callback
                    // checks Bluetooth permissions and requests them.
                    if (bluetoothAdapterProperty?.isEnabled == false && ContextCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        //BLE未打开时
                        val enableBluetoothIntent =
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        enableBluetoothLauncher?.launch(enableBluetoothIntent)
                    } else {
                        BleScheduler.instance.setEnabledAndPoll(true) {
                            PermissionUtils.checkBluetoothPermission(
                                this@MainActivity,
                                supportFragmentManager,
                                onlyLocal = false,
                                successBlock = { requestPermissions() }
                            )
                        }
                    }
                }
        }
        // Starts the view model's VCI listener, after the collector on its connected flow is set
        // up.
        mainViewModel.startVCIListener()

        // The device-pairing prompt runs after an 888 ms delay on the main handler. By then the
        // activity may be gone, which promptBluetoothConnect checks.
        MainThread.handler.postDelayed({
            promptBluetoothConnect()
        }, 888)
        // Other screens post a tab index on this key. The observer is bound to this activity's
        // lifecycle, so it fires only while the activity is active.
        val bus = LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY")
        bus.observe(this, Observer {
            selectTab(this@MainActivity, it)
        })
        flow = aboutViewModel.updateEventFlow
        lifecycleScope.launch {
            // Collected only while RESUMED. The last tab is settings in both layouts, and it shows
            // a dot badge when the flow emits true. The badge is set only if the tab's custom view
            // is a BGABadgeConstraintLayout.
            flow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    val lastTab = tabLayout.getTabAt(tabLayout.tabCount - 1)
                    val tabView = lastTab?.customView as? BGABadgeConstraintLayout
                    tabView?.run {
                        if (it) {
                            showCirclePointBadge()
                        } else {
                            hiddenBadge()
                        }
                    }
                }
        }
        // Ties receiver registration to the lifecycle's create and destroy events, so each
        // register call has a matching unregister.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                registerLoginReceiver()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                unregisterReceiverHolder()
            }
        })
        flow = mainViewModel.restart
        lifecycleScope.launch {
            flow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    if (!it) {
                        return@collect
                    }
                    // The flag is cleared before restarting, so a repeated true emission does not
                    // start a second restart.
                    mainViewModel.modifyRestartState(false)
                    // Runs on IO because it blocks: it polls once per second until the app is in
                    // the foreground. Then it switches to Main to show the toast and start a fresh
                    // MainActivity.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // 等待应用回到前台后再重启页面
                        while (BluetoothUtils.isAppInBackground(this@MainActivity)) {
                            SystemClock.sleep(1000)
                        }
                        withContext(Dispatchers.Main) {
                            showToastRes(R.string.close_an_account_status_success)
                            startActivity(Intent(this@MainActivity, MainActivity::class.java))
                        }
                    }
                }
        }
        // Non-factory builds look up the product name for the saved device address, which may be
        // the empty default.
        if (!FactoryCheck.isFactoryBuild) {
            val strBleMAC = PreferenceStore.getInstance().getString("BLUETOOTH_MAC", "")
            otherVM.searchProductName(strBleMAC)
        }
    }

    /**
     * Reverses the onCreate setup: detaches the mediator, drops the battery listener, stops BLE
     * polling and unbinds the VCI service.
     */
    override fun onDestroy() {
        super.onDestroy()
        layoutMediator.detach()
        BatteryInfoManager.getInstance().removeBatteryInfoListener(this)
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(this)
    }


    /**
     * The back key is always consumed, so the default finish never runs. Exiting goes only through
     * exitOnDoubleBack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before inject, because ARouter reads extras from the activity's
        // current intent.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        // Selects the tab held in tabPos, re-injected from the new intent above.
        tabLayout.selectTab(tabLayout.getTabAt(tabPos))
    }

    /**
     * With permissions now held, the system Bluetooth-enable request is launched with the base
     * class's default request code, and the VCI service is rebound.
     */
    @SuppressLint("MissingPermission")
    override fun onPermissionAllow() {
        if (BleScheduler.instance.hasPermissions()) {
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                BasePhoneActivity.defaultValue
            )
            VCIServiceManager.getInstance().unbindVCIService(this)
            VCIServiceManager.getInstance().bindVCIService(this)
        }
    }

    /**
     * Synchronized so overlapping calls cannot both pass the top-activity check and open two
     * permission screens.
     */
    @Synchronized
    override fun onPermissionDialogActivity(showBluetoothHint: Boolean) {
        //跳弹窗弹权限申请框
        if (showBluetoothHint) {
            //跳转到弹窗
            val intent = Intent(this@MainActivity, PermissionDialogActivity::class.java)
            intent.putExtra("is_finsh", false)
            val activity = ActivityUtils.getTopActivity()
            // Opens the permission screen only if it is not already on top. If getTopActivity
            // returns null, the screen is also opened.
            if (activity == null || activity.javaClass != PermissionDialogActivity::class.java) {
                if (BleScheduler.instance.hasPermissions()) {
                    VCIServiceManager.getInstance().unbindVCIService(this)
                    VCIServiceManager.getInstance().bindVCIService(this)
                }
                startActivity(intent)
            }
        } else {
            //不跳转，直接申请
            requestPermissions()
        }
    }

    override fun onResume() {
        super.onResume()
        aboutViewModel.refreshAppInfo()
    }

    /**
     * The result of the Bluetooth-enable request. Acceptance enables the scheduler. Refusal shows
     * a dialog whose OK launches the same request again, so the user is asked until they accept or
     * dismiss the dialog.
     */
    private fun handleEnableBluetoothResult(
        mainActivity: MainActivity,
        result: ActivityResult
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            BleScheduler.instance.setEnabled(true)
        } else {
            val title = mainActivity.getString(R.string.vci_upgrade_title)
            val message = mainActivity.getString(R.string.tip_user_open_bluetooth)
            MessageDialog(
                mainActivity, title, message, 1,
                okAction = {
                    mainActivity.enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            ).show(mainActivity.supportFragmentManager, "CommonDialog1")
        }
    }

    /**
     * Stays null until onCreate registers it. The safe calls skip launching before that.
     */
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Shows the pairing hint only when no device address is saved (null or empty) and permissions
     * are held. Its action opens the Bluetooth screen.
     */
    private fun promptBluetoothConnect() {
        val mainActivity = this@MainActivity
        if (mainActivity.isFinishing || mainActivity.isDestroyed) {
            return
        }
        val strBleMAC = PreferenceStore.getInstance().getString("BLUETOOTH_MAC", "")
        if (strBleMAC == null || strBleMAC.isEmpty()) {
            if (BleScheduler.instance.hasPermissions()) {
                val hintConnectBluetoothDialog = HintBluetoothDialog(mainActivity, "", {
                    BluetoothRouter.INSTANCE.navigateToBluetooth()
                })
                if (!hintConnectBluetoothDialog.isVisible) {
                    hintConnectBluetoothDialog.show(
                        mainActivity.supportFragmentManager,
                        "HintConnectBluetoothDialog"
                    )
                }
            }
        }
    }

    /**
     * Used for event-bus tab changes. Selecting a tab runs the same listener path as a tap, so
     * page and title update together.
     */
    private fun selectTab(mainActivity: MainActivity, index: Int) {
        mainActivity.tabLayout.selectTab(
            mainActivity.tabLayout.getTabAt(
                index
            )
        )
    }

    /**
     * LaunchedEffect with a Unit key checks the app version once when this enters composition. The
     * dialog's visibility follows showUpdateDialog. Confirming starts the download and hides the
     * dialog.
     */
    @Composable
    fun ShowApkInfoDialog() {
        LaunchedEffect(Unit) {
            aboutViewModel.checkAppVersion(false)
        }

        val showUpdateDialog = aboutViewModel.showUpdateDialog
        val dialogTitle = stringResource(R.string.vci_upgrade_title)
        val dialogContent = aboutViewModel.upgradeDescribe

        showMessageDialog(
            showUpdateDialog,
            dialogContent.value,
            dialogTitle,
            null,
            stringResource(R.string.title_upgrade)
        ) {
            showToastRes(R.string.tip_start_download_app)
            aboutViewModel.download()
            aboutViewModel.showUpdateDialog.value = false
        }
    }

    override fun onTokenInvalid() {
    }

    companion object {
        /**
         * Tag for this screen's tab-selection log lines.
         */
        const val TAG = "MainActivitybt"
    }
}
