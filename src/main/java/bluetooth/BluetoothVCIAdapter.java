/*
 * Runs a classic Bluetooth link to a vehicle interface and reports its state and discovery events
 * to registered listeners. initialize() gets the adapter, turns Bluetooth on if needed and
 * registers a broadcast receiver. That receiver feeds scan, bond, name and adapter-state events
 * into the IOnBluetoothListener methods here, which update the beans list and pass each event on
 * to every listener. A connect goes connectImpl → connectBluetooth → connectSocket on an IO thread
 * → onSocketConnected on the main thread, which decides between Opened and Closed. read2 and
 * write2 then use the shared socket until disconnectImpl or close tear it down. bluetoothAdapter
 * is set only by initialize(), so it must run before scanning or connectImpl.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.raldarex.vci.BaseVciAdapter;
import com.raldarex.vci.VciConfig;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIError;
import com.raldarex.vci.contants.VCIState;
import com.raldarex.vci.models.BluetoothBean;
import com.raldarex.vci.utils.BluetoothConnector;

import f5.DisposableUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import app.ble.BluetoothUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.Logger;
import prefs.PreferenceStore;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothVCIAdapter extends BaseVciAdapter implements IOnBluetoothListener {
    /**
     * Filled lazily by initialize() from the context's "bluetooth" system service; used only to
     * get the adapter.
     */
    private BluetoothManager bluetoothManager;
    /**
     * Set only in initialize(); startScan, stopScan and connectImpl call it without a null check.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Subscription of the connect that is running; connectBluetooth uses it to refuse a second
     * connect while one is active, and disconnectImpl disposes it.
     */
    private Disposable connectDisposable;
    /**
     * Device of the last socket attempt that succeeded; onSocketConnected compares addresses
     * against it to decide between Opened and Closed.
     */
    private BluetoothDevice connectedDevice;
    /**
     * The one socket that read2 and write2 use; it is replaced by each connect attempt and set to
     * null on teardown.
     */
    private BluetoothSocket socket;
    /**
     * BluetoothBean entries from bonded devices and discovery, updated in place by address; a
     * copy-on-write list so iterators taken during dispatch see a fixed snapshot.
     */
    private final CopyOnWriteArrayList beans = new CopyOnWriteArrayList();
    /**
     * Registered IOnBluetoothListener instances, kept unique by binder; every event loop here
     * iterates a snapshot, so listeners that register during dispatch don't disturb it.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Connector behind the current socket; connectSocket closes the previous one before it builds
     * a new one.
     */
    private BluetoothConnector connector = null;
    /**
     * Static, so all instances share one target MAC; connectImpl, openImpl and a
     * successful onSocketConnected overwrite it.
     */
    private static String defaultMac = "00:00:5E:00:53:01";
    /**
     * Guards registerReceiver against registering twice and unregisterReceiver against
     * unregistering a receiver that was never registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Sends each broadcast action to the listener method matching it. FOUND goes to
     * onBondStateChanged with the RSSI, BOND_STATE_CHANGED goes to onConnectionStateChanged, and
     * NAME_CHANGED goes to onPinRequest with the new name.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are dropped before the switch, which cannot take a null
            // string.
            if (action == null) {
                return;
            }
            switch (action) {
                case "android.bluetooth.device.action.ACL_CONNECTED":
                    Logger.info("BluetoothVCIAdapter", "ACTION_ACL_CONNECTED");
                    return;
                case "android.bluetooth.device.action.FOUND":
                    BluetoothDevice foundDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // Short.MIN_VALUE is stored as the RSSI when the intent carries none.
                    short shortExtra = intent.getShortExtra("android.bluetooth.device.extra.RSSI", Short.MIN_VALUE);
                    BluetoothVCIAdapter.this.onBondStateChanged(foundDevice, shortExtra);
                    return;
                case "android.bluetooth.adapter.action.DISCOVERY_STARTED":
                    BluetoothVCIAdapter.this.onScanStarted();
                    return;
                case "android.bluetooth.adapter.action.DISCOVERY_FINISHED":
                    BluetoothVCIAdapter.this.onScanFinished();
                    return;
                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    // A missing extra defaults to 0, which matches none of the states 10 to 13
                    // that onStateChanged looks for.
                    int previousState = intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", 0);
                    int newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                    BluetoothVCIAdapter.this.onStateChanged(previousState, newState);
                    return;
                case "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED":
                    int connectionState = intent.getIntExtra("android.bluetooth.adapter.extra.CONNECTION_STATE", 0);
                    Logger.info("BluetoothVCIAdapter", "BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED: ", "preState: ", intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_CONNECTION_STATE", 0), "State: ", connectionState);
                    return;
                case "android.bluetooth.device.action.ACL_DISCONNECTED":
                    BluetoothDevice disconnectedDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    BluetoothVCIAdapter.this.onDeviceDisconnected(disconnectedDevice);
                    Logger.info("BluetoothVCIAdapter", "ACTION_ACL_DISCONNECTED");
                    return;
                case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                    BluetoothDevice bondDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // The default of 10 (BOND_NONE) means a missing bond state reads as not
                    // bonded.
                    int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 10);
                    int previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", 10);
                    BluetoothVCIAdapter.this.onConnectionStateChanged(bondDevice, previousBondState, bondState);
                    Logger.info("BluetoothVCIAdapter", "ACTION_BOND_STATE_CHANGED");
                    return;
                case "android.bluetooth.device.action.NAME_CHANGED":
                    BluetoothDevice namedDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    String stringExtra = intent.getStringExtra("android.bluetooth.device.extra.NAME");
                    BluetoothVCIAdapter.this.onPinRequest(namedDevice, stringExtra);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Client-facing API for pairing, scanning and listener management. It works on the enclosing
     * adapter's fields and returns this instance from getCallback().
     */
    public final IBluetooth callback = new IBluetooth.BluetoothStub() {
        @Override
        public void close() {
            // Only the listeners are dropped; the socket, receiver and beans stay as they are.
            BluetoothVCIAdapter.this.listeners.clear();
        }

        @Override
        public synchronized void connect(BluetoothDevice bluetoothDevice, String str) {
            if (bluetoothDevice == null) {
                return;
            }
            Logger.info("BluetoothVCIAdapter", "pair...");
            try {
                if (!TextUtils.isEmpty(str)) {
                    BluetoothUtils.setPin(bluetoothDevice, str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                BluetoothUtils.createBond(bluetoothDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                BluetoothUtils.cancelPairing(bluetoothDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public synchronized void disconnect(BluetoothDevice bluetoothDevice) {
            if (bluetoothDevice == null) {
                return;
            }
            Logger.info("BluetoothVCIAdapter", "unPair...MAC=", defaultMac, ", device.getAddress()=", bluetoothDevice.getAddress());
            if (!TextUtils.isEmpty(defaultMac) && defaultMac.equals(bluetoothDevice.getAddress())) {
                Logger.info("BluetoothVCIAdapter", "unPair: mReconnect = false");
            }
            try {
                BluetoothUtils.removeBond(bluetoothDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void pairDevice(BluetoothDevice bluetoothDevice) {
            // Same as connect with an empty PIN, so the setPin step is skipped.
            connect(bluetoothDevice, "");
        }

        @Override
        public void registerListener(IOnBluetoothListener iOnBluetoothListener) {
            if (iOnBluetoothListener == null) {
                return;
            }
            Iterator it = BluetoothVCIAdapter.this.listeners.iterator();
            while (it.hasNext()) {
                IOnBluetoothListener registered = (IOnBluetoothListener) it.next();
                if (registered != null && registered.asBinder() != null && registered.asBinder().equals(iOnBluetoothListener.asBinder())) {
                    return;
                }
            }
            BluetoothVCIAdapter.this.listeners.add(iOnBluetoothListener);
        }

        @Override
        public synchronized void startScan() {
            BluetoothVCIAdapter.this.initialize();
            Logger.info("BluetoothVCIAdapter", "111111111111111111");
            BluetoothVCIAdapter.this.beans.clear();
            Set<BluetoothDevice> bondedDevices = BluetoothVCIAdapter.this.bluetoothAdapter.getBondedDevices();
            if (bondedDevices != null) {
                Logger.info("BluetoothVCIAdapter", "Bonded Devices: " + bondedDevices);
                for (BluetoothDevice bluetoothDevice : bondedDevices) {
                    // Bonded devices have no scan reading, so a fixed RSSI of -174 is stored for
                    // them. They still pass the name and device-class filter in
                    // onBondStateChanged.
                    BluetoothVCIAdapter.this.onBondStateChanged(bluetoothDevice, -174);
                }
            }
            Logger.info("BluetoothVCIAdapter", "2222222222222222222");
            // Discovery that is already running is cancelled first, so that startDiscovery begins
            // a fresh run.
            if (BluetoothVCIAdapter.this.bluetoothAdapter.isDiscovering()) {
                Logger.info("BluetoothVCIAdapter", "\u6b63\u5728\u626b\u63cf\u84dd\u7259\uff0c\u5148\u53d6\u6d88\u518d\u641c\u7d22");
                BluetoothVCIAdapter.this.bluetoothAdapter.cancelDiscovery();
            }
            Logger.info("BluetoothVCIAdapter", "startDiscovery...");
            BluetoothVCIAdapter.this.bluetoothAdapter.startDiscovery();
        }

        @Override
        public List getConnectedDevices() {
            try {
                Method declaredMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", new Class[0]);
                if (BluetoothVCIAdapter.this.bluetoothAdapter == null) {
                    return new ArrayList();
                }
                Set<BluetoothDevice> bondedDevices = BluetoothVCIAdapter.this.bluetoothAdapter.getBondedDevices();
                if (bondedDevices == null) {
                    return new ArrayList();
                }
                ArrayList arrayList = new ArrayList();
                for (BluetoothDevice bluetoothDevice : bondedDevices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", new Class[0]);
                    declaredMethod.setAccessible(true);
                    boolean connected = (Boolean) isConnectedMethod.invoke(bluetoothDevice, new Object[0]);
                    if (bluetoothDevice.getBondState() == 12 && connected) {
                        arrayList.add(bluetoothDevice);
                    }
                }
                return new ArrayList(arrayList);
            } catch (Exception e) {
                Logger.warn("BluetoothVCIAdapter", "connectedDevices = " + e.getMessage());
                return new ArrayList();
            }
        }

        @Override
        public List getPairedDevices() {
            if (BluetoothVCIAdapter.this.bluetoothAdapter == null) {
                return new ArrayList();
            }
            Set<BluetoothDevice> bondedDevices = BluetoothVCIAdapter.this.bluetoothAdapter.getBondedDevices();
            return bondedDevices == null ? new ArrayList() : new ArrayList(bondedDevices);
        }

        @Override
        public synchronized void stopScan() {
            if (BluetoothVCIAdapter.this.bluetoothAdapter.isDiscovering()) {
                BluetoothVCIAdapter.this.bluetoothAdapter.cancelDiscovery();
            }
        }

        @Override
        public void unregisterListener(IOnBluetoothListener iOnBluetoothListener) {
            int foundIndex;
            if (BluetoothVCIAdapter.this.listeners.size() <= 0) {
                return;
            }
            int index = 0;
            while (true) {
                if (index >= BluetoothVCIAdapter.this.listeners.size()) {
                    foundIndex = -1;
                    break;
                } else {
                    IOnBluetoothListener registered = (IOnBluetoothListener) BluetoothVCIAdapter.this.listeners.get(index);
                    if (registered != null && iOnBluetoothListener != null && registered.asBinder() != null
                            && registered.asBinder().equals(iOnBluetoothListener.asBinder())) {
                        foundIndex = index;
                        break;
                    }
                    index++;
                }
            }
            if (-1 != foundIndex) {
                BluetoothVCIAdapter.this.listeners.remove(foundIndex);
            }
        }
    };

    public BluetoothVCIAdapter(Context context, VciConfig vciConfig) {
        super(context, vciConfig);
    }

    /**
     * Runs on the IO scheduler. It closes any previous socket and connector before it opens a new
     * RFCOMM connection through BluetoothConnector. If connect() throws, socket stays null, and
     * the holder is emitted anyway, so onNext sees the failure as a null socket.
     */
    private void connectSocket(final BluetoothDevice bluetoothDevice, ObservableEmitter<BluetoothSocketHolder> connectEmitter) {
        BluetoothSocket bluetoothSocket = this.socket;
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.socket = null;
        }
        BluetoothConnector bluetoothConnector = this.connector;
        if (bluetoothConnector != null) {
            bluetoothConnector.close();
            this.connector = null;
        }
        BluetoothConnector newConnector = new BluetoothConnector(bluetoothDevice, true, this.bluetoothAdapter, null);
        this.connector = newConnector;
        try {
            this.socket = newConnector.connect().getSocket();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("connectBluetooth: e = ");
            sb.append(e.getMessage());
        }
        connectEmitter.onNext(new BluetoothSocketHolder(this.socket));
        connectEmitter.onComplete();
    }

    public final void connectBluetooth(final BluetoothDevice bluetoothDevice) {
        // Only one connect may be in flight; a second call while connectDisposable is still
        // running is logged and ignored.
        if (DisposableUtils.isRunning(this.connectDisposable)) {
            Logger.warn("BluetoothVCIAdapter", "connectBluetooth mDisposableConnect isRunning!");
        } else {
            // The blocking connect runs on Schedulers.io() and the result is delivered on the
            // Android main thread, so onSocketConnected and the state notification run there.
            Observable.<BluetoothSocketHolder>create(emitter -> connectSocket(bluetoothDevice, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BluetoothSocketHolder>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Stored so disconnectImpl can dispose of a connect that is pending and
                    // connectBluetooth can detect one.
                    BluetoothVCIAdapter.this.connectDisposable = disposable;
                }

                @Override
                public void onNext(BluetoothSocketHolder bluetoothSocketHolder) {
                    BluetoothSocketHolder result;
                    // connectedDevice is set before onSocketConnected runs, because that method
                    // accepts the connection only when the device address equals
                    // connectedDevice's.
                    if (bluetoothSocketHolder.socket != null) {
                        BluetoothVCIAdapter.this.connectedDevice = bluetoothDevice;
                        result = bluetoothSocketHolder;
                    } else {
                        BluetoothVCIAdapter.this.connectedDevice = null;
                        result = null;
                    }
                    BluetoothVCIAdapter.this.onSocketConnected(bluetoothDevice, result);
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * synchronized together with receiverRegistered, so concurrent initialize() calls register at
     * most once. The flag is set only after a successful registration, so a failed one can be
     * retried by the next call.
     */
    public final synchronized void registerReceiver() {
        Logger.info("BluetoothVCIAdapter", "registerBroadcastReceiver" + this);
        if (this.context == null) {
            return;
        }
        if (!this.receiverRegistered) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("registerBroadcastReceiver: done");
                sb.append(Thread.currentThread());
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
                intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                intentFilter.addAction("android.bluetooth.device.action.NAME_CHANGED");
                intentFilter.addAction("android.bluetooth.device.action.FOUND");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                // From API 33 on, the overload with a flags argument is used, with the value 4;
                // older versions use the two-argument form.
                if (Build.VERSION.SDK_INT >= 33) {
                    this.context.registerReceiver(this.receiver, intentFilter, 4);
                } else {
                    this.context.registerReceiver(this.receiver, intentFilter);
                }
                Logger.info("BluetoothVCIAdapter", "registerBroadcastReceiver : finished");
                this.receiverRegistered = true;
            } catch (Exception e) {
                Logger.error("BluetoothVCIAdapter", "Exception: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without a context or an active registration. Failures from unregisterReceiver
     * are swallowed and the flag is cleared anyway, so a later registerReceiver can register
     * again.
     */
    public final void unregisterReceiver() {
        if (this.receiver != null) {
            if (this.context == null) {
                return;
            }
            if (!this.receiverRegistered) {
                return;
            }
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("unregisterBroadcastReceiver: done");
                sb.append(Thread.currentThread());
                this.context.unregisterReceiver(this.receiver);
            } catch (Exception e) {
            }
            this.receiverRegistered = false;
        }
    }

    /**
     * Inserts or refreshes the bean for a device's address and returns it. A bean that already
     * exists is replaced at the same index, so list order is kept. Any exception, such as a null
     * address, makes the method return null, which onBondStateChanged treats as nothing to report.
     */
    public final synchronized BluetoothBean updateBondedBean(BluetoothDevice bluetoothDevice, int rssi) {
        try {
            Iterator iterator = this.beans.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                BluetoothBean bluetoothBean = (BluetoothBean) iterator.next();
                if (bluetoothBean.getAddress().equals(bluetoothDevice.getAddress())) {
                    // Removing during iteration works because a CopyOnWriteArrayList iterator
                    // walks a snapshot. index tracks the matched position, and the new bean goes
                    // back into that slot.
                    this.beans.remove(index);
                    BluetoothBean updatedBean = new BluetoothBean();
                    updatedBean.setDevice(bluetoothDevice);
                    updatedBean.setName(bluetoothDevice.getName());
                    // Name rules: an empty new name falls back to the old name, or to the address
                    // when the old name is empty or was the address. A longer old name wins over a
                    // shorter new one; for example, an old "AB-1234" is kept over a new "AB". A
                    // name equal to the address never wins over a real name.
                    if (updatedBean.getName() == null || updatedBean.getName().length() == 0) {
                        if (bluetoothBean.getName() == null || bluetoothBean.getName().length() <= 0 || bluetoothBean.getName().equals(bluetoothDevice.getAddress())) {
                            updatedBean.setName(bluetoothDevice.getAddress());
                        } else {
                            updatedBean.setName(bluetoothBean.getName());
                        }
                    } else if (updatedBean.getName() != null && updatedBean.getName().length() > 0 && bluetoothBean.getName() != null && bluetoothBean.getName().length() > updatedBean.getName().length() && !bluetoothBean.getName().equals(bluetoothDevice.getAddress())) {
                        updatedBean.setName(bluetoothBean.getName());
                    }
                    updatedBean.setAddress(bluetoothDevice.getAddress());
                    updatedBean.setRssi(rssi);
                    int bondState = bluetoothDevice.getBondState();
                    // Bond state mapping: 10 BOND_NONE gives DISCONNECTED, 11 BOND_BONDING gives
                    // BONGING, and anything but 12 gives UNKNOWN. 12 BOND_BONDED gives CONNECTED
                    // only for the defaultMac device while the state is Opened, and BONDED
                    // otherwise.
                    if (bondState == 10) {
                        updatedBean.setState(BluetoothBean.STATE.DISCONNECTED);
                    } else if (bondState == 11) {
                        updatedBean.setState(BluetoothBean.STATE.BONGING);
                    } else if (bondState != 12) {
                        updatedBean.setState(BluetoothBean.STATE.UNKNOWN);
                    } else if (updatedBean.getAddress().equals(defaultMac) && VCIState.Opened == this.state) {
                        updatedBean.setState(BluetoothBean.STATE.CONNECTED);
                    } else {
                        updatedBean.setState(BluetoothBean.STATE.BONDED);
                    }
                    this.beans.add(index, updatedBean);
                    return updatedBean;
                }
                index++;
            }
            // No bean has this address, so a new one is added at the end, named after the device
            // or, without a name, its address.
            BluetoothBean newBean = new BluetoothBean();
            newBean.setDevice(bluetoothDevice);
            if (bluetoothDevice.getName() == null || bluetoothDevice.getName().length() <= 0) {
                newBean.setName(bluetoothDevice.getAddress());
            } else {
                newBean.setName(bluetoothDevice.getName());
            }
            newBean.setAddress(bluetoothDevice.getAddress());
            newBean.setRssi(rssi);
            int bondState = bluetoothDevice.getBondState();
            if (bondState == 10) {
                newBean.setState(BluetoothBean.STATE.DISCONNECTED);
            } else if (bondState == 11) {
                newBean.setState(BluetoothBean.STATE.BONGING);
            } else if (bondState != 12) {
                newBean.setState(BluetoothBean.STATE.UNKNOWN);
            } else if (newBean.getAddress().equals(defaultMac) && VCIState.Opened == this.state) {
                newBean.setState(BluetoothBean.STATE.CONNECTED);
            } else {
                newBean.setState(BluetoothBean.STATE.BONDED);
            }
            this.beans.add(newBean);
            return newBean;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBondStateChanged(BluetoothDevice bluetoothDevice, int rssi) {
        // 7936 == BluetoothClass.Device.Major.UNCATEGORIZED
        if (bluetoothDevice.getName() == null || bluetoothDevice.getBluetoothClass().getMajorDeviceClass() != 7936) {
            return;
        }
        BluetoothBean bean = null;
        try {
            bean = updateBondedBean(bluetoothDevice, rssi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
            if (iOnBluetoothListener != null) {
                // A RemoteException from one listener is printed, and dispatch goes on to the
                // remaining listeners.
                try {
                    iOnBluetoothListener.onBondStateChanged(bluetoothDevice, rssi);
                    iOnBluetoothListener.onDeviceFound(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConnectionStateChanged(BluetoothDevice bluetoothDevice, int preBondState, int bondState) {
        Logger.info("BluetoothVCIAdapter", "onBondStateChanged: device: ", bluetoothDevice.toString(), ", preBondState: ", preBondState, ", bondState: ", bondState);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
            if (iOnBluetoothListener != null) {
                try {
                    iOnBluetoothListener.onConnectionStateChanged(bluetoothDevice, preBondState, bondState);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        try {
            Logger.info("BluetoothVCIAdapter", "onDisconnected");
            if (bluetoothDevice.getAddress().equals(defaultMac)) {
                notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, bluetoothDevice.getAddress());
            }
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
                if (iOnBluetoothListener != null) {
                    iOnBluetoothListener.onDeviceDisconnected(bluetoothDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceFound(BluetoothBean bluetoothBean) {
    }

    @Override
    public void onPinRequest(BluetoothDevice bluetoothDevice, String str) {
        Logger.info("BluetoothVCIAdapter", "onNameChanged: preName = ", bluetoothDevice.getName(), " change to name:", str, ", address = ", bluetoothDevice.getAddress());
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
            if (iOnBluetoothListener != null) {
                try {
                    iOnBluetoothListener.onPinRequest(bluetoothDevice, str);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onScanFinished() {
        Logger.info("BluetoothVCIAdapter", "onDiscoveryFinished   " + SystemClock.uptimeMillis());
        // beans is sorted before listeners hear that the scan finished, so they read the final
        // order.
        BluetoothUtils.sortBluetoothBeans(this.beans);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
            if (iOnBluetoothListener != null) {
                try {
                    iOnBluetoothListener.onScanFinished();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onScanStarted() {
        Logger.info("BluetoothVCIAdapter", "onDiscoveryStarted");
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
            if (iOnBluetoothListener != null) {
                try {
                    iOnBluetoothListener.onScanStarted();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSocketConnected(BluetoothDevice device, IBluetoothSocket socketHolder) {
        Logger.info("BluetoothVCIAdapter", "onConnectedWithSocket: socket isNotNull: ", socketHolder != null);
        Logger.info("BluetoothVCIAdapter", "onConnectedWithSocket: socket listeners.size(): ", this.listeners.size());
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
            if (iOnBluetoothListener != null) {
                try {
                    iOnBluetoothListener.onSocketConnected(device, socketHolder);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        if (socketHolder == null) {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, device.getAddress());
            return;
        }
        BluetoothDevice bluetoothDevice = this.connectedDevice;
        String address = bluetoothDevice != null ? bluetoothDevice.getAddress() : "";
        // On a match, the MAC and name are persisted so that openImpl can load the MAC later, and
        // defaultMac is pointed at this device.
        if (device != null && device.getAddress().equals(address)) {
            PreferenceStore.getInstance().putString("BLUETOOTH_MAC", device.getAddress());
            PreferenceStore.getInstance().putString("BLUETOOTH_NAME", device.getName());
            defaultMac = device.getAddress();
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Opened, address);
            return;
        }
        // A socket for a device other than connectedDevice reports Closed, with an empty address
        // if there is no connectedDevice.
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, address);
    }

    @Override
    public void onStateChanged(int previousState, int newState) {
        Logger.info("BluetoothVCIAdapter", "onStateChanged: previous state: ", previousState, ", state: ", newState);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IOnBluetoothListener iOnBluetoothListener = (IOnBluetoothListener) it.next();
            if (iOnBluetoothListener != null) {
                try {
                    iOnBluetoothListener.onStateChanged(previousState, newState);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        if (newState == 10) {
            Logger.info("BluetoothVCIAdapter", "STATE_OFF");
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, defaultMac);
        } else if (newState == 11) {
            Logger.info("BluetoothVCIAdapter", "STATE_TURNING_ON");
        } else if (newState == 12) {
            Logger.info("BluetoothVCIAdapter", "STATE_ON");
        } else if (newState == 13) {
            Logger.info("BluetoothVCIAdapter", "STATE_TURNING_OFF");
        }
    }

    @Override
    public synchronized void close() {
        unregisterReceiver();
        CopyOnWriteArrayList copyOnWriteArrayList = this.beans;
        if (copyOnWriteArrayList != null) {
            copyOnWriteArrayList.clear();
        }
        BluetoothSocket bluetoothSocket = this.socket;
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
                this.socket = null;
                this.connectedDevice = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, defaultMac);
    }

    @Override
    public IBluetooth getCallback() {
        return this.callback;
    }

    @Override
    public boolean initialize() {
        // The communication type is set before any adapter check, so it is Bluetooth even when
        // initialize() returns false.
        setCommunicationType(COMMUNICATION_TYPE.BLUETOOTH);
        StringBuilder sb = new StringBuilder();
        sb.append("init: ------------");
        sb.append(this);
        sb.append("  ");
        sb.append(Thread.currentThread());
        Context context = this.context;
        if (context != null) {
            // getSystemService is asked only once; without a manager, or without a context,
            // BluetoothAdapter.getDefaultAdapter() is the fallback.
            if (this.bluetoothManager == null) {
                this.bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
            }
            if (this.bluetoothAdapter == null) {
                BluetoothManager bluetoothManager = this.bluetoothManager;
                this.bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
            }
        } else if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        // false means the device has no Bluetooth adapter; the caller then cannot scan or connect.
        if (bluetoothAdapter == null) {
            return false;
        }
        // The adapter is switched on only if it is disabled. enable() returns before the radio is
        // on, and the STATE_CHANGED broadcast reports the progress.
        if (!bluetoothAdapter.isEnabled()) {
            this.bluetoothAdapter.enable();
        }
        registerReceiver();
        return true;
    }

    @Override
    public int read2(byte[] bytesData, int length, int timeout) {
        if (this.state == VCIState.Closed) {
            return -999;
        }
        BluetoothSocket bluetoothSocket = this.socket;
        if (bluetoothSocket != null) {
            try {
                InputStream inputStream = bluetoothSocket.getInputStream();
                if (inputStream.available() > 0) {
                    int read = inputStream.read(bytesData, 0, length);
                    Logger.info("BluetoothVCIAdapter", "read: length: ", read);
                    return read;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("BluetoothVCIAdapter", "read: IOException: ", e.toString());
                disconnect(null);
            }
        }
        return -1;
    }

    @Override
    public synchronized VCIError disconnectImpl(Intent intent, boolean active) {
        Logger.info("BluetoothVCIAdapter", "disconnectImpl...");
        if (this.connectedDevice != null) {
            this.connectedDevice = null;
        }
        BluetoothSocket bluetoothSocket = this.socket;
        if (bluetoothSocket != null) {
            if (bluetoothSocket.isConnected()) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.socket = null;
        }
        if (DisposableUtils.isRunning(this.connectDisposable)) {
            DisposableUtils.dispose(this.connectDisposable);
        }
        if (active) {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed_Active, defaultMac);
        } else {
            notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, defaultMac);
        }
        return VCIError.Success;
    }

    @Override
    public VCIState queryStatusImpl(Intent intent) {
        Logger.info("BluetoothVCIAdapter", "syncConnectImpl...");
        VCIState opened = VCIState.Opened;
        VCIState current = this.state;
        if (opened == current) {
            return current;
        }
        connectImpl(intent);
        return this.state;
    }

    @Override
    public synchronized VCIError connectImpl(Intent intent) {
        Logger.info("BluetoothVCIAdapter", "connectImpl...");
        if (VCIState.Opened == this.state) {
            return VCIError.Success;
        }
        if (intent != null) {
            defaultMac = intent.getStringExtra("MAC");
        }
        if (TextUtils.isEmpty(defaultMac)) {
            return VCIError.Failed;
        }
        Logger.info("BluetoothVCIAdapter", "syncConnectImpl...Mac value: " + defaultMac);
        BluetoothDevice remoteDevice = this.bluetoothAdapter.getRemoteDevice(defaultMac);
        if (remoteDevice == null) {
            return VCIError.Failed;
        }
        // Connecting is reported before the connect starts. Success here means only that the
        // connect was launched; onSocketConnected later reports Opened or Closed.
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Connecting, defaultMac);
        connectBluetooth(remoteDevice);
        return VCIError.Success;
    }

    @Override
    public synchronized VCIError openImpl(Intent intent) {
        initialize();
        if (this.context != null) {
            defaultMac = PreferenceStore.getInstance().getString("BLUETOOTH_MAC", "");
            if (TextUtils.isEmpty(defaultMac)) {
                Logger.info("BluetoothVCIAdapter", "openImpl VCIError.NoDevice :  MAC is NULL");
                // NoDevice tells the caller that no device has connected successfully yet, so
                // there is no MAC to use.
                return VCIError.NoDevice;
            }
        }
        return VCIError.Success;
    }

    @Override
    public int write2(byte[] bytesData, int length, int timeout) {
        BluetoothSocket bluetoothSocket = this.socket;
        if (bluetoothSocket != null) {
            try {
                // Writes length bytes from the start of the buffer; a write error or a missing
                // socket reports Closed and returns -1.
                bluetoothSocket.getOutputStream().write(bytesData, 0, length);
                Logger.info("BluetoothVCIAdapter", "write: size:", length);
                return length;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("BluetoothVCIAdapter", "Exception: ", e);
                // disconnect(null) comes before the Closed report, so the teardown runs before
                // listeners hear of it.
                disconnect(null);
                notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, defaultMac);
                return -1;
            }
        }
        Logger.error("BluetoothVCIAdapter", "null == mRemoteSocket");
        notifyStateChangedWithMessage(COMMUNICATION_TYPE.BLUETOOTH, VCIState.Closed, defaultMac);
        return -1;
    }
}
