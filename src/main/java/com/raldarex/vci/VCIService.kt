/*
 * Runs a foreground service that keeps at most one adapter wrapper per communication type and
 * exposes them to clients through a binder. On creation it may store a Bluetooth LE adapter, opens
 * an already connected supported USB device, and subscribes to IntentDispatcher for USB attach,
 * detach, permission and TPMS power intents. Those intents are handled on an IO pool thread, where
 * they create, reopen or close the USB, serial-port or TPMS adapter. Adapters report back through
 * onStateChanged or onTpmsStateChanged, which update the shared map and forward events to
 * registered listeners. findActiveAdapter decides which adapter the binder methods report.
 */
package com.raldarex.vci

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.IBinder
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import app.usb.UsbDriver
import app.vci.SerialVci
import app.vci.TpmsVci
import bluetooth.BluetoothLeVCIAdapter
import bluetooth.BluetoothVCIAdapter
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.raldarex.vci.contants.VCIState
import settings.AppSettings
import state.AppState
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import androidx.core.app.NotificationCompat

/**
 * As VciConfig, this service is passed to every adapter it constructs, and it receives their state
 * events through the two overridden callbacks.
 */
class VCIService : Service(), VciConfig {

    /**
     * The context
     */
    private var context: Context? = null

    /**
     * Accessed from binder threads, the IO pool and adapter callbacks. createAdapter never inserts
     * into this map, so a wrapper lands here only through onCreate's Bluetooth LE entry or an
     * adapter's state callback.
     */
    private val vciAdapters = ConcurrentHashMap<COMMUNICATION_TYPE, AdapterWrapper>()
    /**
     * Copy-on-write, so the notify loops can iterate while clients register or unregister from
     * binder threads.
     */
    private val listeners = CopyOnWriteArrayList<VCIStateListener>()

    /**
     * Null until registerUsbPermissionReceiver sets it to the package name plus ".USB_PERMISSION".
     * Its value at creation time is passed to the USB, serial-port and TPMS adapters, and incoming
     * intent actions are compared with it.
     */
    private var usbPermissionAction: String? = null

    val vciBinder = object : IVciService.VciServiceStub() {
        override fun getAdapter(): IVciAdapter? {
            val vciAdapter = findActiveAdapter()
            Logger.d(TAG, "getVciAdapter wrapper = $vciAdapter")
            return vciAdapter?.vciAdapter
        }

        override fun registerCallback(listener: VCIStateListener) {
            listeners.add(listener)
        }

        // The index is mapped through COMMUNICATION_TYPE.find. Without a stored wrapper for that
        // type, each call builds a new, unstored adapter, and types with no createAdapter branch
        // return null.
        override fun getAdapterByIndex(index: Int): IVciAdapter? {
            var vciAdapterWrapper = vciAdapters[COMMUNICATION_TYPE.find(index)]
            if (vciAdapterWrapper != null) {
                if (vciAdapterWrapper.vciAdapter != null)
                    return vciAdapterWrapper.vciAdapter
            }
            vciAdapterWrapper = createAdapter(COMMUNICATION_TYPE.find(index))
            return vciAdapterWrapper?.vciAdapter
        }

        // Returns the active adapter's communication type code, or UNKNOWN's code when
        // findActiveAdapter finds none.
        override fun getServiceState(): Int {
            return findActiveAdapter()?.detail?.communicationType?.type
                ?: COMMUNICATION_TYPE.UNKNOWN.type

        }

        // Returns the active adapter's VCIState code, or VCIState.Unknown.state when there is
        // none; initVciStatus relies on this value.
        override fun getAdapterCount(): Int {
            return findActiveAdapter()?.detail?.state?.state ?: VCIState.Unknown.state
        }

        override fun unregisterCallback(listener: VCIStateListener) {
            // From another process each call brings a new proxy: the listener is known by its binder.
            listeners.removeIf { it.asBinder() == listener.asBinder() }
        }

        override fun getDefaultAdapter(): IVciAdapter? {
            return findActiveAdapter()?.vciAdapter
        }

        // Returns the stored TPMS adapter's state code, or VCIState.Closed.state when no TPMS
        // wrapper is stored.
        override fun getVersion(): Int {
            val vciAdapter = vciAdapters.get(COMMUNICATION_TYPE.TPMS)
            if (vciAdapter == null) return VCIState.Closed.state
            return vciAdapter.detail.state.state
        }
    }

