/*
 * Scans for Bluetooth LE devices through the VCI service, lists them so one can be connected or
 * disconnected, and uploads an order number, product name and MAC address for the selected device.
 * A search runs startSearch, then startDiscovery, which binds the service, registers
 * bluetoothListener and a VCI state listener, starts the scan and arms a five-second timer that
 * calls cancelDiscovery. Scan callbacks and VCI state callbacks both change the BluetoothBean
 * states held by deviceAdapter.beans, from IO coroutines and from the main thread, and then
 * refresh the list. The upload form restores its switches and last values from PreferenceStore and
 * writes each change back immediately, while upload results arrive through
 * otherViewModel.uploadResultsFlow.
 */
package com.raldarex.bluetoothmodule.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting.basecommuilib.activity.PermissionDialogActivity
import com.raldarex.batterytesting.basecommuilib.utils.PermissionUtils
import com.raldarex.bluetoothmodule.R
import com.raldarex.bluetoothmodule.adapter.BluetoothLeFactoryAdapter
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.businesslib.bean.base.BaseObjectBean
import com.raldarex.businesslib.other.OtherVM
import com.raldarex.common.utils.RateLimiter
import com.raldarex.vci.IVciAdapter
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.raldarex.vci.contants.VCIState
import com.raldarex.vci.models.BluetoothBean
import com.raldarex.vci.models.BluetoothBean.STATE
import com.jeremyliao.liveeventbus.LiveEventBus

import dagger.hilt.android.AndroidEntryPoint

import app.ble.BleScheduler
import app.ble.BluetoothUtils

import bluetooth.IBluetooth
import bluetooth.IBluetoothSocket
import bluetooth.IOnBluetoothListener

import app.bt50.Bt50FirmwareCmd

import compat.ColorCompat

import app.factory.FactoryCheck

import handler.MainHandler

import callback.OnDeviceActionListener as AdapterListener

import logging.Logger

import prefs.PreferenceStore

import router.ARouterHolder

import vcistate.VciStateHandler
import vcistate.VciStateManager as VciStateRegistry

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

@SuppressLint("MissingPermission")
@Route(path = "/bluetooth/BluetoothLeFactoryActivity")
@AndroidEntryPoint
class BluetoothLeFactoryActivity : Hilt_BluetoothLeFactoryActivity(), VciStateRegistry.VciStateUiListener {
    /**
     * Stays null until the first startDiscovery obtains it from the VCI service, so the stopScan
     * calls on back press or in onDestroy do nothing before any search has run.
     */
    var bluetoothConnection: IBluetooth? = null
    /**
     * Receives connect and disconnect requests as an Intent whose "MAC" extra holds the device
     * address; it is fetched once in startDiscovery and reused after that.
     */
    var vciCommunication: IVciAdapter? = null
    /**
     * A cancelled java.util.Timer cannot schedule again, so cancelTimer sets this to null and
     * scheduleDiscoveryTimeout builds a new Timer when it finds null.
     */
    private var discoveryTimer: Timer? = Timer()

    private val otherViewModel: OtherVM by viewModels()

    private var deviceListView: ListView? = null
    private var deviceAdapter: BluetoothLeFactoryAdapter? = null
    private var searchButton: Button? = null
    private var tipsText: TextView? = null
    private var selectDeviceText: TextView? = null
    private var tipsContentText: TextView? = null
    private var dottedLineView: View? = null
    private var noDataView: View? = null
    private var scanAnimationBgView: ImageView? = null
    private var scanAnimationView: ImageView? = null

    /**
     * Upload form views; initUpload assigns them, and initView then reads macEditText and
     * macSwitch.
     */
    var uploadButton: Button? = null
    var noChinaRadio: RadioButton? = null
    var chinaRadio: RadioButton? = null
    var domainRadioGroup: RadioGroup? = null
    var orderNumberEditText: EditText? = null
    var productNameEditText: EditText? = null
    var macEditText: EditText? = null
    private var uploadResultText: TextView? = null

    /**
     * When one of these switches is checked, the matching input is locked, and the checked state
     * is saved in PreferenceStore.
     */
    private var domainSelectSwitch: Switch? = null
    private var orderNumberSwitch: Switch? = null
    private var productNameSwitch: Switch? = null
    private var macSwitch: Switch? = null

