package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.os.HandlerCompat;

import app.ble.BleHandler;
import app.ble.BleScheduler;
import app.ble.BluetoothUtils;
import app.factory.FactoryCheck;
import logging.Logger;
import prefs.PreferenceStore;

import com.raldarex.vci.BaseVciAdapter;
import com.raldarex.vci.VciConfig;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIError;
import com.raldarex.vci.contants.VCIState;
import com.raldarex.vci.models.BluetoothBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BluetoothLeVCIAdapter extends BaseVciAdapter implements IOnBluetoothListener {
    /**
     * Service and characteristic UUIDs are matched by string equality against UUID.toString(),
     * which produces lowercase text, so these entries must stay lowercase. The service string is
     * also written out literally in buildScanConfig.
     */
    public static final List serviceUuids = SingletonList.of("00002760-08c2-11e1-9073-0e8ac72e1000");
    public static final List writeCharacteristicUuids = SingletonList.of("00002760-08c2-11e1-9073-0e8ac72e0001");
    public static final List notifyCharacteristicUuids = SingletonList.of("00002760-08c2-11e1-9073-0e8ac72e0002");
    /**
     * Static, so every instance of the adapter shares it. It names the device that connect,
     * reconnect, disconnect and the state messages refer to. It is filled from the connect intent,
     * from the saved preference in openImpl, or from a successful connection to targetDevice.
     */
    public static String currentMac = "";

    /** A write's largest chunk: 20, the payload of the default ATT MTU of 23, until onMtuChanged reports another MTU. */
    public volatile int mtuSize = 20;

    /**
     * Scan results as BluetoothBean objects, one per address, in discovery order until
     * onScanFinished sorts them. getOrCreateBean replaces an entry at its own index, and closeGatt
     * drops the entry for a closed address. Iterators see a snapshot, so loops over it do not fail
     * while entries change.
     */
    public final CopyOnWriteArrayList deviceBeans = new CopyOnWriteArrayList();

    /**
     * The control surface returned by getCallback: scanning, paired and connected device queries,
     * and listener registration, all working on this adapter's fields.
     */
    public final IBluetooth bluetoothController;

    public BluetoothDevice targetDevice;    // 需要连接的设备
    /**
     * Set only in onServicesDiscovered after a successful discovery. write2 and
     * setupCharacteristics send through it, so writes return 0 until then.
     */
    public BluetoothGatt gatt;    // Ble连接对象
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Found by setupCharacteristics; while it is null, write2 sends nothing and returns 0.
     */
    public BluetoothGattCharacteristic writeCharacteristic; // 写入的特征
    public BluetoothLeScanner bluetoothLeScanner;
    public ScanSettings scanSettings;

    public BroadcastReceiver bluetoothReceiver = null;

    /**
     * Maps an address to its GATT handle. connectDevice fills it, and so does
     * onServicesDiscovered, under currentMac. closeGatt uses it to close a connection and forget
     * it.
     */
    public final Map gattMap = new HashMap();
    /**
     * Registered IOnBluetoothListener objects, kept free of duplicates by registerListener;
     * callbacks reach them in registration order.
     */
    public final List listeners = new ArrayList();
    /**
     * Devices with a connection in progress or live, keyed by address in insertion order.
     * connectDevice refuses an address already present, connectImpl closes every CONNECTED entry
     * first, and closeGatt removes an entry when its link ends.
     */
    public final LinkedHashMap connectedBeans = new LinkedHashMap();

    // --- 独立接收队列 ---
    public final LinkedBlockingQueue receiveQueue = new LinkedBlockingQueue(10);
    /**
     * Passed as the autoConnect argument of connectGatt. When it is true, onDeviceDisconnected
     * calls reconnect for the target device. connectImpl and disconnectImpl reset it to false.
     */
    public boolean pendingReconnect = false;
    /**
     * Rebuilt by buildScanConfig before each scan; the LE scanner reports only advertisers that
     * match these filters.
     */
    public final List scanFilters = new ArrayList();
    /**
     * Shared handler from BleHandler, used to post the per-address connection timeout in
     * connectDevice.
     */
    public final Handler handler;

    public BluetoothLeVCIAdapter(Context context, VciConfig config) {
        super(context, config);
        handler = BleHandler.getInstance();
        bluetoothController = new IBluetooth.BluetoothStub() {
            // Returns a new list copy of the bonded devices, or an empty list while
            // bluetoothAdapter is not yet set or reports no bonded set.
            @Override
            public List getPairedDevices() {
                if (bluetoothAdapter == null) {
                    return new ArrayList();
                } else {
                    Set set = bluetoothAdapter.getBondedDevices();
                    return set == null ? new ArrayList() : new ArrayList(set);
                }
            }

            @Override
            public List getConnectedDevices() {
                Method method;
                Set<BluetoothDevice> set;
                BluetoothDevice bluetoothDevice;
                ArrayList arrayList;
                // Lists bonded devices that the hidden BluetoothDevice.isConnected method, reached
                // by reflection, reports as connected. Any failure along the way, including the
                // getConnectionState lookup on BluetoothAdapter, returns an empty list instead of
                // throwing.
                try {
                    method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", null);
                    if (null == bluetoothAdapter) {
                        return new ArrayList();
                    } else {
                        set = bluetoothAdapter.getBondedDevices();
                        if (set == null) {
                            return new ArrayList();
                        } else {
                            arrayList = new ArrayList();
                            for (BluetoothDevice next : set) {
                                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", null);
                                method.setAccessible(true);
                                boolean booleanValue = (Boolean) isConnectedMethod.invoke(next, null);
                                if (next.getBondState() == BluetoothDevice.BOND_BONDED && booleanValue) {
                                    bluetoothDevice = next;
                                    arrayList.add(bluetoothDevice);
                                }
                            }
                        }
                    }
                    return new ArrayList(arrayList);
                } catch (Exception e) {
                    return new ArrayList();
                }
            }

            @Override
            public synchronized void connect(BluetoothDevice bluetoothDevice, String mac) {
            }

            // Adds a listener unless an equal one is already present, so registering twice has no
            // effect; unregisterListener removes only the first equal entry.
            @Override
            public void registerListener(IOnBluetoothListener iOnBluetoothListener) {
                for (IOnBluetoothListener listener : (List<IOnBluetoothListener>) listeners) {
                    if (listener.equals(iOnBluetoothListener)) {
                        return;
                    }
                }
                listeners.add(iOnBluetoothListener);
            }

            // Starts an LE scan from an empty result list. bluetoothAdapter must be set here;
            // initialize leaves it unset when BleScheduler reports missing permissions.
            @Override
            public synchronized void startScan() {
                deviceBeans.clear();
                // In a factory build, connection records are also forgotten unless the adapter is
                // Opened, so the scan starts without earlier connecting entries.
                if (FactoryCheck.isFactoryBuild && BluetoothLeVCIAdapter.this.state != VCIState.Opened) {
                    connectedBeans.clear();
                }

                // Filters and scan mode are rebuilt on every call because the mode depends on
                // whether the app is in the foreground at this moment.
                buildScanConfig();

                initialize();

                // enable() only begins turning the radio on, so the scanner fetched below can
                // still be null; onStateChanged fetches it again once STATE_ON arrives.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                }

                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }

                // Devices with a connection record are announced again through onBondStateChanged,
                // so they show up in the new list and reach listeners even if they no longer
                // advertise. Entries whose device has no name are dropped there.
                for (Map.Entry entry : (Set<Map.Entry>) connectedBeans.entrySet()) {
                    onBondStateChanged(((BluetoothBean) entry.getValue()).getDevice(), ((BluetoothBean) entry.getValue()).getRssi());
                }
                System.out.println("BluetoothLeVCIAdapter startDiscovery...");
                // A scanner kept from initialize or onStateChanged is reused; otherwise one is
                // fetched now, and if the radio is still off no scan starts.
                if (null != bluetoothLeScanner) {
                    System.out.println("BluetoothLeVCIAdapter startDiscovery...  null != mBluetoothLeScanner");
                    bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
                    return;
                }
                System.out.println("BluetoothLeVCIAdapter startDiscovery...  null == mBluetoothLeScanner");
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (null != bluetoothLeScanner) {
                    bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
                }
            }

            // Stops both classic discovery and the LE scan started with the same scanCallback;
            // like startScan, it needs bluetoothAdapter to be set.
            @Override
            public synchronized void stopScan() {
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                if (null != bluetoothLeScanner) {
                    bluetoothLeScanner.stopScan(scanCallback);
                }
            }

            @Override
            public synchronized void disconnect(BluetoothDevice bluetoothDevice) {
            }

            // Removes only the first listener equal to the argument; an unknown listener leaves
            // the list unchanged.
            @Override
            public void unregisterListener(IOnBluetoothListener iOnBluetoothListener) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    if (((IOnBluetoothListener) it.next()).equals(iOnBluetoothListener)) {
                        it.remove();
                        return;
                    }
                }
            }

            // Drops every listener and leaves the adapter, the receiver and any connections as
            // they are.
            @Override
            public void close() {
                listeners.clear();
            }

            @Override
            public void pairDevice(BluetoothDevice bluetoothDevice) {
                
            }
        };
    }

    /**
     * Each LE scan hit goes through onBondStateChanged, the same path as classic ACTION_FOUND
     * broadcasts, so both end up in deviceBeans and in listener callbacks. Batch results and scan
     * failures reach only the base class.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result == null) {
                return;
            }
            try {
                // Exceptions from bean handling or from listeners are printed and not rethrown
                // into the scanner's callback thread.
                onBondStateChanged(result.getDevice(), result.getRssi());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBatchScanResults(List results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * Sets the communication type, then fetches manager, adapter and scanner only where they are
     * still null, and registers the broadcast receiver. Returns true once an adapter is present
     * and registration has been attempted.
     */
    @Override
    public boolean initialize() {
        setCommunicationType(COMMUNICATION_TYPE.BLUETOOTH_LE);
        // With permissions missing, nothing else is obtained, so on a first call bluetoothAdapter
        // stays null.
        if (!BleScheduler.instance.hasPermissions()) {
            return false;
        }
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // Can be null while the radio is off; startScan and onStateChanged fetch it again later.
        if (bluetoothLeScanner == null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        if (bluetoothAdapter != null) {
            registerReceiver(getReceiver());
            return true;
        }
        return false;
    }

    @Override
    public IBluetooth getCallback() {
        return bluetoothController;
    }

    /**
     * Connects to the MAC in the intent's "MAC" extra. If a call comes within 3000 ms of the last
     * attempt while the state is Connecting, it returns Success and does nothing.
     */
    @Override
    public synchronized VCIError connectImpl(Intent intent) {
        pendingReconnect = false;
        // 防重复连接
        if (VCIState.Connecting == this.state
                && System.currentTimeMillis() - this.lastConnectTime < 3000) {
            return VCIError.Success;
        }
        // Stamped before the MAC checks, so an attempt that then fails still opens a new window.
        // Example: a call at 10000 ms stamps 10000; a second call at 12000 ms while Connecting
        // sees 2000 < 3000 and returns early, and one at 13500 ms goes ahead.
        this.lastConnectTime = System.currentTimeMillis();

        // A null intent keeps the static currentMac set by an earlier call or by openImpl.
        if (intent != null) {
            currentMac = intent.getStringExtra("MAC");
        }
        if (TextUtils.isEmpty(currentMac)) {
            return VCIError.Failed;
        }
        // getRemoteDevice returns a device object for any well-formed address, whether or not it
        // is in range; whether the device can be reached is only learned later in gattCallback.
        BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(currentMac);
        if (device == null) {
            return VCIError.Failed;
        } else if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Connecting, currentMac);
        // Only one device is kept linked: every other CONNECTED device is closed through
        // disconnectImpl before the new connect.
        for (Map.Entry entry : (List<Map.Entry>) new ArrayList(connectedBeans.entrySet())) {
            BluetoothBean bluetoothBean = (BluetoothBean) entry.getValue();
            if (bluetoothBean != null && bluetoothBean.getState() == BluetoothBean.STATE.CONNECTED) {
                Intent disconnectIntent = new Intent();
                disconnectIntent.putExtra("MAC", bluetoothBean.getAddress());
                disconnectImpl(disconnectIntent, false);
            }
        }
        // The Success below only means the attempt was handed to connectDevice; the outcome
        // arrives later as Opened or Closed state messages.
        connectDevice(currentMac);
        return VCIError.Success;
    }

    /**
     * Time of the last connectImpl attempt in milliseconds. It starts at construction time, so a
     * connectImpl within 3000 ms of creation while Connecting is also skipped.
     */
    public long lastConnectTime = System.currentTimeMillis();

    /**
     * Only prepares the adapter: it runs initialize, then loads the MAC that onDeviceConnected
     * saved, without opening a connection. NoDevice means nothing was saved; with a null context
     * the preference is not read and Success is returned.
     */
    @Override
    public synchronized VCIError openImpl(Intent intent) {
        initialize();
        if (null != context) {
            currentMac = PreferenceStore.getPreferences().getString("BLUETOOTH_MAC", "");
            if (TextUtils.isEmpty(currentMac)) {
                return VCIError.NoDevice;
            }
        }
        return VCIError.Success;
    }

    /**
     * Closes the connection for the intent's MAC, or for currentMac when the intent is null, and
     * reports Closed. targetDevice is cleared first, so a later disconnect callback for this
     * device matches no target in onDeviceDisconnected and no reconnect follows.
     */
    @Override
    public synchronized VCIError disconnectImpl(Intent intent, boolean flag) {
        String mac;
        pendingReconnect = false;
        if (null != this.targetDevice) {
            this.targetDevice = null;
        }
        if (intent != null) {
            mac = intent.getStringExtra("MAC");
        } else {
            mac = currentMac;
        }
        if (null != ((BluetoothGatt) gattMap.get(mac))) {
            closeGatt(mac);
        }
        // The Closed message carries currentMac even when a different address was closed, as
        // happens for each extra device that connectImpl closes.
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, currentMac);
        return VCIError.Success;
    }

    /**
     * Goes through the base-class connect with the same intent, then returns the state field as it
     * stands right after that call.
     */
    @Override
    public VCIState queryStatusImpl(Intent intent) {
        connect(intent);
        return this.state;
    }

    /**
     * Takes one queued notification, waiting up to timeout ms, and copies at most length bytes of
     * it into buffer. Returns the number of bytes copied, or 0 on timeout, an empty packet or an
     * interruption. Bytes beyond length are not kept: for a 20-byte packet and length 8, 8 is
     * returned and the other 12 bytes are lost.
     */
    @Override
    public int read2(byte[] buffer, int length, int timeout) {
        byte[] received;
        try {
            received = (byte[]) receiveQueue.poll(timeout, TimeUnit.MILLISECONDS); // 阻塞最多 timeout ms
            if (received != null && received.length > 0) {
                int copied = Math.min(received.length, length);
                System.arraycopy(received, 0, buffer, 0, copied);
                return copied;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sends data over writeCharacteristic and returns length on success. Returns 0 before
     * setupCharacteristics has run, or when data or length is empty. The whole data array is sent
     * whatever length says; length is only echoed back as the result.
     */
    @Override
    public int write2(byte[] data, int length, int timeout) {
        if (this.writeCharacteristic == null) {
            return 0;
        }
        if (this.gatt == null) {
            return 0;
        }
        // A null array counts as empty.
        int dataLength = data == null ? 0 : data.length;
        if (dataLength == 0) {
            return 0;
        }
        if (length == 0) {
            return 0;
        }
        // The link's ATT MTU less its 3-byte header.
        int maxChunk = mtuSize;
        // Data of up to mtuSize bytes goes out in one write, and length is returned as soon as
        // that write is issued.
        if (dataLength <= maxChunk) {
            writeCharacteristic.setValue(data);
            this.gatt.writeCharacteristic(this.writeCharacteristic);
            return length;
        }
        // 按最大长度分包写入
        int remaining = dataLength;
        // Example with mtuSize 20 and 45 bytes: chunks of 20, 20 and 5 bytes taken from offsets 0,
        // 20 and 40. Each chunk is copied into its own array because setValue takes a whole array.
        while (remaining > 0) {
            int chunkSize = Math.min(remaining, maxChunk);
            byte[] chunk = new byte[chunkSize];
            int offset = dataLength - remaining;
            System.arraycopy(data, offset, chunk, 0, chunkSize);
            this.writeCharacteristic.setValue(chunk);
            // When a chunk is refused, the result is the number of bytes already handed over, e.g.
            // 40 if the third chunk of 60 fails.
            if (!this.gatt.writeCharacteristic(this.writeCharacteristic)) {
                return offset;
            }
            // Android handles one outstanding GATT operation at a time, so the 15 ms pause gives
            // the previous chunk time to finish. A chunk issued while another is still pending
            // gets false and ends the loop.
            SystemClock.sleep(15L);
            remaining -= chunkSize;
        }
        return length;
    }

    /**
     * Unregisters the receiver, forgets scan results and closes only the connection to currentMac;
     * entries for other addresses stay in gattMap and connectedBeans.
     */
    @Override
    public synchronized void close() {
        unregisterReceiver();
        if (null != deviceBeans) {
            deviceBeans.clear();
        }
        closeGatt(currentMac);
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, currentMac);
    }

    /**
     * Closes and forgets the GATT handle for mac, then drops its connectedBeans entry and the
     * first deviceBeans entry with that address. An empty mac does nothing, and an address with no
     * handle still loses its bean entries. It runs from the 6-second connect timeout as well as on
     * disconnects.
     */
    public final void closeGatt(String mac) {
        BluetoothGatt bluetoothGatt;
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        if (null != ((BluetoothGatt) gattMap.get(mac))
                && (bluetoothGatt = (BluetoothGatt) gattMap.get(mac)) != null) {
            bluetoothGatt.close();
            gattMap.remove(mac);
        }
        if (null != connectedBeans) {
            connectedBeans.remove(mac);
        }
        // The linear search removes at most one scan entry; getOrCreateBean appends only addresses
        // not already listed, so one entry is all there is.
        if (null != deviceBeans) {
            int size = deviceBeans.size();
            int i = 0;
            int foundIndex = -1;
            while (true) {
                if (i >= size) {
                    break;
                } else if (TextUtils.equals(((BluetoothBean) deviceBeans.get(i)).getAddress(), mac)) {
                    foundIndex = i;
                    break;
                } else {
                    i++;
                }
            }
            if (-1 != foundIndex) {
                deviceBeans.remove(foundIndex);
            }
        }
    }

    /**
     * Builds the receiver once and reuses it until unregisterReceiver clears the field; the next
     * call after that builds a new one.
     */
    public final synchronized BroadcastReceiver getReceiver() {
        if (this.bluetoothReceiver != null) {
            return this.bluetoothReceiver;
        }
        this.bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // Each system action is routed to one listener method of this class. The pairing
                // comes from this switch, not from the method names: for example, a name change
                // goes to onPinRequest and a bond change to onConnectionStateChanged.
                switch (action) {
                    case "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED": {
                        intent.getIntExtra("android.bluetooth.adapter.extra.CONNECTION_STATE", 0);
                        intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_CONNECTION_STATE", 0);
                        return;
                    }
                    case "android.bluetooth.adapter.action.DISCOVERY_STARTED": {
                        try {
                            onScanStarted();
                            return;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    case "android.bluetooth.adapter.action.DISCOVERY_FINISHED": {
                        try {
                            onScanFinished();
                            return;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    case "android.bluetooth.adapter.action.STATE_CHANGED": {
                        int previousState = intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", 0);
                        int newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                        onStateChanged(previousState, newState);
                        return;
                    }
                    // Classic discovery hits take the same path as LE scan results; a missing RSSI
                    // extra arrives as Short.MIN_VALUE.
                    case "android.bluetooth.device.action.FOUND": {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        short rssi = intent.getShortExtra("android.bluetooth.device.extra.RSSI", Short.MIN_VALUE);
                        onBondStateChanged(bluetoothDevice, rssi);
                        return;
                    }
                    // Bond states are passed to onConnectionStateChanged as previous then new,
                    // matching its parameter order.
                    case "android.bluetooth.device.action.BOND_STATE_CHANGED": {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 10);
                        int previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", 10);
                        try {
                            onConnectionStateChanged(bluetoothDevice, previousBondState, bondState);
                            return;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // An ACL connect goes to onSocketConnected with no socket.
                    case "android.bluetooth.device.action.ACL_CONNECTED": {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        onSocketConnected(bluetoothDevice, null);
                        return;
                    }
                    // A dropped ACL link is handled like a GATT disconnect: onDeviceDisconnected
                    // closes the handle for that address and may report OffLine and Closed.
                    case "android.bluetooth.device.action.ACL_DISCONNECTED": {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        onDeviceDisconnected(bluetoothDevice);
                        return;
                    }
                    case "android.bluetooth.device.action.NAME_CHANGED": {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        String name = intent.getStringExtra("android.bluetooth.device.extra.NAME");
                        try {
                            onPinRequest(bluetoothDevice, name);
                            return;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
        };
        return this.bluetoothReceiver;
    }

    /**
     * Registers for the adapter and device actions that getReceiver's switch handles. Registration
     * errors are printed and swallowed, and the receiver then stays unregistered.
     */
    public final synchronized void registerReceiver(BroadcastReceiver broadcastReceiver) {
        if (null == broadcastReceiver || null == context) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiver, intentFilter, 4);
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is cleared only when unregistering succeeds, so after a failed attempt getReceiver
     * returns the old receiver again.
     */
    public final void unregisterReceiver() {
        if (null == this.bluetoothReceiver || null == context) {
            return;
        }
        try {
            context.unregisterReceiver(this.bluetoothReceiver);
            this.bluetoothReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void buildScanConfig() {
        boolean isForeground = !BluetoothUtils.isAppInBackground(context);
        // Cleared before adding, so repeated scans keep exactly one filter.
        scanFilters.clear();

        // 添加服务UUID过滤
        ScanFilter filter = new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("00002760-08c2-11e1-9073-0e8ac72e1000"))
                .build();
        scanFilters.add(filter);

        // 根据前后台状态设置扫描模式
        if (isForeground) {
            scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .build();
        } else {
            scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
        }
    }

    /**
     * Returns the scan bean for device, replacing an existing entry with the same address at its
     * index or appending a new one. The list iterator works on a snapshot, so removing and
     * re-adding at index inside the loop does not throw, and the method returns right after.
     */
    public final synchronized BluetoothBean getOrCreateBean(BluetoothDevice device, int rssi) {
        Iterator<BluetoothBean> it = deviceBeans.iterator();
        int index = 0;
        while (it.hasNext()) {
            BluetoothBean bean = it.next();
            if (bean.getAddress().equals(device.getAddress())) {
                deviceBeans.remove(index);
                BluetoothBean bluetoothBean = new BluetoothBean();
                bluetoothBean.setDevice(device);
                // Name rule for a known address: keep the stored name if it is non-empty, else use
                // the device's name, else the address. Example: a stored "" and a null device name
                // give the address as the name.
                if (null == bean.getName() || bean.getName().length() == 0) {
                    if (null == device.getName() || device.getName().length() <= 0) {
                        bluetoothBean.setName(device.getAddress());
                    } else {
                        bluetoothBean.setName(device.getName());
                    }
                } else if (null == bean.getName() || bean.getName().length() <= 0) {
                    bluetoothBean.setName(device.getAddress());
                } else {
                    bluetoothBean.setName(bean.getName());
                }
                bluetoothBean.setAddress(device.getAddress());
                bluetoothBean.setRssi(rssi);
                // Bond state maps to bean state as follows: none to DISCONNECTED, bonding to
                // BONGING, and bonded to CONNECTED only for currentMac while the adapter is
                // Opened, otherwise BONDED. Any other value maps to UNKNOWN.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        bluetoothBean.setState(BluetoothBean.STATE.DISCONNECTED);
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        bluetoothBean.setState(BluetoothBean.STATE.BONGING);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        if (bluetoothBean.getAddress().equals(currentMac) && VCIState.Opened == state) {
                            bluetoothBean.setState(BluetoothBean.STATE.CONNECTED);
                            break;
                        } else {
                            bluetoothBean.setState(BluetoothBean.STATE.BONDED);
                            break;
                        }
                    default:
                        bluetoothBean.setState(BluetoothBean.STATE.UNKNOWN);
                        break;
                }
                deviceBeans.add(index, bluetoothBean);
                return bluetoothBean;
            }
            index++;
        }
        // A new address is named after the device, or after its address when the device has no
        // name, and is appended at the end; its state follows the same mapping as above.
        BluetoothBean bean = new BluetoothBean();
        bean.setDevice(device);
        if (null == device.getName() || device.getName().length() <= 0) {
            bean.setName(device.getAddress());
        } else {
            bean.setName(device.getName());
        }
        bean.setAddress(device.getAddress());
        bean.setRssi(rssi);

        switch (device.getBondState()) {
            case BluetoothDevice.BOND_NONE:
                bean.setState(BluetoothBean.STATE.DISCONNECTED);
                break;
            case BluetoothDevice.BOND_BONDING:
                bean.setState(BluetoothBean.STATE.BONGING);
                break;
            case BluetoothDevice.BOND_BONDED:
                if (bean.getAddress().equals(currentMac) && VCIState.Opened == state) {
                    bean.setState(BluetoothBean.STATE.CONNECTED);
                    break;
                } else {
                    bean.setState(BluetoothBean.STATE.BONDED);
                    break;
                }
            default:
                bean.setState(BluetoothBean.STATE.UNKNOWN);
                break;
        }
        deviceBeans.add(bean);
        return bean;
    }

    @Override
    public void onScanStarted() throws RemoteException {
        for (IOnBluetoothListener listener : (List<IOnBluetoothListener>) listeners) {
            if (null != listener) {
                listener.onScanStarted();
            }
        }
    }

    /**
     * Sorts the scan list with BluetoothUtils before telling listeners the scan ended, so they
     * read it in that order.
     */
    @Override
    public void onScanFinished() throws RemoteException {
        BluetoothUtils.sortBluetoothBeans(deviceBeans);
        for (IOnBluetoothListener listener : (List<IOnBluetoothListener>) listeners) {
            listener.onScanFinished();
        }
    }

    @Override
    public void onSocketConnected(BluetoothDevice bluetoothDevice, IBluetoothSocket socket) {
        
    }

    @Override
    public void onDeviceFound(BluetoothBean bluetoothBean) {
        
    }

    /**
     * A RemoteException from one listener propagates and stops delivery to the rest; the receiver
     * that calls this prints it.
     */
    @Override
    public void onConnectionStateChanged(BluetoothDevice device, int previousState, int newState) throws RemoteException {
        for (IOnBluetoothListener iOnBluetoothListener : (List<IOnBluetoothListener>) listeners) {
            iOnBluetoothListener.onConnectionStateChanged(device, previousState, newState);
        }
    }

    /**
     * Called from gattCallback on STATE_CONNECTED, before services are discovered. It reports
     * Opened at once, marks the connection record CONNECTED, and for the target device saves its
     * address and name. A device other than targetDevice is followed by a Closed report instead.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
        for (IOnBluetoothListener iOnBluetoothListener : (List<IOnBluetoothListener>) listeners) {
            try {
                iOnBluetoothListener.onDeviceConnected(bluetoothDevice);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Opened, currentMac);
        if (connectedBeans.containsKey(bluetoothDevice.getAddress())) {
            ((BluetoothBean) connectedBeans.get(bluetoothDevice.getAddress())).setState(BluetoothBean.STATE.CONNECTED);
        }
        // targetDevice is null after disconnectImpl, which gives "", and "" matches no device
        // address.
        String address = targetDevice != null ? targetDevice.getAddress() : "";
        if (bluetoothDevice.getAddress().equals(address)) {
            currentMac = bluetoothDevice.getAddress();
            // Saved so openImpl can restore the address later.
            PreferenceStore.getPreferences().putString("BLUETOOTH_MAC", bluetoothDevice.getAddress());
            PreferenceStore.getPreferences().putString("BLUETOOTH_NAME", bluetoothDevice.getName());
        } else {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, currentMac);
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        if (null == bluetoothDevice) {
            return;
        }
        // OffLine is sent when the current device disconnects. Closed and the optional reconnect
        // follow only for the target device.
        if (bluetoothDevice.getAddress().equals(currentMac)) {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.OffLine, currentMac);
        }
        // The handle and records of any disconnecting address are dropped, target or not, so a
        // later connect to it starts from scratch in connectDevice.
        closeGatt(bluetoothDevice.getAddress());
        for (IOnBluetoothListener iOnBluetoothListener : (List<IOnBluetoothListener>) listeners) {
            if (null != iOnBluetoothListener) {
                try {
                    iOnBluetoothListener.onDeviceDisconnected(bluetoothDevice);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        String address = null != targetDevice ? targetDevice.getAddress() : "";
        if (bluetoothDevice.getAddress().equals(address)) {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, currentMac);
            if (pendingReconnect) {
                reconnect(null);
            }
        }
    }

    /**
     * Connects to currentMac, or to the intent's MAC, without closing other links or updating
     * lastConnectTime; onDeviceDisconnected uses it when pendingReconnect is set.
     */
    public final synchronized VCIError reconnect(Intent intent) {
        // Unlike connectImpl, this skips any request while Connecting, with no time window.
        if (VCIState.Connecting == state) {
            return VCIError.Success;
        }
        if (intent != null) {
            currentMac = intent.getStringExtra("MAC");
        }
        if (TextUtils.isEmpty(currentMac)) {
            return VCIError.Failed;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(currentMac);
        if (device == null) {
            return VCIError.Failed;
        } else if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Connecting, currentMac);
        connectDevice(currentMac);
        return VCIError.Success;
    }

    /**
     * Receives device name changes from the receiver and forwards them with the new name; a
     * RemoteException from a listener stops the loop.
     */
    @Override
    public void onPinRequest(BluetoothDevice bluetoothDevice, String name) throws RemoteException {
        for (IOnBluetoothListener iOnBluetoothListener : (List<IOnBluetoothListener>) listeners) {
            iOnBluetoothListener.onPinRequest(bluetoothDevice, name);
        }
    }

    @Override
    public void onStateChanged(int currentState, int newState) {
        for (IOnBluetoothListener iOnBluetoothListener : (List<IOnBluetoothListener>) listeners) {
            try {
                iOnBluetoothListener.onStateChanged(currentState, newState);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // A scanner obtained while the radio was off is null, so it is fetched again once the
        // adapter reports STATE_ON; later scans reuse it.
        if (BluetoothAdapter.STATE_ON == newState) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
    }

    /**
     * Entry point for every discovered or re-announced device, whether from LE scans, from classic
     * ACTION_FOUND or from startScan. Devices without a name are ignored. Each remaining one is
     * stored through getOrCreateBean and passed to every listener as a bond-state call and a found
     * call; any exception ends the loop silently.
     */
    @Override
    public void onBondStateChanged(BluetoothDevice bluetoothDevice, int rssi) {
        if (null == bluetoothDevice) {
            return;
        }
        if (TextUtils.isEmpty(bluetoothDevice.getName())) {

            return;
        }
        System.out.println("BluetoothLeVCIAdapter device = " + bluetoothDevice);
        try {
            BluetoothBean orCreateBean = getOrCreateBean(bluetoothDevice, rssi);
            for (IOnBluetoothListener iOnBluetoothListener : (List<IOnBluetoothListener>) listeners) {
                iOnBluetoothListener.onBondStateChanged(bluetoothDevice, rssi);
                iOnBluetoothListener.onDeviceFound(orCreateBean);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts a GATT connection to mac and records it. Returns false without a new attempt when the
     * adapter or mac is missing (reporting Closed), when mac already has a connectedBeans entry in
     * any state (with no further report), or when there is no context. Steps: report Connecting,
     * post the timeout, call connectGatt, then store the bean and the handle under the address.
     */
    public final boolean connectDevice(String mac) {
        Logger.debug("BluetoothLeVCIAdapter", "connect   ---mac -- " + mac);
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Connecting, mac);
        if (bluetoothAdapter == null || mac == null) {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, mac);
            return false;
        }
        BluetoothBean bluetoothBean = (BluetoothBean) connectedBeans.get(mac);
        if (null != bluetoothBean) {
            if (BluetoothBean.STATE.CONNECTED == bluetoothBean.getState()) {
                return false;
            }
            return false;
        }
        targetDevice = bluetoothAdapter.getRemoteDevice(mac);
        if (targetDevice == null) {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, mac);
            return false;
        }
        // 连接超时后关闭，连接状态变化时按地址取消
        final String timeoutMac = targetDevice.getAddress();
        // If 6000 ms pass, closeGatt drops the handle and records for this address. The address is
        // the message token, so that onConnectionStateChange can ask the handler to remove the
        // timeout by the same token.
        HandlerCompat.postDelayed(handler, () -> {
            closeGatt(timeoutMac);
        }, timeoutMac, 6000L);

        // A null context ends with a Closed report, but the timeout above has already been posted.
        if (context != null) {
            // 否则，创建一个新的连接
            Logger.info("BluetoothLeVCIAdapter", "创建一个新连接，MAC=" + mac);
            BluetoothGatt bluetoothGatt;
            // On Android 6 and later, dual-mode devices are pinned to the LE transport; without it
            // connectGatt may pick the classic transport for them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                bluetoothGatt = targetDevice.connectGatt(context, pendingReconnect, gattCallback,
                        BluetoothDevice.TRANSPORT_LE);
            } else {
                bluetoothGatt = targetDevice.connectGatt(context, pendingReconnect, gattCallback);
            }
            // A scanned bean for the address is reused and marked CONNECTING; otherwise a
            // placeholder with RSSI -100 is made. Either way connectedBeans gets an entry, so a
            // second connectDevice for this address is refused.
            if (!connectedBeans.containsKey(targetDevice.getAddress())) {
                Iterator<BluetoothBean> it = deviceBeans.iterator();
                while (it.hasNext()) {
                    BluetoothBean scannedBean = it.next();
                    if (scannedBean.getAddress().equals(targetDevice.getAddress())) {
                        scannedBean.setState(BluetoothBean.STATE.CONNECTING);
                        connectedBeans.put(targetDevice.getAddress(), scannedBean);
                        gattMap.put(targetDevice.getAddress(), bluetoothGatt);
                        return true;
                    }
                }
                BluetoothBean placeholderBean = new BluetoothBean();
                placeholderBean.setDevice(targetDevice);
                placeholderBean.setAddress(targetDevice.getAddress());
                placeholderBean.setName(targetDevice.getName());
                placeholderBean.setRssi(-100);
                placeholderBean.setState(BluetoothBean.STATE.CONNECTING);
                connectedBeans.put(targetDevice.getAddress(), placeholderBean);
            }
            // Stored so closeGatt and disconnectImpl can find and close this attempt before
            // services are discovered.
            gattMap.put(targetDevice.getAddress(), bluetoothGatt);
            return true;
        }
        // 连接失败
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, mac);
        return false;
    }

    /**
     * Walks the discovered services; in the matching service it subscribes to the notify
     * characteristic and keeps the write characteristic. It uses the gatt field, so
     * onServicesDiscovered must set that field before calling this.
     */
    public final void setupCharacteristics(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BluetoothGattService bluetoothGattService = (BluetoothGattService) it.next();
            if (serviceUuids.contains(bluetoothGattService.getUuid().toString())) {
                Iterator characteristics = bluetoothGattService.getCharacteristics().iterator();
                while (characteristics.hasNext()) {
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) characteristics.next();
                    if (notifyCharacteristicUuids.contains(bluetoothGattCharacteristic.getUuid().toString())) {
                        // Turns on local delivery to onCharacteristicChanged; the peripheral
                        // starts sending only after the descriptor write below.
                        this.gatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
                        for (BluetoothGattDescriptor bluetoothGattDescriptor : bluetoothGattCharacteristic.getDescriptors()) {
                            if (bluetoothGattDescriptor != null) {
                                // Every non-null descriptor of the characteristic gets the notify
                                // value if the characteristic supports notifications, else the
                                // indicate value, and is then written; its result comes back in
                                // onDescriptorWrite.
                                if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                    bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                } else if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                                    bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                }
                                this.gatt.writeDescriptor(bluetoothGattDescriptor);
                            }
                        }
                    }
                    // Checked separately from the notify match, so one characteristic could serve
                    // as both.
                    if (writeCharacteristicUuids.contains(bluetoothGattCharacteristic.getUuid().toString())) {
                        this.writeCharacteristic = bluetoothGattCharacteristic;
                    }
                }
            }
        }
    }

    /**
     * The GATT stack reports here; connection changes, service discovery, incoming notifications,
     * descriptor writes and MTU changes drive the adapter's state.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BluetoothDevice bluetoothDevice = gatt.getDevice();
            if (null == bluetoothDevice) {
                return;
            }
            // The timeout that connectDevice posted uses the address as its token. Any state
            // change for that address, success or failure, asks the handler to drop it before the
            // result is handled.
            handler.removeCallbacksAndMessages(bluetoothDevice.getAddress());
            // Service discovery is started first, and onDeviceConnected then reports Opened
            // without waiting for it. Writes stay at 0 until onServicesDiscovered sets gatt and
            // setupCharacteristics finds the write characteristic.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
                onDeviceConnected(bluetoothDevice);
            } else {
                // Every state other than STATE_CONNECTED, whatever the status, takes the
                // disconnect path.
                onDeviceDisconnected(bluetoothDevice);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only on success: the gatt field becomes this link's handle and is stored under
            // currentMac, not under the callback device's address. A failed discovery leaves gatt,
            // writeCharacteristic and notifications unset.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothLeVCIAdapter.this.gatt = gatt;
                gattMap.put(currentMac, BluetoothLeVCIAdapter.this.gatt);
                setupCharacteristics(gatt.getServices());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                characteristic.getValue();
            }
        }

        // Each notification becomes one queue entry for read2. The queue holds 10 packets and put
        // waits while it is full, so this callback thread blocks until read2 takes one.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            try {
                receiveQueue.put(value); // put 已同步，不需要外层 synchronized
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (null == gatt || null == gatt.getDevice()) {
                return;
            }
            // Opened is reported only when a descriptor write succeeds on the link for currentMac;
            // a failed write, or one for another device, reports Closed.
            if (status == BluetoothGatt.GATT_SUCCESS && TextUtils.equals(currentMac, gatt.getDevice().getAddress())) {
                notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Opened, currentMac);
            } else {
                notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH_LE, VCIState.Closed, currentMac);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            BluetoothDevice device = gatt != null ? gatt.getDevice() : null;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Example: an MTU of 247 sets mtuSize to 244, so a 500-byte write2 goes out as
                // 244, 244 and 12 bytes. A failed change keeps the previous size.
                mtuSize = mtu - 3;
            }

        }

    };
}