    /**
     * The first wrapper stored for a type is kept, and later wrappers only copy their detail into
     * it. An Opened event is forwarded as is. Any other event is forwarded with the state of the
     * adapter findActiveAdapter picks, using the reporting wrapper's MAC. Example: USB reports
     * Closed while the serial port is Opened, so listeners receive Opened. The passed state is
     * used only when findActiveAdapter returns null, which happens when Bluetooth is disabled and
     * nothing is opened.
     */
    @Synchronized
    override fun onStateChanged(
        communicationType: COMMUNICATION_TYPE, state: VCIState,
        wrapper: AdapterWrapper,
    ) {
        if (vciAdapters[communicationType] != null) {
            vciAdapters[communicationType]?.detail = wrapper.detail
        } else {
            vciAdapters[communicationType] = wrapper
        }
        if (state == VCIState.Opened) {
            notifyStateChanged(communicationType, state, wrapper.detail.mac)
        } else {
            findActiveAdapter()?.let {
                notifyStateChanged(communicationType, it.detail.state, wrapper.detail.mac)
            } ?: notifyStateChanged(communicationType, state, wrapper.detail.mac)
        }
    }

    /**
     * Updates the map the same way as onStateChanged, but passes the reported state straight
     * through without consulting findActiveAdapter.
     */
    override fun onTpmsStateChanged(
        communicationType: COMMUNICATION_TYPE, state: VCIState,
        wrapper: AdapterWrapper,
    ) {
        if (vciAdapters[communicationType] != null) {
            vciAdapters[communicationType]?.detail = wrapper.detail
        } else {
            vciAdapters[communicationType] = wrapper
        }
        // TPMS changes go to onStateChanged, not onDeviceEvent, and leave AppState's opened
        // flag unchanged.
        listeners.forEach {
            try {
                // Listeners with a null or dead binder are skipped but stay in the list. An
                // exception from one listener is logged, so the remaining listeners are still
                // notified.
                if (it?.asBinder() != null && it.asBinder().isBinderAlive) {
                    it.onStateChanged(communicationType.type, state.state)
                }
            } catch (e: Exception) {
                Log.e(TAG, "notifyTpmsStateChanged: $e")
            }
        }
    }

    /**
     * Each live listener gets onDeviceEvent with the state code, the type code and the given
     * string, which callers take from the detail's MAC. Afterwards AppState records whether the
     * reported state is Opened.
     */
    private fun notifyStateChanged(
        communicationType: COMMUNICATION_TYPE,
        state: VCIState,
        sn: String?,
    ) {
        listeners.forEach {
            try {
                if (it?.asBinder() != null && it.asBinder().isBinderAlive) {
                    it.onDeviceEvent(state.state, communicationType.type, sn)
                }
            } catch (e: Exception) {
                Log.e(TAG, "notify notifyStateChanged: ${e.message}")
            }
        }
        AppState.setVciOpened(this, state == VCIState.Opened)
    }

    /**
     * Each wrapper is closed and its key removed while the keys are being iterated.
     * ConcurrentHashMap's weakly consistent iterator allows removal during iteration.
     */
    private fun closeAllAdapters() {
        for (t in vciAdapters.keys) {
            val vciAdapter = vciAdapters[t]
            if (vciAdapter == null) {
                vciAdapters.remove(t)
                continue
            }
            vciAdapter.closeAdapter()
            vciAdapters.remove(t)
        }
    }

    /**
     * Every client receives the same binder instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return vciBinder.asBinder()
    }

    override fun onCreate() {
        super.onCreate()
        context = this.applicationContext
        if (!AppSettings.getInstance().isBluetoothDisabled())
            // createAdapter has a branch for BLUETOOTH_LE, so it returns a wrapper here. Unlike
            // other createAdapter results, this one is stored in the map directly.
            vciAdapters[COMMUNICATION_TYPE.BLUETOOTH_LE] =
                createAdapter(COMMUNICATION_TYPE.BLUETOOTH_LE)!!
        // Handles a device that is already connected at startup, passing a null intent. This runs
        // before the permission action is set.
        scanUsbDevices()
        registerUsbPermissionReceiver()
        initVciStatus()
        // The notification channel and foreground start exist only on API 26 and above. From API
        // 34, startForeground is also given the connected-device service type.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelId = VCIService::class.java.name
            val channel = NotificationChannel(
                channelId,
                "VCIService",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle("")
                .setContentText("")
                .build()
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                startForeground(2, notification)
            }
        }
    }

    /**
     * Reads the active adapter's state through the binder, which may create an unstored Bluetooth
     * LE wrapper. With no active adapter, -1 is compared instead. runCatching discards any failure
     * and leaves AppState untouched.
     */
    private fun initVciStatus() {
        runCatching {
            var vciState = -1
            if (vciBinder.adapter != null) {
                vciState = vciBinder.adapterCount
                Log.i("StartLogActivity", "initVCIStatus: $vciState")
            }
            AppState.setVciOpened(this, vciState == VCIState.Opened.state)
        }
    }