    /**
     * animation for scanning device
     */
    private var scanAnimator: ObjectAnimator? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_bluetooth_le_factory
    }

    /**
     * initUpload must run before the MAC lock near the end of this method, because macEditText and
     * macSwitch are only assigned inside initUpload.
     */
    override fun initView(view: View) {
        setRightText("搜索蓝牙")
        setFuncIvVisible(false)
        setRightTextVisible(true)
        funClVisible(true)
        rightTextView?.textSize = 16f

        initUpload(view)
        setBBTitle("连接-上传")
        // BLE scheduling is turned off while this screen is open; onDestroy turns it back on.
        BleScheduler.instance.setEnabled(false)
        ARouterHolder.getRouter().inject(this)
        deviceListView = view.findViewById(R.id.bluetooth_list)
        searchButton = view.findViewById(R.id.searchDevBtn)
        tipsText = view.findViewById(R.id.tipsTv)
        selectDeviceText = view.findViewById(R.id.selectDevTv)
        tipsContentText = view.findViewById(R.id.tipsContentTv)
        dottedLineView = view.findViewById(R.id.dottedLineView)
        noDataView = view.findViewById(R.id.noDataView)
        scanAnimationBgView = view.findViewById(R.id.scanAnimationBgIv)
        scanAnimationView = view.findViewById(R.id.scanAnimationIv)
        deviceAdapter = BluetoothLeFactoryAdapter(this)
        deviceListView?.adapter = deviceAdapter
        selectDeviceText?.visibility = View.GONE
        dottedLineView?.visibility = View.GONE
        // The in-layout search button starts hidden, so the title-bar right text set up at the end
        // of this method is the visible way to start a search.
        searchButton?.visibility = View.GONE

        // Same steps as the right-text handler: get permissions first, then get Bluetooth enabled,
        // and only then search.
        searchButton?.setOnClickListener {
            Logger.debug("SDSDSDFFVGHJHJJ", "searchDevBtn1111")
            // With no permissions, the permission check's success block only calls
            // requestPermissions; the search resumes later through onPermissionAllow.
            val writable = BleScheduler.instance.hasPermissions()
            if (!writable) {
                PermissionUtils.checkBluetoothPermission(this@BluetoothLeFactoryActivity, supportFragmentManager, onlyLocal = false, successBlock = {
                    requestPermissions()
                })
                return@setOnClickListener
            }

            val enable = BleScheduler.instance.isBluetoothEnabled()
            if (!enable) {
                // Bluetooth is off, so this asks the system to enable it and returns without
                // searching on this click.
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(intent, BasePhoneActivity.DEFAULT_VALUE)
                return@setOnClickListener
            }
            Logger.debug("SDSDSDFFVGHJHJJ", "searchDevBtn2222")
            startSearch()
        }

        deviceAdapter?.setOnDeviceActionListener(object : AdapterListener {
            // The MAC field cannot be typed into (see the lock below), so choosing a row is how a
            // MAC gets into the upload form.
            override fun onSelect(i: Int, isSelect: Boolean) {
                macEditText?.setText("")
                val bluetoothBean = deviceAdapter?.beans?.get(i)
                macEditText?.setText(bluetoothBean?.getmMac())
            }

            // Works as a toggle: a row whose state is not CONNECTED gets a connect request, and a
            // CONNECTED row gets a disconnect request. Any running discovery is stopped first.
            override fun onConnect(i: Int, isConnect: Boolean) {
                // The action is skipped whenever clickThrottle.tryAcquire() returns true.
                if (clickThrottle.tryAcquire()) {
                    return
                }
                cancelDiscovery()
                val writable = BleScheduler.instance.hasPermissions()
                if (!writable) {
                    PermissionUtils.checkBluetoothPermission(this@BluetoothLeFactoryActivity, supportFragmentManager, onlyLocal = false, successBlock = {
                        requestPermissions()
                    })
                    return
                }
                try {
                    val enable = BleScheduler.instance.isBluetoothEnabled()
                    if (!enable) {
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(intent, BasePhoneActivity.DEFAULT_VALUE)
                        return
                    }
                    val beans = deviceAdapter?.beans
                    // Index i is used directly, so it must be within beans; a null or empty list
                    // ends the click here.
                    if (beans.isNullOrEmpty()) {
                        return
                    }
                    val bluetoothBean = beans[i]
                    val intent = Intent()
                    intent.putExtra("MAC", bluetoothBean.bluetoothDevice?.address)
                    Logger.log(TAG, "bluetoothBean?.bluetoothDevice?.address = ${bluetoothBean.bluetoothDevice?.address}")
                    Logger.log(TAG, "bluetoothBean?.state = ${bluetoothBean.state}")
                    // CONNECTING, DISCONNECTED and NONE all fall through to connect; only
                    // CONNECTED disconnects.
                    if (bluetoothBean.state != STATE.CONNECTED) {
                        vciCommunication?.connect(intent)
                    } else {
                        vciCommunication?.disconnect(intent)
                    }
                } catch (e: Exception) {
                }
            }
        })


        // Back stops the animation, the scan and the timeout timer before finishing, so no scan or
        // timer task keeps running for this screen.
        addBcakClClick(object : BasePhoneActivity.BackClickListener {
            override fun onBackClick() {
                stopScanAnimation()
                try {
                    bluetoothConnection?.stopScan()
                } catch (e: Exception) {
                }
                cancelTimer()
                if (!isFinishing) {
                    finish()
                }
            }
        })

        // This is true only when permissions are granted and the adapter is enabled. Permissions
        // granted with Bluetooth off gives (false || false) && true = false. No permissions gives
        // true && false = false.
        if ((!BleScheduler.instance.hasPermissions() || bluetoothAdapterProperty!!.isEnabled) && BleScheduler.instance.hasPermissions()) {
            startSearch()
        }

        // Any sender that posts true on this key finishes this screen; false is ignored.
        LiveEventBus.get<Boolean>("LIVEEVENTBUS_FINSH").observe(this) { shouldFinish ->
            if (shouldFinish) {
                finish()
            }
        }

        // Factory builds hide the scan animation and the tips text; startSearch also keeps the
        // select-device header hidden for them.
        if (FactoryCheck.isFactoryBuild) {
            scanAnimationBgView?.visibility = View.GONE
            scanAnimationView?.visibility = View.GONE
            tipsText?.visibility = View.GONE
        }

        // This overrides the enabled state initUpload set from the MAC preference: the field is
        // always locked and its switch is shown checked and cannot be changed.
        macEditText?.isEnabled = false
        macSwitch?.isChecked = true
        macSwitch?.isEnabled = false

        rightTextView?.setOnClickListener {
            Logger.debug("SDSDSDFFVGHJHJJ", "searchDevBtn1111")
            val writable = BleScheduler.instance.hasPermissions()
            if (!writable) {
                PermissionUtils.checkBluetoothPermission(this@BluetoothLeFactoryActivity, supportFragmentManager, onlyLocal = false, successBlock = {
                    requestPermissions()
                })
                return@setOnClickListener
            }

            val enable = BleScheduler.instance.isBluetoothEnabled()
            if (!enable) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(intent, BasePhoneActivity.DEFAULT_VALUE)
                return@setOnClickListener
            }
            Logger.debug("SDSDSDFFVGHJHJJ", "searchDevBtn2222")
            startSearch()
        }
    }

    @SuppressLint("SetTextI18n")
    fun initUpload(view: View) {
        uploadButton = view.findViewById(R.id.uploadBtn)
        noChinaRadio = view.findViewById(R.id.noChinaRb)
        chinaRadio = view.findViewById(R.id.chinaRb)
        domainRadioGroup = view.findViewById(R.id.radioGroup)
        orderNumberEditText = view.findViewById(R.id.orderNumberEt)
        productNameEditText = view.findViewById(R.id.productNameEt)
        macEditText = view.findViewById(R.id.macEt)
        uploadResultText = view.findViewById(R.id.uploadResultTv)
        domainSelectSwitch = view.findViewById(R.id.domainSelectSwitch)
        macSwitch = view.findViewById(R.id.macSwitch)
        orderNumberSwitch = view.findViewById(R.id.orderNumberSwitch)
        productNameSwitch = view.findViewById(R.id.productNameSwitch)
        // When the domain switch is checked, both radio buttons are disabled, which freezes the
        // domain that is already chosen.
        domainSelectSwitch?.setChecked(PreferenceStore.store().getBoolean("KEY_BT60_FACTORY_NOCHINA_CHINA_SWITCH", false))
        if (PreferenceStore.store().getBoolean("KEY_BT60_FACTORY_NOCHINA_CHINA_SWITCH", false)) {
            noChinaRadio?.isEnabled = false
            chinaRadio?.isEnabled = false
        } else {
            noChinaRadio?.isEnabled = true
            chinaRadio?.isEnabled = true
        }
        // A stored domain of 0 selects noChinaRb and any other value selects chinaRb; the group
        // listener only ever writes 1 or 0.
        if (PreferenceStore.store().getInt("KEY_BT60_FACTORY_DOMAIN", 0) == 0) {
            noChinaRadio?.isChecked = true
            chinaRadio?.isChecked = false
        } else {
            chinaRadio?.isChecked = true
            noChinaRadio?.isChecked = false
        }
        // Only these two ids change the stored domain; any other checked id is ignored.
        domainRadioGroup?.setOnCheckedChangeListener { radioGroup, i ->
            if (R.id.chinaRb == i) {
                Logger.debug("sdddddddddd", "dddddddddddddd  chinaRb")
                PreferenceStore.store().putInt("KEY_BT60_FACTORY_DOMAIN", 1)
            }
            if (R.id.noChinaRb == i) {
                Logger.debug("sdddddddddd", "dddddddddddddd  noChinaRb")
                PreferenceStore.store().putInt("KEY_BT60_FACTORY_DOMAIN", 0)
            }
        }

        domainSelectSwitch?.setOnCheckedChangeListener { compoundButton, b ->
            Logger.debug("sssddddddddd", "domainSelectSwitch  isChecked = $b")
            PreferenceStore.store().putBoolean("KEY_BT60_FACTORY_NOCHINA_CHINA_SWITCH", b)
            if (b) {
                noChinaRadio?.isEnabled = false
                chinaRadio?.isEnabled = false
            } else {
                noChinaRadio?.isEnabled = true
                chinaRadio?.isEnabled = true
            }
        }

        // Same pattern for order number, product name and MAC: a checked switch disables its text
        // field.
        val orderNumberSwitch1 = PreferenceStore.store().getBoolean("KEY_BT60_FACTORY_ORDER_NUMBER_SWITCH", false)
        Logger.debug("sdddddddfffddfff", "ORDER_NUMBER_SWITCH = $orderNumberSwitch1")
        orderNumberSwitch?.isChecked = orderNumberSwitch1
        orderNumberEditText?.isEnabled = !orderNumberSwitch1
        orderNumberSwitch?.setOnCheckedChangeListener { compoundButton, b ->
            Logger.debug("sdddddddfffddfff", "orderNumberSwitch   isChecked = $b")
            PreferenceStore.store().putBoolean("KEY_BT60_FACTORY_ORDER_NUMBER_SWITCH", b)
            orderNumberEditText?.isEnabled = !b
        }
        val productNameSwitch1 = PreferenceStore.store().getBoolean("KEY_BT60_FACTORY_PRODUCT_NAME_SWITCH", false)
        productNameSwitch?.isChecked = productNameSwitch1
        productNameEditText?.isEnabled = !productNameSwitch1
        productNameSwitch?.setOnCheckedChangeListener { compoundButton, b ->
            PreferenceStore.store().putBoolean("KEY_BT60_FACTORY_PRODUCT_NAME_SWITCH", b)
            productNameEditText?.isEnabled = !b
        }
        // Here the MAC preference only sets the field's enabled state; the switch's own checked
        // state is set afterwards in initView.
        val macSwitch1 = PreferenceStore.store().getBoolean("KEY_BT60_FACTORY_MAC_SWITCH", false)
        macEditText?.isEnabled = !macSwitch1
        macSwitch?.setOnCheckedChangeListener { compoundButton, b ->
            PreferenceStore.store().putBoolean("KEY_BT60_FACTORY_MAC_SWITCH", b)
            macEditText?.isEnabled = !b
        }

        // Fields are checked in order: order number, product name, MAC. The first empty one shows
        // a red message and nothing is uploaded. Only order number and product name are saved for
        // next time, and they are saved before the result is known.
        uploadButton?.setOnClickListener {
            uploadResultText?.text = ""
            val orderNumber = orderNumberEditText?.text.toString()
            val productName = productNameEditText?.text.toString()
            val mac = macEditText?.text.toString()
            if (orderNumber.isEmpty()) {
                uploadResultText?.text = "订单号不能为空！！！"
                uploadResultText?.setTextColor(ColorCompat.getColor(this, R.color.color_red))
            } else if (productName.isEmpty()) {
                uploadResultText?.text = "产品名称不能为空！！！"
                uploadResultText?.setTextColor(ColorCompat.getColor(this, R.color.color_red))
            } else if (mac.isEmpty()) {
                uploadResultText?.text = "MAC地址不能为空！！！"
                uploadResultText?.setTextColor(ColorCompat.getColor(this, R.color.color_red))
            } else {
                PreferenceStore.store().putString("KEY_BT60_FACTORY_ORDERNUMBER_ET", orderNumber)
                PreferenceStore.store().putString("KEY_BT60_FACTORY_PRODUCTNAME_ET", productName)
                otherViewModel.uploadProductInfoForFactory(mac, productName, orderNumber)
            }
        }
        // Refills the form with the last values that passed validation, which are stored by the
        // upload click above.
        val orderNumberEditText1 = PreferenceStore.store().getString("KEY_BT60_FACTORY_ORDERNUMBER_ET", "")
        val productNameEditText1 = PreferenceStore.store().getString("KEY_BT60_FACTORY_PRODUCTNAME_ET", "")
        orderNumberEditText?.setText(orderNumberEditText1)
        productNameEditText?.setText(productNameEditText1)


        // launchWhenResumed suspends collection while the screen is not resumed; only
        // BaseObjectBean emissions get through the filter.
        lifecycleScope.launchWhenResumed {
            otherViewModel.uploadResultsFlow.filterIsInstance<BaseObjectBean<*>>().collect(UploadResultCollector())
        }
    }

    /**
     * Hands each upload result from the flow to handleUploadResult.
     */
    private inner class UploadResultCollector : FlowCollector<BaseObjectBean<*>> {
        override suspend fun emit(value: BaseObjectBean<*>) {
            handleUploadResult(value)
        }
    }

    /**
     * A code of 1 counts as success and shows green text. Any other code shows the server message
     * in red, or a fixed message about repeated upload when the message is null or empty.
     */
    private suspend fun handleUploadResult(value: BaseObjectBean<*>) {
        Logger.debug("sssddddddddd", value)
        if (value.code == 1) {
            uploadResultText?.text = "上传成功。"
            uploadResultText?.setTextColor(ColorCompat.getColor(this, R.color.color_green_45))
        } else {
            uploadResultText?.text = if (value.message.isNullOrEmpty()) "不能重复上传！！！" else value.message
            uploadResultText?.setTextColor(ColorCompat.getColor(this, R.color.color_red))
        }
    }

    /**
     * Cancels every pending discovery timeout; a later scheduleDiscoveryTimeout makes a fresh
     * Timer.
     */
    fun cancelTimer() {
        discoveryTimer?.cancel()
        discoveryTimer = null
    }

    /**
     * When allowed, the search starts at once and the permission check is posted 888 ms later on
     * the main handler. When not allowed, the screen finishes.
     */
    override fun onBluetoothStateChanged(allow: Boolean) {
        if (allow) {
            MainHandler.handler.postDelayed({
                PermissionUtils.checkBluetoothPermission(this, supportFragmentManager, onlyLocal = false, successBlock = {
                    requestPermissions()
                })
            }, 888)
            startSearch()
        } else {
            finish()
        }
    }

    /**
     * Tears down everything a search set up: the animation, the timeout, the scan listener, the
     * scan itself and the VCI state registration. It also turns BLE scheduling back on.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScanAnimation()
        cancelTimer()
        try {
            bluetoothConnection?.unregisterListener(bluetoothListener)
            bluetoothConnection?.stopScan()
        } catch (e: Exception) {
        }
        VciStateRegistry.getInstance().unregister(this)
        BleScheduler.instance.setEnabled(true)
    }

    /**
     * Resumes after permissions are granted: Bluetooth must be on before startSearch; otherwise
     * enabling is requested and no search starts yet.
     */
    override fun onPermissionAllow() {
        val enable = bluetoothAdapterProperty!!.isEnabled
        if (!enable) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, BasePhoneActivity.DEFAULT_VALUE)
            return
        }
        startSearch()
    }

    override fun onPermissionReject() {
        finish()
    }

    /**
     * isFinish opens PermissionDialogActivity with "is_finsh" set, but not when that activity is
     * already on top, so repeated callbacks do not stack copies.
     */
    override fun onPermissionDialogActivity(isFinish: Boolean) {
        if (isFinish) {
            val intent = Intent(this, PermissionDialogActivity::class.java)
            intent.putExtra("is_finsh", true)
            val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            if (topActivity == null || topActivity.javaClass != PermissionDialogActivity::class.java) {
                startActivity(intent)
            }
        } else {
            requestPermissions()
        }
    }

    /**
     * Only device discovery, connection and disconnection do anything here; the other callbacks
     * are empty or only log.
     */
    private val bluetoothListener = object : IOnBluetoothListener.OnBluetoothListenerStub() {
        override fun onStateChanged(mode: Int, state: Int) {
        }

        override fun onScanStarted() {
        }

        // Classic-only and unknown-type devices are dropped, which leaves LE and dual-mode
        // devices, as are devices with a null, empty or literal "null" name. A device that is
        // already connected is marked CONNECTED before it is added, and the calling thread pauses
        // 50 ms before each add.
        override fun onDeviceFound(bean: BluetoothBean?) {
            Logger.log(TAG, "onFoundBean = $bean")
            if (bean?.bluetoothDevice?.type == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                return
            }
            if (bean?.bluetoothDevice?.type == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                return
            }
            if (bean?.deviceName == null || bean.deviceName.isEmpty() || bean?.deviceName?.equals("null", ignoreCase = true) == true) {
                return
            }
            if (BluetoothUtils.isDeviceConnected(bean?.getmMac())) {
                bean?.setState(STATE.CONNECTED)
            }
            Thread.sleep(50)
            deviceAdapter?.addDevice(bean)
        }

        override fun onScanFinished() {
        }

        override fun onSocketConnected(device: BluetoothDevice?, socket: IBluetoothSocket?) {
        }

        // Marks every bean whose MAC equals the device address as CONNECTED on IO, then refreshes
        // the list on Main.
        override fun onDeviceConnected(device: BluetoothDevice?) {
            lifecycleScope.launch(Dispatchers.IO) {
                Logger.log(TAG, "onConnected  device = ${device?.name}")
                deviceAdapter?.beans?.forEach {
                    if (device?.address == it.getmMac()) {
                        it.setState(STATE.CONNECTED)
                    }
                }
                withContext(Dispatchers.Main) {
                    deviceAdapter?.notifyData()
                }
            }
        }

        // Same matching as onDeviceConnected; a matched bean is set to DISCONNECTED and also
        // passed to updateBeanFlags before the list refresh.
        override fun onDeviceDisconnected(device: BluetoothDevice?) {
            lifecycleScope.launch(Dispatchers.IO) {
                Logger.log(TAG, "onDisconnected  device = ${device?.name}")
                deviceAdapter?.beans?.forEach {
                    if (device?.address == it.getmMac()) {
                        it.setState(STATE.DISCONNECTED)
                        deviceAdapter?.updateBeanFlags(it)
                    }
                }
                withContext(Dispatchers.Main) {
                    deviceAdapter?.notifyData()
                }
            }
        }

        override fun onConnectionStateChanged(device: BluetoothDevice?, socketState: Int, currentState: Int) {
            Logger.log(TAG, "onBondStateChanged  device = ${device?.name}")
        }

        override fun onBondStateChanged(device: BluetoothDevice?, bondState: Int) {
        }

        override fun onPinRequest(device: BluetoothDevice?, pin: String?) {
        }
    }

    /**
     * Clears the list and shows the searching UI. The right-text search trigger is hidden until
     * cancelDiscovery shows it again, so a new search cannot start from it while one is running.
     */
    fun startSearch() {
        tipsText?.text = getString(R.string.bt50_dev_searching)
        deviceAdapter?.clearDevices()
        tipsContentText?.visibility = View.GONE
        if (!FactoryCheck.isFactoryBuild) {
            selectDeviceText?.visibility = View.VISIBLE
            dottedLineView?.visibility = View.VISIBLE
        }
        deviceListView?.visibility = View.VISIBLE
        noDataView?.visibility = View.GONE
        searchButton?.visibility = View.GONE
        setRightTextVisible(false)
        startScanAnimation()
        startDiscovery()
    }

    /**
     * Built with 2 and 668 (334 × 2); onConnect consults it on every tap.
     */
    private val clickThrottle = RateLimiter(2, 334 * 2L)


    /**
     * Built once and reused: alpha goes 0.4 → 1 → 0.4 over 2500 ms and repeats without end until
     * stopScanAnimation.
     */
    fun startScanAnimation() {
        if (scanAnimator == null) {
            scanAnimator = ObjectAnimator.ofFloat(scanAnimationBgView, "alpha", 0.4f, 1f, 0.4f).setDuration(2500)
        }
        scanAnimator?.repeatCount = ValueAnimator.INFINITE
        scanAnimator?.start()
    }

    companion object {
        /**
         * Discovery timeout passed to the Timer: 5 × 1000 = 5000 ms after the scan starts.
         */
        const val duration = 5 * 1000L
        const val TAG = "BluetoothLeActivity"
    }

    /**
     * Runs on IO. If the service is not alive, it rebinds and waits 1 s, then polls every 1 s for
     * up to 8 s. On timeout it rebinds once more, waits 1 s and carries on anyway. In the worst
     * case about 10 s pass before startScan.
     */
    fun startDiscovery() {
        // Factory builds also clear beans directly and notify the adapter, on top of the
        // clearDevices call in startSearch.
        if (FactoryCheck.isFactoryBuild) {
            deviceAdapter?.beans?.clear()
            deviceAdapter?.notifyDataSetChanged()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (!VCIServiceManager.getInstance().isServiceAlive) {
                //not init vci
                VCIServiceManager.getInstance().unbindVCIService(com.blankj.utilcode.util.Utils.getApp())
                VCIServiceManager.getInstance().bindVCIService(com.blankj.utilcode.util.Utils.getApp())
                delay(1000)
            }
            try {
                withTimeout(8000) {
                    while (!VCIServiceManager.getInstance().isServiceAlive && isActive) {
                        delay(1000)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                println("BluetoothLeActivity startDiscovery   e=${e.message}")
                VCIServiceManager.getInstance().unbindVCIService(com.blankj.utilcode.util.Utils.getApp())
                VCIServiceManager.getInstance().bindVCIService(com.blankj.utilcode.util.Utils.getApp())
                delay(1000)
            }
            println("BluetoothLeActivity startDiscovery")
            // Registering here lets onVCIState update row states once the service is reachable.
            VciStateRegistry.getInstance().register(this@BluetoothLeFactoryActivity)
            if (vciCommunication == null) {
                vciCommunication = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)
            }
            // The listener is registered only when the connection is first obtained, so repeated
            // searches reuse the same listener instead of stacking more; onDestroy unregisters it.
            if (bluetoothConnection == null) {
                bluetoothConnection = VCIServiceManager.getInstance().getDeviceInfo(COMMUNICATION_TYPE.BLUETOOTH_LE.type)
                bluetoothConnection?.registerListener(bluetoothListener)
            }
            try {
                // Exceptions from startScan are caught here, and the timeout below is still
                // scheduled after them.
                bluetoothConnection?.startScan()
            } catch (e: Exception) {
            }
            scheduleDiscoveryTimeout()
        }
    }

    /**
     * The TimerTask runs on the Timer's own thread; cancelDiscovery starts its own coroutines, so
     * no view is touched on that thread.
     */
    fun scheduleDiscoveryTimeout() {
        if (discoveryTimer == null) discoveryTimer = Timer()
        discoveryTimer?.schedule(object : TimerTask() {
            override fun run() {
                cancelDiscovery()
            }
        }, duration)
    }


    /**
     * Setting repeatCount to 0 before cancel ends the infinite repeat, and alpha is reset to 1 so
     * the background does not stay faded.
     */
    fun stopScanAnimation() {
        Logger.log(TAG, "stopAnimator  animator =  $scanAnimator")
        scanAnimator?.repeatCount = 0
        scanAnimator?.cancel()
        scanAnimationBgView?.alpha = 1f
    }

    /**
     * Stops the timer and the scan on IO, then restores the idle UI on Main. A null or empty beans
     * list shows noDataView and hides the list; for null, isEmpty() == false is false, so the list
     * is GONE.
     */
    fun cancelDiscovery() {
        lifecycleScope.launch(Dispatchers.IO) {
            Logger.log(TAG, "cancelDiscovery")
            cancelTimer()
            try {
                bluetoothConnection?.stopScan()

            } catch (e: Exception) {
            }
            lifecycleScope.launch(Dispatchers.Main) {
                Logger.log(TAG, "cancelDiscovery111111111")
                searchButton?.visibility = View.GONE
                setRightTextVisible(true)
                tipsText?.text = (getString(R.string.search_complete))
                stopScanAnimation()
                noDataView?.visibility = if (deviceAdapter?.beans == null || deviceAdapter?.beans?.isEmpty() == true) View.VISIBLE else View.GONE
                deviceListView?.visibility = if (deviceAdapter?.beans?.isEmpty() == false) View.VISIBLE else View.GONE
            }
        }
    }


    /**
     * Only BLUETOOTH_LE events are handled, and not while the screen is finishing or destroyed.
     * Rows are matched by comparing their MAC with deviceSerialNumber.
     */
    override fun onVCIState(type: COMMUNICATION_TYPE, state: VCIState, deviceSerialNumber: String?) {
        Logger.log(TAG, "state  = $state")
        when (type) {
            COMMUNICATION_TYPE.BLUETOOTH_LE -> {
                if (isFinishing || isDestroyed) return
                // On Opened, the firmware version is read in a coroutine and stored only if it is
                // not empty, and the matching row becomes CONNECTED.
                if (state == VCIState.Opened) {
                    lifecycleScope.launch {
                        val version = Bt50FirmwareCmd().getVersion()
                        if (!TextUtils.isEmpty(version)) {
                            PreferenceStore.store().putString("KEY_BT50_FIRMWARE_VERSION", version)
                        }
                    }
                    deviceAdapter?.apply {
                        for (i in 0 until beans.size) {
                            if (beans[i].getmMac() == deviceSerialNumber) {
                                beans[i].setState(STATE.CONNECTED)
                            }
                        }
                        notifyData()
                    }
                } else deviceAdapter?.apply {
                    // Connecting becomes CONNECTING; ConnectFail, Closed_Active, OffLine and
                    // Closed become NONE. Other states leave the row as it is, but the list is
                    // still refreshed.
                    for (i in 0 until beans.size) {
                        if (beans[i].getmMac() == deviceSerialNumber) {
                            if (state == VCIState.Connecting) beans[i].setState(STATE.CONNECTING)
                            if (state == VCIState.ConnectFail || state == VCIState.Closed_Active
                                || state == VCIState.OffLine || state == VCIState.Closed
                            ) beans[i].state = STATE.NONE
                        }
                    }
                    notifyData()
                }
            }
            else -> {}
        }
    }

    /**
     * Hands TPMS state changes to VciStateHandler along with this activity.
     */
    override fun onTpmsState(type: COMMUNICATION_TYPE, state: VCIState) {
        VciStateHandler.handleState(this, type, state)
    }

}
