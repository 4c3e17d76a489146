/*
 * Scans for Bluetooth LE adapters, lists them and connects or disconnects the tapped one through
 * the VCI service. initView pauses BleScheduler polling, wires the views and starts a search when
 * permissions are held and Bluetooth is on. startSearch resets the list and starts the pulse
 * animation, then startDiscovery makes sure the VCI service is bound, fetches the IVciAdapter and
 * IBluetooth handles, registers bluetoothListener, starts the scan and arms a 10 second timeout.
 * Found devices flow from bluetoothListener into the adapter, and connection changes from both the
 * listener and onVCIState rewrite each bean's state before notifyData. cancelDiscovery ends a
 * scan, and onDestroy unregisters everything and resumes polling.
 */
package com.raldarex.bluetoothmodule.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import app.ids.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.basecommuilib.activity.PermissionDialogActivity
import com.raldarex.batterytesting.basecommuilib.utils.PermissionUtils
import com.raldarex.bluetoothmodule.adapter.BluetoothLeAdapter
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.businesslib.other.OtherVM
import com.raldarex.common.utils.RateLimiter
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.IVciAdapter
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.raldarex.vci.contants.VCIState
import com.raldarex.vci.models.BluetoothBean
import com.raldarex.vci.models.BluetoothBean.STATE
import com.jeremyliao.liveeventbus.LiveEventBus
import listeners.DeviceListener as OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import bluetooth.IBluetooth
import bluetooth.IBluetoothSocket
import bluetooth.IOnBluetoothListener
import app.ble.BluetoothUtils as BleConnectionChecker
import app.ble.BleScheduler
import app.bt50.Bt50FirmwareCmd
import app.factory.FactoryCheck
import vcistate.VciStateManager
import vcistate.VciStateHandler
import handler.MainHandler
import router.ARouterHolder
import logging.Logger
import prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.Timer
import java.util.TimerTask

@SuppressLint("MissingPermission")
@AndroidEntryPoint
@Route(path = "/bluetooth/BluetoothLeActivity")
class BluetoothLeActivity : Hilt_BluetoothLeActivity(), VciStateManager.Listener {

    companion object {
        const val TAG = "BluetoothLeActivity"
        /**
         * Scan length in milliseconds; scheduleTimeout calls cancelDiscovery once this much time
         * has passed after the scan starts.
         */
        const val duration = 10000L
    }

    var bluetoothManager: IBluetooth? = null
    var vciConnection: IVciAdapter? = null
    var bluetoothListView: ListView? = null
    var deviceAdapter: BluetoothLeAdapter? = null
    var searchDevButton: Button? = null
    var tipsTv: TextView? = null
    var selectDevTv: TextView? = null
    var tipsContentTv: TextView? = null
    var dottedLineView: View? = null
    var noDataView: View? = null
    var scanAnimationBgIv: ImageView? = null
    var scanAnimationIv: ImageView? = null
    var scanAnimator: ObjectAnimator? = null
    /**
     * Created eagerly, then set to null by cancelTimer, so scheduleTimeout may have to build a new
     * one.
     */
    var timer: java.util.Timer? = java.util.Timer()

    /**
     * Row taps are dropped whenever tryAcquire returns true, before any scan cancel or connect
     * work.
     */
    val clickGuard = RateLimiter(maxClicks = 2, windowMs = 668)

    val viewModel by viewModels<OtherVM>()

    override fun getLayoutId(): Int = R.layout.activity_bluetooth_le