    /**
     * loadSupportedDevices is called before any isSupportedDevice check. Each device is tested for
     * USB driver support, then the serial-port matcher, then TPMS. The method returns after the
     * first match, so at most one adapter is opened.
     */
    private fun scanUsbDevices() {
        UsbDriver.loadSupportedDevices(context)
        val mUsbManager = context?.getSystemService(Context.USB_SERVICE)
        if (mUsbManager is UsbManager) {
            val deviceList = mUsbManager.deviceList
            val devices: Collection<UsbDevice> = deviceList.values
            for (device in devices) {
                Logger.i(
                    TAG,
                    "USB: VID-- " + device.vendorId + ",PID:" + device.productId,
                )
                if (UsbDriver.isSupportedDevice(device.vendorId, device.productId)) {
                    onUsbAttached(null)
                    return
                } else if (isMvciDevice(device)) {
                    onMvciUsbAttached(null)
                    return
                } else if (isTpmsDevice(device)) {
                    onTpmsAttached(null)
                    return
                }
            }
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * The dispatcher callback is cleared first, so no further intents reach this instance. The
     * service then marks VCI closed, closes every adapter and kills its own process.
     */
    override fun onDestroy() {
        super.onDestroy()
        IntentDispatcher.setCallback(null)
        AppState.setVciOpened(this, false)
        closeAllAdapters()
        stopForeground(true)
        Process.killProcess(Process.myPid())
    }

    /**
     * A stored wrapper is closed but stays in vciAdapters, so a later attach finds and reopens
     * that same wrapper.
     */
    private fun removeAdapter(communicationType: COMMUNICATION_TYPE) {
        Logger.d(TAG, "removeAdapter: type = $communicationType")
        Logger.d(TAG, "removeAdapter 前: mVciAdapters = $vciAdapters")
        val wrapper = vciAdapters[communicationType]
        if (wrapper == null) {
            vciAdapters.remove(communicationType)
        } else {
            wrapper.closeAdapter()
        }
        Logger.d(TAG, "removeAdapter 后: mVciAdapters = $vciAdapters")
    }

    private fun removeSerialPortAdapter() {
        removeAdapter(COMMUNICATION_TYPE.SERIAL_PORT)
    }

    private fun isMvciIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return isMvciDevice(
            intent.getParcelableExtra(UsbManager.EXTRA_DEVICE),
        )
    }

    private fun isMvciDevice(usbDevice: UsbDevice?): Boolean {
        return usbDevice != null && SerialVci.matchesUsbDevice(
            usbDevice.vendorId,
            usbDevice.productId,
        )
    }

    /**
     * A null intent, a missing EXTRA_DEVICE or an unsupported vendor and product ID all give
     * false.
     */
    private fun isUsbIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val intentBool =
            intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                ?.let {
                    UsbDriver.isSupportedDevice(it.vendorId, it.productId)
                } ?: false
        return intentBool
    }

