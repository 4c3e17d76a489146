/*
 * Hosts a subclass screen inside a shared phone layout that has a title bar, a back button and a
 * function button, and requests the Bluetooth and location permissions. onCreate sets the shared
 * layout, looks up the title-bar views and inflates the subclass layout into the fragment
 * container. It then calls initImmersionBar, addLargeTitleListener and initView in that order, and
 * installs a window-insets listener. String events from the view model become the title while the
 * activity is resumed. Permission results go to the overridable onPermissionAllow or
 * onPermissionDialogActivity hooks, and registered click listeners replace the default back and
 * function actions.
 */
package com.raldarex.businesslib.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.ble.BleScheduler

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions

import com.raldarex.businesslib.R
import com.raldarex.businesslib.ViewPaddingHelper
import com.raldarex.businesslib.base.SharedEventViewModel
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.rxjava3.functions.Consumer

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BasePhoneActivity : BaseActivity() {
    private var baseRootLayoutLl: LinearLayout? = null
    private var fragmentContainer: FrameLayout? = null
    private var titleBarLayout: ConstraintLayout? = null
    private var startTopTitleTv: TextView? = null
    private var startBottomTitleTv: TextView? = null
    private var startTitleLl: LinearLayout? = null
    private var backIv: ImageView? = null
    private var funcIv: ImageView? = null
    private var titleTv: TextView? = null
    private var tvRight: TextView? = null

    private var backCl: ConstraintLayout? = null
    /**
     * Public so subclasses can reach it; onCreate starts it INVISIBLE, and onFuncClick ignores
     * taps until it is VISIBLE.
     */
    var funcCl: ConstraintLayout? = null
    /**
     * When set, this replaces the default finish() in onBackClick; only the last listener
     * registered is kept.
     */
    private var backClClickListener: BackClickListener? = null
    private var funcClClickListener: FuncClickListener? = null

    // 权限处理相关变量
    private var permissionHelper: RxPermissions? = null
    /**
     * Lazy, so the ViewModel is first created when addLargeTitleListener runs inside onCreate;
     * ViewModelProvider(this) keys it to this activity, so it survives configuration changes.
     */
    val baseViewModel: SharedEventViewModel by lazy {
        ViewModelProvider(this)[SharedEventViewModel::class.java]
    }

    /**
     * Layout resource that onCreate inflates into fragment_container before initView runs.
     */
    abstract fun getLayoutId(): Int

    /**
     * Called once at the end of onCreate's setup, after the immersion bar and the title listener
     * are in place.
     */
    abstract fun initView(view: View)
    /**
     * Read once when the activity object is constructed; getDefaultAdapter returns null on devices
     * without Bluetooth.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    // 权限错误回调
    object PermissionErrorLogger : Consumer<Throwable> {
        fun logError(error: Throwable) {
            Log.e("requestPermission", "权限请求失败", error)
        }

        override fun accept(error: Throwable) {
            logError(error)
        }
    }
    /**
     * Same logging as PermissionErrorLogger, used by the pre-31 branch of requestPermissions.
     */
    object LegacyPermissionErrorLogger : Consumer<Throwable> {
        fun logError(error: Throwable) {
            Log.e("requestPermission", "权限请求失败", error)
        }

        override fun accept(error: Throwable) {
            logError(error)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below, because all of those views live in this
        // shared layout.
        setContentView(R.layout.base_activity_layout_phone)

        permissionHelper = RxPermissions(this)
        fragmentContainer = findViewById(R.id.fragment_container)
        baseRootLayoutLl = findViewById(R.id.baseRootLayoutLl)
        titleBarLayout = findViewById(R.id.layout_titlebar_comm)
        backIv = findViewById(R.id.backIv)
        titleTv = findViewById(R.id.titleTv)
        tvRight = findViewById(R.id.tvRight)
        startTopTitleTv = findViewById(R.id.startTopTitleTv)
        startBottomTitleTv = findViewById(R.id.startBottomTitleTv)
        startTitleLl = findViewById(R.id.startTitleLl)
        // The start-aligned title group is hidden by default; startTitleLlVisible shows it.
        startTitleLl?.visibility = View.GONE
        backCl = findViewById(R.id.backCl)
        funcCl = findViewById(R.id.funcCl)
        backCl?.setOnClickListener { view: View -> this.onBackClick(view) }
        funcIv = findViewById(R.id.funcIv)
        // INVISIBLE rather than GONE keeps the button's space in the title bar while it is hidden.
        funcCl?.visibility = View.INVISIBLE
        // With a non-null root, inflate attaches the subclass layout to fragmentContainer and
        // returns the root, so the view passed to initView is the FrameLayout container itself.
        val view = LayoutInflater.from(this).inflate(getLayoutId(), fragmentContainer)
        funcCl?.setOnClickListener { view: View -> this.onFuncClick(view) }

        titleBarLayout?.ViewPaddingHelper()
        // 初始化沉浸式状态栏
        initImmersionBar()
        // 监听大标题变化
        addLargeTitleListener()

        // 初始化页面
        initView(view)

        // WindowInsets 监听器，动态调整底部 Margin
        baseRootLayoutLl?.setOnApplyWindowInsetsListener { v, insets ->
            applyBottomInset(v, insets)
        }

    }

    /**
     * Reapplies ImmersionBar from reset settings, without the transparent status bar and white
     * navigation bar that initImmersionBar sets.
     */
    fun resetImmersionBar() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.reset()
        immersionBar.init()
    }

    val rightTextView: TextView?
        get() = tvRight

    /**
     * Reset first so earlier ImmersionBar settings on this activity do not carry over; dark
     * navigation icons keep them readable on the white navigation bar.
     */
    fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.reset()
        immersionBar.transparentStatusBar()
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
    }

    /**
     * flowWithLifecycle collects only while the activity is at least RESUMED and pauses collection
     * otherwise. Non-String events are dropped, and launching in lifecycleScope cancels the
     * collection when the activity is destroyed.
     */
    fun addLargeTitleListener() {
        baseViewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .filterIsInstance<String>()
            .onEach { text: String -> this.setBBTitle(text) }
            .launchIn(lifecycleScope)
    }

    // 权限处理方法
    open fun onPermissionDialogActivity(hasPermissionDialog: Boolean) {
        // 子类可以重写此方法来处理权限对话框显示的情况
    }
    open fun onPermissionAllow() {
        // 子类可以重写此方法来处理权限允许的情况
    }
    /**
     * Returns without prompting, and without calling either hook, if it runs before onCreate or if
     * BleScheduler already reports the permissions.
     */
    fun requestPermissions() {
        if(permissionHelper == null){
            return
        }
        if(BleScheduler.instance.hasPermissions()){
            return
        }
        // API 31 added the runtime Bluetooth scan, advertise and connect permissions; older
        // versions ask only for location.
        if (Build.VERSION.SDK_INT >= 31){
            // toList gathers one Permission per requested name into a single list emitted after
            // all are answered. AutoDispose drops the subscription at ON_DESTROY, so results
            // arriving after that are ignored.
            permissionHelper?.requestEach(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )?.toList()
                ?.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from( this,Lifecycle.Event.ON_DESTROY)))
                ?.subscribe(Consumer<List<Permission>> { permissions ->
                    onPermissionsResult(permissions)
                },PermissionErrorLogger)
        }else{
            permissionHelper?.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )?.toList()
                ?.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from( this,Lifecycle.Event.ON_DESTROY)))
                ?.subscribe(Consumer<List<Permission>> { permissions ->
                    onPermissionsResult(permissions)
                },LegacyPermissionErrorLogger)
        }
    }

    /**
     * Either hook runs once per request, with the whole result list.
     */
    fun onPermissionsResult(permissions: List<Permission>) {
        // 检查被拒绝的权限
        val deniedPermissions = permissions.filter { !it.granted }
        Log.e("requestPermission","权限请求失败 ${deniedPermissions}")
        if (deniedPermissions.isEmpty()) {
            Log.e("requestPermission","onPermissionAllow")
            // 所有权限都已授予
            onPermissionAllow()
        } else {
            // 有权限被拒绝
            Log.e("requestPermission","onPermissionDialogActivity")
            // The argument is true when at least one denied permission no longer shows a
            // rationale. Example: FINE_LOCATION denied with rationale true gives false; if the
            // user chose "don't ask again", its rationale is false, so true is passed.
            onPermissionDialogActivity(!deniedPermissions.all { it.shouldShowRequestPermissionRationale })
        }
    }

    open fun onPermissionReject() {
        // 子类可以重写此方法来处理权限拒绝的情况
    }


    /**
     * Overwrites any earlier back listener.
     */
    fun addBcakClClick(backClClickListener: BackClickListener) {
        this.backClClickListener = backClClickListener
    }

    fun addFuncClClick(funcClClickListener: FuncClickListener) {
        this.funcClClickListener = funcClClickListener
    }

    /**
     * Taps are ignored unless the back area is VISIBLE, and a registered listener takes precedence
     * over finishing. The isFinishing check stops repeated taps from calling finish() again.
     */
    private fun onBackClick(view: View?) {
        if (backCl != null) {
            if (backCl!!.visibility != View.VISIBLE) {
                return
            }
            if (backClClickListener != null) {
                backClClickListener!!.onBackClick()
                return
            }
            if (!this.isFinishing) {
                finish()
            }
        }
    }

    /**
     * Uses INVISIBLE for hidden, matching the initial state set in onCreate.
     */
    fun funClVisible(visible: Boolean) {
        if (funcCl != null) {
            funcCl!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun backClVisible(visible: Boolean) {
        if (backCl != null) {
            backCl!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * GONE is turned into INVISIBLE so the back area always keeps its space. Example:
     * backClVisibility(View.GONE) sets INVISIBLE, while VISIBLE and INVISIBLE pass through
     * unchanged.
     */
    fun backClVisibility(visibility: Int) {
        backCl?.setVisibility(if (visibility == View.GONE) View.INVISIBLE else visibility)
    }

    fun funcClAsShare() {
        if (funcCl != null) {
            funcCl!!.visibility = View.VISIBLE
        }
    }

    fun setRightText(rightText: CharSequence?) {
        if (tvRight != null) {
            tvRight!!.text = rightText
        }
    }

    /**
     * Mirrors onBackClick: hidden means no action, and a registered listener wins. Without a
     * listener it falls back to funcClAsShare.
     */
    private fun onFuncClick(view: View?) {
        if (funcCl != null) {
            if (funcCl!!.visibility != View.VISIBLE) {
                return
            }
            if (funcClClickListener != null) {
                funcClClickListener!!.onFuncClick()
                return
            }
            funcClAsShare()
        }

    }

    /**
     * The icon inside funcCl collapses with GONE, unlike the funcCl container, which keeps its
     * space.
     */
    fun setFuncIvVisible(visible: Boolean) {
        if (funcIv != null) {
            funcIv!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setRightTextVisible(visible: Boolean) {
        if (tvRight != null) {
            tvRight!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Also the target of the String events collected by addLargeTitleListener.
     */
    fun setBBTitle(title: String) {
        if (titleTv != null) {
            titleTv!!.text = title
        }
    }

    /**
     * getString throws Resources.NotFoundException for an id that does not exist.
     */
    fun setBBTitle(titleResId: Int) {
        if (titleTv != null) {
            titleTv!!.text = getString(titleResId)
        }
    }

    fun setStartBottomTitleTv(subtitle: CharSequence?) {
        if (startBottomTitleTv != null) {
            startBottomTitleTv!!.text = subtitle
        }
    }


    fun startBottomTitleTvVisible(visible: Boolean) {
        if (startBottomTitleTv != null) {
            startBottomTitleTv!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setStartBottomTitleTv(bottomTitleResId: Int) {
        if (startBottomTitleTv != null) {
            startBottomTitleTv!!.text = getString(bottomTitleResId)
        }
    }

    fun setStartTopTitleTv(titleString: String) {
        if (startTopTitleTv != null) {
            startTopTitleTv!!.text = titleString
        }
    }

    fun setStartTopTitleTv(titleResId: Int) {
        if (startTopTitleTv != null) {
            startTopTitleTv!!.text = getString(titleResId)
        }
    }

    fun startTopTitleTvVisible(visible: Boolean) {
        if (startTopTitleTv != null) {
            startTopTitleTv!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun startTitleLlVisible(visible: Boolean) {
        if (startTitleLl != null) {
            startTitleLl!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * A disabled view does not deliver clicks, so this blocks onBackClick while the back area
     * stays visible; onBackClick itself checks only visibility.
     */
    fun backClEnabled(enable: Boolean) {
        if (backCl != null) {
            backCl!!.isEnabled = enable
        }
    }

    /**
     * Affects only the icon's enabled state; the click listener is on backCl, so taps still reach
     * onBackClick.
     */
    fun backIvEnabled(enable: Boolean) {
        if (backIv != null) {
            backIv!!.isEnabled = enable
        }
    }

    fun titleBarVisible(visible: Boolean) {
        if (titleBarLayout != null) {
            titleBarLayout!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the adapter captured at construction, which is null when the device has no
     * Bluetooth.
     */
    val bluetoothAdapterProperty: BluetoothAdapter?
        /**
         * 获取蓝牙适配器实例
         * @return 蓝牙适配器，如果设备不支持蓝牙则返回null
         */
        get() = bluetoothAdapter?.let { bluetoothAdapter }

    fun funcIvBackgroundResource(drawableId: Int) {
        if (funcIv != null) {
            funcIv!!.setBackgroundResource(drawableId)
        }
    }

    fun funcIvBackground(background: Drawable) {
        if (funcIv != null) {
            funcIv!!.background = background
        }
    }


    fun baseRootLayoutLlBackgroundResource(drawableId: Int) {
        if (baseRootLayoutLl != null) {
            baseRootLayoutLl!!.setBackgroundResource(drawableId)
        }
    }


    fun backIvBackgroundResource(drawableId: Int) {
        if (backIv != null) {
            backIv!!.setBackgroundResource(drawableId)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hook that receives the current Bluetooth state after a result for request code 1.
     */
    open fun onBluetoothStateChanged(isOpen: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("onActivityResult  requestCode = $requestCode")
        // The state is read back from BleScheduler rather than from resultCode.
        if (requestCode == 1) {
            val isOpen = BleScheduler.instance.isBluetoothEnabled()
            onBluetoothStateChanged(isOpen)
        }

    }
    /**
     * Replaces the default finish() of the back area when registered through addBcakClClick.
     */
    interface BackClickListener {
        fun onBackClick()
    }

    /**
     * Replaces the default function-button action when registered through addFuncClClick.
     */
    interface FuncClickListener {
        fun onFuncClick()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 1
        val defaultValue: Int
            get() = DEFAULT_VALUE

        // 底部边距处理逻辑
        private fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
            // The bottom system inset, such as the navigation bar height; for example, a 48 px bar
            // gives a 48 px bottom margin.
            val bottomInset = insets.systemWindowInsetBottom
            // Requires baseRootLayoutLl's parent to be a FrameLayout; other layout params would
            // throw ClassCastException here.
            val layoutParams = v.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = bottomInset
            v.layoutParams = layoutParams
            // Consuming the insets stops them from reaching child views, so no child adds the same
            // bottom offset a second time.
            return insets.consumeSystemWindowInsets()
        }
    }
}