    override fun initView(view: View) {
        setBBTitle(getString(R.string.nav_title_scan))
        // Polling is switched off while this screen owns the scan; onDestroy switches it back on
        // with true.
        BleScheduler.instance.setEnabledAndPoll(false, null)
        ARouterHolder.getInstance().inject(this)

        // Initialize views
        bluetoothListView = view.findViewById(R.id.bluetooth_list)
        searchDevButton = view.findViewById(R.id.searchDevBtn)
        tipsTv = view.findViewById(R.id.tipsTv)
        selectDevTv = view.findViewById(R.id.selectDevTv)
        tipsContentTv = view.findViewById(R.id.tipsContentTv)
        dottedLineView = view.findViewById(R.id.dottedLineView)
        noDataView = view.findViewById(R.id.noDataView)
        scanAnimationBgIv = view.findViewById(R.id.scanAnimationBgIv)
        scanAnimationIv = view.findViewById(R.id.scanAnimationIv)

        // Setup adapter
        deviceAdapter = BluetoothLeAdapter(this)
        bluetoothListView?.adapter = deviceAdapter
        selectDevTv?.visibility = View.GONE
        dottedLineView?.visibility = View.GONE

        searchDevButton?.setOnClickListener { onSearchButtonClick(it) }

        // Set up device click listener
        deviceAdapter?.setListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, isUpdate: Boolean) {
                if (clickGuard.tryAcquire()) return
                // Any tap, even one that is later rejected, ends the running scan and restores the
                // search button.
                cancelDiscovery()

                // Without permissions the permission flow is started and the tapped row is not
                // acted on in this call.
                if (!BleScheduler.instance.hasPermissions()) {
                    PermissionUtils.checkBluetoothPermission(
                        this@BluetoothLeActivity,
                        supportFragmentManager,
                        onlyLocal = false,
                        successBlock = {
                            requestPermissions()
                        })
                    return
                }

                try {
                    if (!BleScheduler.instance.isBluetoothEnabled()) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        // With Bluetooth off the system enable prompt is shown and nothing is
                        // connected.
                        startActivityForResult(enableBtIntent, BasePhoneActivity.DEFAULT_VALUE)
                        return
                    }
                    val bluetoothBeanList = deviceAdapter?.getDevices()
                    // A null adapter or empty list ends the tap here. An out-of-range position
                    // throws, and the catch below swallows the exception.
                    if (null == bluetoothBeanList || bluetoothBeanList.isEmpty()) {
                        return
                    }
                    val bluetoothBean = bluetoothBeanList[position]
                    // The only extra passed to connect or disconnect is the device address under
                    // "MAC".
                    val intent = Intent()
                    intent.putExtra("MAC", bluetoothBean.device?.address)
                    Logger.info(
                        TAG, "bluetoothBean?.bluetoothDevice?.address = " + bluetoothBean.device
                            ?.address
                    )
                    Logger.info(TAG, "bluetoothBean?.state = " + bluetoothBean.state)

                    // Any state other than CONNECTED, including CONNECTING, triggers a connect; a
                    // CONNECTED row is disconnected instead.
                    if (bluetoothBean.state != STATE.CONNECTED) {
                        if (!FactoryCheck.isFactoryBuild) {
                            Logger.info(TAG, "准备请求网络")
                            val mac = PreferenceStore.getInstance().getString("BLUETOOTH_MAC", "")
                            // The product name lookup runs only on non-factory builds and only
                            // when the tapped address differs from the MAC stored under
                            // BLUETOOTH_MAC.
                            if (mac != bluetoothBean.device?.address) {
                                viewModel.searchProductName(bluetoothBean.device?.address ?: "")
                            }
                        }
                        vciConnection?.connect(intent)
                    } else {
                        vciConnection?.disconnect(intent)
                    }
                } catch (_: Exception) {}
            }
        })

        addBcakClClick(object : BasePhoneActivity.BackClickListener {
            override fun onBackClick() {
                // The timer is cancelled before finish so that a pending timeout cannot run
                // cancelDiscovery after the screen has closed.
                stopAnimator()
                try {
                    bluetoothManager?.stopScan()
                } catch (_: Exception) {}
                cancelTimer()
                if (!isFinishing) {
                    finish()
                }
            }
        })

        // Because of short-circuiting, the adapter is read only when permissions are held. With
        // permissions and Bluetooth on, the search starts. Without permissions the inner check
        // fails, and with Bluetooth off the outer check fails, so in both cases nothing starts.
        if (!BleScheduler.instance.hasPermissions() || bluetoothAdapterProperty!!.isEnabled) {
            if (BleScheduler.instance.hasPermissions()) {
                startSearch()
            }
        }

        // Bound to this activity's lifecycle, so it is removed at destroy. True finishes the
        // screen, false is ignored, and a non-Boolean payload throws ClassCastException at the cast.
        LiveEventBus.get<Any>("LIVEEVENTBUS_FINSH").observe(this) { isFinsh ->
            val refresh = isFinsh as Boolean
            this@BluetoothLeActivity.onFinishEvent(refresh)
        }

        // 工厂版本隐藏蓝牙扫描动画和提示文字
        if (FactoryCheck.isFactoryBuild) {
            scanAnimationBgIv?.visibility = View.GONE
            scanAnimationIv?.visibility = View.GONE
            tipsTv?.visibility = View.GONE
        }
    }

    /**
     * Callers check permissions and the Bluetooth state first. clear2 empties the previous
     * results, and the button is made INVISIBLE rather than GONE so the layout keeps its space
     * until cancelDiscovery shows it again.
     */
    fun startSearch() {
        tipsTv?.text = this@BluetoothLeActivity.getString(R.string.bt50_dev_searching)
        deviceAdapter?.clear2()
        tipsContentTv?.visibility = View.GONE
        selectDevTv?.visibility = View.VISIBLE
        dottedLineView?.visibility = View.VISIBLE
        bluetoothListView?.visibility = View.VISIBLE
        noDataView?.visibility = View.GONE
        searchDevButton?.visibility = View.INVISIBLE
        startAnimator()
        startDiscovery()
    }

    private fun onSearchButtonClick(v: View) {
        (Logger.debug("SDSDSDFFVGHJHJJ", "searchDevBtn1111"))

        // Same permission and enable checks as a row tap; only when both pass does a search start.
        if (!BleScheduler.instance.hasPermissions()) {
            PermissionUtils.checkBluetoothPermission(
                this@BluetoothLeActivity,
                supportFragmentManager,
                onlyLocal = false,
                successBlock = {
                    requestPermissions()
                })
            return
        }

        if (!BleScheduler.instance.isBluetoothEnabled()) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, BasePhoneActivity.DEFAULT_VALUE)
            return
        }

        Logger.debug("SDSDSDFFVGHJHJJ", "searchDevBtn2222")
        startSearch()
    }

    override fun onPermissionAllow() {
        // Called after permissions are granted. It asks the user to enable Bluetooth if the
        // adapter is off, and otherwise starts the search directly.
        if (!bluetoothAdapterProperty!!.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, BasePhoneActivity.DEFAULT_VALUE)
        } else {
           startSearch()
        }
    }

    override fun onPermissionReject() {
        finish()
    }

    override fun onPermissionDialogActivity(isFinsh: Boolean) {
        if (isFinsh) {
            val intentPermissionDialogActivity = Intent(this, PermissionDialogActivity::class.java)
            intentPermissionDialogActivity.putExtra("is_finsh", true)
            val activity = ActivityUtils.getTopActivity()
            // Skips the launch when a PermissionDialogActivity is already on top, so a second copy
            // is not stacked over it.
            if (activity == null || activity.javaClass != PermissionDialogActivity::class.java) {
                this.startActivity(intentPermissionDialogActivity)
            }
        } else {
            // A false flag asks for permissions again instead of showing the dialog screen.
            requestPermissions()
        }
    }

    private fun onFinishEvent(isFinsh: Boolean) {
        if (isFinsh) {
            finish()
        }
    }
    
    /**
     * 蓝牙开启后再次检查蓝牙权限
     */
    private fun onBluetoothEnabled() {
        PermissionUtils.checkBluetoothPermission(
            this@BluetoothLeActivity,
            supportFragmentManager,
            onlyLocal = false,
            successBlock = {
                requestPermissions()
            }
        )
    }

    override fun onBluetoothStateChanged(hasPermission: Boolean) {
        if (!hasPermission) {
            // Bluetooth was not switched on, so the screen is closed.
            finish()
        } else {
            // Bluetooth is now on. The search starts right away, while the permission recheck is
            // posted 888 ms later on the main handler.
            MainHandler.postDelayed({ onBluetoothEnabled() }, 888L)
            startSearch()
        }
    }
    /**
     * The animator is built once and reused. It fades the background image's alpha from 0.4 up to
     * 1.0 and back over 2500 ms, repeating until stopAnimator.
     */
    fun startAnimator() {
        if (scanAnimator == null) {
            scanAnimator = ObjectAnimator.ofFloat(scanAnimationBgIv, "alpha",  0.4f, 1.0f, 0.4f).setDuration(
                2500
            )
        }
        scanAnimator?.repeatCount = ObjectAnimator.INFINITE
        scanAnimator?.start()
    }

    /**
     * Only the found, connected and disconnected callbacks do any work; the other overrides are
     * empty or only log.
     */
    val bluetoothListener: IOnBluetoothListener = object : IOnBluetoothListener.OnBluetoothListenerStub() {
        override fun onStateChanged(state: Int, code: Int) {
        }

        override fun onBondStateChanged(device: BluetoothDevice, state: Int) {
        }

        override fun onPinRequest(device: BluetoothDevice, pin: String) {
        }

        override fun onSocketConnected(device: BluetoothDevice, socket: IBluetoothSocket) {
        }

        override fun onConnectionStateChanged(device: BluetoothDevice?, state: Int, reason: Int) {
            Logger.info(
                TAG,
                "onBondStateChanged  device = " + device?.name
            )
        }

        override fun onDeviceFound(bluetoothBean: BluetoothBean?) {
            Logger.info(
                TAG,
                "onFoundBean = $bluetoothBean"
            )
            // Devices that are classic-only or of unknown type are dropped, so only LE and
            // dual-mode devices reach the list. Devices with no name, or whose name is the text
            // "null" in any letter case, are dropped as well.
            if (bluetoothBean?.device?.type == BluetoothDevice.DEVICE_TYPE_CLASSIC) return
            if (bluetoothBean?.device?.type == BluetoothDevice.DEVICE_TYPE_UNKNOWN) return
            if (bluetoothBean?.name.isNullOrEmpty()) return
            if (bluetoothBean?.name.equals("null",true)) return

            // A device already connected at the system level is shown as CONNECTED the moment it
            // appears.
            if (BleConnectionChecker.isDeviceConnected(bluetoothBean?.address)) {
                bluetoothBean?.state = STATE.CONNECTED
            }

            Thread.sleep(50)
            deviceAdapter?.addDevice(bluetoothBean)
        }

        override fun onScanStarted() {

        }

        override fun onScanFinished() {
        }

        override fun onDeviceConnected(device: BluetoothDevice?) {
            // Bean states are updated on the Default dispatcher, but notifyData is switched to
            // Main because the adapter drives the ListView.
            lifecycleScope.launch(Dispatchers.Default) {
                Logger.info(TAG, "onConnected  device = " + device?.name)
                deviceAdapter?.getDevices()?.forEachIndexed { _, bluetoothBean ->
                    if (device?.address == bluetoothBean.address) {
                        bluetoothBean.state = STATE.CONNECTED
                    }
                }
                withContext(Dispatchers.Main) {
                    deviceAdapter?.notifyData()
                }
            }
        }

        override fun onDeviceDisconnected(device: BluetoothDevice?) {
            lifecycleScope.launch(Dispatchers.Default) {
                Logger.info(TAG, "onDisconnected  device = " + device?.name)
                deviceAdapter?.getDevices()?.forEachIndexed { _, bluetoothBean ->
                    if (device?.address == bluetoothBean.address) {
                        bluetoothBean.state = STATE.DISCONNECTED
                        // Besides changing the state field, each matching bean is also passed to
                        // updateDeviceState before the list is refreshed on Main.
                        deviceAdapter?.updateDeviceState(bluetoothBean)
                    }
                }
                withContext(Dispatchers.Main) {
                    deviceAdapter?.notifyData()
                }
            }
        }
    }

    fun startDiscovery() {
        lifecycleScope.launch(Dispatchers.Default) {
            // A dead service is first unbound and rebound, followed by a one second wait.
            if (!VCIServiceManager.getInstance().isServiceAlive) {
                VCIServiceManager.getInstance().unbindVCIService(Utils.getApp())
                VCIServiceManager.getInstance().bindVCIService(Utils.getApp())
                delay(1000)
            }
            try {
                // Polls the service once a second for up to 8 seconds. On timeout it rebinds once
                // more, waits one second and then carries on even if the service is still not
                // alive.
                withTimeout(8000) {
                    while (!VCIServiceManager.getInstance().isServiceAlive && isActive) {
                        delay(1000)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                println("BluetoothLeActivity startDiscovery   e=" + e.message)
                VCIServiceManager.getInstance().unbindVCIService(Utils.getApp())
                VCIServiceManager.getInstance().bindVCIService(Utils.getApp())
                delay(1000)
            }
            println("BluetoothLeActivity startDiscovery")
            // Registration runs on every search, whereas vciConnection and bluetoothManager are
            // fetched only while they are still null.
            VciStateManager.getInstance().register(this@BluetoothLeActivity)
            if (vciConnection == null) {
                vciConnection = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)
            }
            // The null check makes the listener register once, however many searches are started;
            // onDestroy unregisters it.
            if (bluetoothManager == null) {
                bluetoothManager = VCIServiceManager.getInstance().getDeviceInfo(COMMUNICATION_TYPE.BLUETOOTH_LE.type)
                bluetoothManager?.registerListener(bluetoothListener)
            }
            try {
                // Scan failures are swallowed, and the timeout is armed even if startScan threw,
                // so the UI still returns to its idle state.
                bluetoothManager?.startScan()
            } catch (_: Exception) {}
            scheduleTimeout()
        }
    }

    /**
     * 安排超时任务
     */
    fun scheduleTimeout() {
        // A cancelled java.util.Timer accepts no new tasks, so a fresh Timer is created once
        // cancelTimer has cleared the field.
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            // Runs on the Timer's own thread; cancelDiscovery hands its UI work to a coroutine on
            // Main.
            override fun run() {
                cancelDiscovery()
            }
        }, duration)
    }

    fun stopAnimator() {
        Logger.info(TAG, "stopAnimator  animator =  $scanAnimator")
        // Setting repeatCount to 0 before cancel stops the infinite loop, and the alpha is reset
        // to 1.0 so the image is not left dimmed partway through.
        scanAnimator?.repeatCount = 0
        scanAnimator?.cancel()
        scanAnimationBgIv?.alpha = 1.0f
    }

    override fun onVCIState(type: COMMUNICATION_TYPE, state: VCIState, address: String?) {
        Logger.info(TAG, "state  = $state")
        // Events for other communication types, or events arriving while the activity is finishing
        // or destroyed, are ignored.
        if (type != COMMUNICATION_TYPE.BLUETOOTH_LE) return
        if (isFinishing || isDestroyed) return
        "onStateChanged: $state"
        if (state == VCIState.Opened) {
            // Once the link is open, the firmware version is read in a coroutine and stored under
            // KEY_BT50_FIRMWARE_VERSION, but only when it is non-empty. The row update below does
            // not wait for it.
            lifecycleScope.launch {
                val version = Bt50FirmwareCmd().readVersion()
                if (!version.isNullOrEmpty()) {
                    PreferenceStore.getInstance().putString("KEY_BT50_FIRMWARE_VERSION", version)
                }
            }
            // Rows are matched by address, so a null address matches only beans whose own address
            // is null.
            deviceAdapter?.getDevices()?.forEachIndexed { _, bluetoothBean ->
                if (bluetoothBean.address == address) {
                    bluetoothBean.state = STATE.CONNECTED
                }
            }
            deviceAdapter?.notifyData()
        } else {
            // If the device state is being set up, status will be set to connecting, and the connection failure status will be set to none.
            deviceAdapter?.getDevices()?.forEachIndexed { _, bluetoothBean ->
                if (bluetoothBean.address == address) {
                    if (state == VCIState.Connecting) {
                        bluetoothBean.state = STATE.CONNECTING
                    }

                    // States other than Connecting and these four leave the bean unchanged, but
                    // the list is still refreshed.
                    if (state == VCIState.ConnectFail ||
                        state == VCIState.Closed_Active ||
                        state == VCIState.OffLine||
                        state == VCIState.Closed ) {
                        bluetoothBean.state = STATE.NONE
                    }
                }
            }
            deviceAdapter?.notifyData()
        }
    }

    override fun onTpmsState(type: COMMUNICATION_TYPE, state: VCIState) {
        // TPMS状态处理
        VciStateHandler.onTpmsState(this, type, state)
    }

    fun cancelDiscovery() {
        // Runs from the timeout thread and from row taps, so the scan work is done on Default. The
        // view changes are posted to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            Logger.info(TAG, "cancelDiscovery")
            // Called from the timeout and row taps. Cancelling the timer first keeps a
            // pending timeout from firing another cancel.
            cancelTimer()
            try {
                bluetoothManager?.stopScan()
            } catch (_: Exception) {}
            lifecycleScope.launch(Dispatchers.Main) {
                Logger.info(TAG, "cancelDiscovery111111111")
                searchDevButton?.visibility = View.VISIBLE
                tipsTv?.text = this@BluetoothLeActivity.getString(R.string.search_complete)
                stopAnimator()
                // A null adapter or an empty list shows the no-data view and hides the list, while
                // a non-empty list does the opposite.
                noDataView?.visibility =
                    if (deviceAdapter?.getDevices()?.isEmpty() == false) View.GONE else View.VISIBLE
                bluetoothListView?.visibility =
                    if (deviceAdapter?.getDevices()?.isEmpty() == false) View.VISIBLE else View.GONE
            }
        }
    }

    fun cancelTimer() {
        // Safe to call more than once, because after the first call the field is null and the
        // remaining calls do nothing.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onDestroy() {
        cancelTimer()
        try {
            // The listener is unregistered and the scan stopped before super.onDestroy, and any
            // exception from the Bluetooth handle is swallowed so the rest of teardown still runs.
            bluetoothManager?.unregisterListener(bluetoothListener)
            bluetoothManager?.stopScan()
        } catch (_: Exception) {}
        super.onDestroy()
        VciStateManager.getInstance().unregister(this)
        // Hands scanning back to BleScheduler by re-enabling the polling that initView switched
        // off.
        BleScheduler.instance.setEnabledAndPoll(true, null)
    }
}