    private fun isTpmsIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return isTpmsDevice(
            intent.getParcelableExtra(UsbManager.EXTRA_DEVICE),
        )
    }

    private fun isTpmsDevice(usbDevice: UsbDevice?): Boolean {
        return usbDevice != null && TpmsVci.matchesUsbDevice(
            usbDevice.vendorId,
            usbDevice.productId,
        )
    }

    /**
     * An existing TPMS wrapper is closed and then reopened with this intent. Otherwise a new
     * wrapper is created and opened, and it stays unstored until its state callback arrives. A
     * null intent comes from the startup scan.
     */
    private fun onTpmsAttached(intent: Intent?) {
        val adapterType = COMMUNICATION_TYPE.TPMS
        var adapterWrapper = getAdapter(adapterType)
        if (adapterWrapper == null) {
            adapterWrapper = createAdapter(adapterType)
        } else {
            adapterWrapper.closeAdapter()
        }
        adapterWrapper?.openAdapter(intent)
    }

    /**
     * Follows the same close-or-create-then-open sequence as onTpmsAttached, for the serial-port
     * type.
     */
    private fun onMvciUsbAttached(intent: Intent?) {
        Logger.i(TAG, "onMVCIUsbVCIAttached: ")
        val adapterType = COMMUNICATION_TYPE.SERIAL_PORT
        var adapterWrapper = getAdapter(adapterType)
        Logger.i(TAG, "onMVCIUsbVCIAttached: adapterWrapper = $adapterWrapper")
        if (adapterWrapper == null) {
            adapterWrapper = createAdapter(adapterType)
        } else {
            adapterWrapper.closeAdapter()
        }
        adapterWrapper?.openAdapter(intent)
    }

    /**
     * 创建适配器
     *
     * @param type VCI连接类型
     * @see {@link COMMUNICATION_TYPE}
     */
    @Synchronized
    private fun createAdapter(type: COMMUNICATION_TYPE): AdapterWrapper? {
        Log.d(TAG, "newVCIAdapterImpl: type = $type")
        // When a wrapper is already stored for the type, that wrapper is returned, so no second
        // wrapper is built while one is in the map.
        if (vciAdapters.get(type) != null) {
            Log.d(TAG, "newVCIAdapterImpl: mVciAdapters[type]!=null = ${vciAdapters.get(type)}")
            return vciAdapters.get(type);
        }
        var adapterWrapper: AdapterWrapper? = null
        // Each branch tags the detail with its type, which getServiceState later reports. Only
        // USB, SERIAL_PORT and TPMS receive the permission action, and any other type returns
        // null.
        when (type) {
            COMMUNICATION_TYPE.BLUETOOTH -> {
                var bluetoothVCIAdapter: IVciAdapter = BluetoothVCIAdapter(context, this)
                adapterWrapper = AdapterWrapper(bluetoothVCIAdapter)
                adapterWrapper.detail.communicationType = COMMUNICATION_TYPE.BLUETOOTH

            }

            COMMUNICATION_TYPE.USB -> {
                var usbDrive: UsbDriver
                usbDrive = UsbDriver(context, this, usbPermissionAction)
                adapterWrapper = AdapterWrapper(usbDrive)
                adapterWrapper.detail.communicationType = COMMUNICATION_TYPE.USB
            }

            COMMUNICATION_TYPE.BLUETOOTH_LE -> {
                var iVCIAdapter = BluetoothLeVCIAdapter(context, this)
                adapterWrapper = AdapterWrapper(iVCIAdapter)
                adapterWrapper.detail.communicationType = COMMUNICATION_TYPE.BLUETOOTH_LE
            }

            COMMUNICATION_TYPE.SERIAL_PORT -> {
                val serialVci: IVciAdapter
                serialVci = SerialVci(context, this, usbPermissionAction)
                adapterWrapper = AdapterWrapper(serialVci)
                adapterWrapper.detail.communicationType = COMMUNICATION_TYPE.SERIAL_PORT
            }

            COMMUNICATION_TYPE.TPMS -> {
                val serialVci: IVciAdapter
                serialVci = TpmsVci(context, this, usbPermissionAction)
                adapterWrapper = AdapterWrapper(serialVci)
                adapterWrapper.detail.communicationType = COMMUNICATION_TYPE.TPMS
            }

            else -> {}
        }
        return adapterWrapper
    }

    /**
     * Synchronized on the service instance, the same lock createAdapter and onStateChanged use,
     * because the IO pool reads this action through the getter.
     */
    @Synchronized
    private fun setPermissionAction(action: String?) {
        usbPermissionAction = action
    }

    @Synchronized
    private fun getPermissionAction(): String? {
        return usbPermissionAction
    }

    /**
     * Follows the same close-or-create-then-open sequence as onTpmsAttached, for the USB type.
     */
    private fun onUsbAttached(intent: Intent?) {
        val adapterType = COMMUNICATION_TYPE.USB
        var adapterWrapper = getAdapter(adapterType)
        if (adapterWrapper == null) {
            adapterWrapper = createAdapter(adapterType)
        } else {
            adapterWrapper.closeAdapter()
        }
        adapterWrapper?.openAdapter(intent)
    }

    private fun registerUsbPermissionReceiver() {
        // IntentDispatcher replays its last intent to the new callback immediately, so a USB
        // intent dispatched before the service started is still handled.
        IntentDispatcher.setCallback(receiveCallback)
        setPermissionAction(context?.packageName + ".USB_PERMISSION")
    }

    private fun getAdapter(type: COMMUNICATION_TYPE): AdapterWrapper? {
        return vciAdapters.get(type)
    }

    private fun removeUsbAdapter() {
        removeAdapter(COMMUNICATION_TYPE.USB)
    }

    private fun removeTpmsAdapter() {
        removeAdapter(COMMUNICATION_TYPE.TPMS)
    }

    /**
     * The order of preference is an opened serial port, then an opened USB adapter, then Bluetooth
     * LE in any state unless Bluetooth is disabled. Example: serial Closed and USB Opened gives
     * the USB wrapper. Both closed with Bluetooth enabled gives the stored BLE wrapper, or a newly
     * created unstored one.
     */
    private fun findActiveAdapter(): AdapterWrapper? {

        var adapter = vciAdapters.get(COMMUNICATION_TYPE.SERIAL_PORT)
        if (adapter != null && adapter.detail.state == VCIState.Opened) {
            return adapter
        }
        adapter = vciAdapters.get(COMMUNICATION_TYPE.USB)
        if (adapter != null && adapter.detail.state == VCIState.Opened) {
            return adapter
        }
        if (AppSettings.getInstance().isBluetoothDisabled()) {
            return null
        }
        adapter = vciAdapters.get(COMMUNICATION_TYPE.BLUETOOTH_LE)
        if (adapter != null) {
            return adapter
        }
        return createAdapter(COMMUNICATION_TYPE.BLUETOOTH_LE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId);
    }

    override fun startService(service: Intent?): ComponentName? {
        return super.startService(service)
    }

    /**
     * Null intents and empty actions are dropped on the caller's thread. All remaining work runs
     * on the IO pool, so opening and closing adapters stays off the dispatcher's thread.
     */
    private val receiveCallback = fun(usbIntent: Intent?) {
        if (usbIntent == null) {
            return
        }
        val action = usbIntent.action
        if (TextUtils.isEmpty(action)) {
            return
        }

        ThreadUtils.getIoPool().execute {
            Logger.i(TAG, "onReceive VCIMainService: $action")
            // On attach, the first matching check wins, in the order USB driver, serial port,
            // TPMS. An intent without EXTRA_DEVICE is ignored.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action
                || UsbManager.ACTION_USB_ACCESSORY_ATTACHED == action
            ) {
                Logger.i("vciopentimelog", "ATTACHED广播接收处:time = ${System.currentTimeMillis()}")
                val usbDevice: UsbDevice? =
                    usbIntent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                Logger.i("vciopentimelog", "ATTACHED广播接收处:time usbDevice = $usbDevice")
                if (usbDevice == null) return@execute
                if (isUsbIntent(usbIntent)) {
                    Logger.i("USB Broadcast", "USB device attached")
                    onUsbAttached(usbIntent)
                } else if (isMvciIntent(usbIntent)) {
                    Logger.i(TAG, "onReceive VCIMainService: isMVCIUSB")
                    onMvciUsbAttached(usbIntent)
                } else if (isTpmsIntent(usbIntent)) {
                    Logger.i(TAG, "onReceive VCIMainService: isTPMSUSB")
                    onTpmsAttached(usbIntent)
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                Logger.i("USB Broadcast", "USB device Detached-0")
                if (isUsbIntent(usbIntent)) {
                    Logger.i("USB Broadcast", "USB device Detached")
                    removeUsbAdapter()
                } else if (isMvciIntent(usbIntent)) {
                    removeSerialPortAdapter()
                } else if (isTpmsIntent(usbIntent)) {
                    removeTpmsAdapter()
                }
            } else if (getPermissionAction() != null && getPermissionAction() == action) {
                if (isUsbIntent(usbIntent)) {
                    if (usbIntent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false,
                        )
                    ) {
                        onUsbAttached(usbIntent)
                    } else {
                        Logger.w(TAG, "No VCI access permission!, place try again!")
                        removeUsbAdapter()
                    }
                } else if (isMvciIntent(usbIntent)) {
                    if (usbIntent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false,
                        )
                    ) {
                        onMvciUsbAttached(usbIntent)
                    } else {
                        removeSerialPortAdapter()
                    }
                } else if (isTpmsIntent(usbIntent)) {
                    if (usbIntent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false,
                        )
                    ) {
                        onTpmsAttached(usbIntent)
                    } else {
                        removeTpmsAdapter()
                    }
                }
            } else if ("com.raldarex.tpms.action.TPMS_POWER_ON_SERIAL_PORT" == action) {
                onTpmsAttached(usbIntent)

            } else if ("com.raldarex.tpms.action.TPMS_POWER_OFF_SERIAL_PORT" == action) {
                removeTpmsAdapter()
            }

        }
    }

    companion object {
        private const val TAG = "VCIServiceM"
    }
}
