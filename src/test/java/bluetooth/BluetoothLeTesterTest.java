/*
 * Drives the Bluetooth LE link to a BatteryTesterStandIn through the VCI service manager under
 * Robolectric, with TesterRadio's GATT shadow answering for the radio. setUp clears the remembered
 * tester, puts the tester on the air, readies the radio and binds the service, so every test
 * starts with a live service and no open link. tearDown stops the scheduler's polling and unbinds.
 * Tests open the link through the BLE adapter, push raw notifications at the tester's notify
 * characteristic with TesterRadio.link, and read results from VciStateManager listeners,
 * BatteryTestListener callbacks or the service's open flag. Replies from background threads are
 * awaited with waitFor.
 */
package bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.raldarex.vci.IVciAdapter;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;
import com.raldarex.vci.models.BluetoothBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.ble.BleScheduler;
import app.bt50.Bt50FirmwareCmd;
import batterytest.BatteryTestListener;
import prefs.PreferenceStore;
import tester.BatteryTesterStandIn;
import tester.TesterRadio;
import vcistate.VciStateManager;

/**
 * The BLE tester link through the VCI service: scan, a read with no tester, disconnect, a bad checksum, a frame
 * split over notifications, reconnect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TesterRadio.TesterGattShadow.class)
public class BluetoothLeTesterTest {
    /**
     * The address the tester advertises; connect(), the Closed message check and the reconnect
     * test all compare against it.
     */
    private static final String MAC = "C0:FF:EE:00:12:34";
    private Application app;
    private BatteryTesterStandIn tester;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // An empty remembered address and name, so no test begins with a tester on record; the
        // reconnect test sets the address itself.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "");
        PreferenceStore.getInstance().putString("BLUETOOTH_NAME", "");
        tester = new BatteryTesterStandIn("BT50 Tester", MAC);
        TesterRadio.powerOn(tester);

        TesterRadio.ready(app);
        VCIServiceManager.getInstance().bindVCIService(app);
        // Binding is delivered through the paused main looper, so it has to run here before
        // isServiceAlive can hold.
        idle();
        assertTrue(VCIServiceManager.getInstance().isServiceAlive());
    }

    @After
    public void tearDown() {
        // BleScheduler.instance is a static singleton, so polling started by the reconnect test
        // would otherwise carry on into the next test.
        BleScheduler.instance.cancelPolling();
        VCIServiceManager.getInstance().unbindVCIService(app);
    }

    private static void idle() {
        // Runs only what is due on the main looper now; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition up to 100 times, idling and sleeping 50 ms after each miss, so about 5
     * s at most; a condition true on the third check costs two rounds, about 100 ms. It never
     * fails by itself: the caller's assertions report a timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // A last idle, so callbacks posted alongside the awaited result have run before the
        // assertions.
        idle();
    }

    private IVciAdapter bleAdapter() {
        // A null adapter fails here, in the helper, rather than as a NullPointerException further
        // on.
        IVciAdapter adapter = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
        assertNotNull(adapter);
        return adapter;
    }

    private void connect() throws Exception {
        Intent intent = new Intent();
        // The adapter takes the address to connect to from the "MAC" extra.
        intent.putExtra("MAC", MAC);
        bleAdapter().connect(intent);
        // Runs the main-looper work the connect leaves; callers expect the link open once this
        // returns.
        idle();
    }

    @Test
    public void scanListsOnlyDevicesAdvertisingTheTesterService() throws Exception {
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // A device that advertises a service other than the tester's; only the tester may be
        // listed.
        TesterRadio.advertise(other, "Headphones", UUID.fromString("0000110b-0000-1000-8000-00805f9b34fb"));
        // A thread-safe list, because listener callbacks can arrive from a thread other than the
        // test's.
        List<BluetoothBean> found = new CopyOnWriteArrayList<>();
        IBluetooth bluetooth = VCIServiceManager.getInstance().getDeviceInfo(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
        bluetooth.registerListener(new RecordingListener() {
            @Override
            public void onDeviceFound(BluetoothBean bean) {
                found.add(bean);
            }
        });

        // The assertions follow with no idling or waiting, so the test expects every found device
        // to be reported before startScan returns.
        bluetooth.startScan();

        assertEquals(1, found.size());
        assertEquals(MAC, found.get(0).getAddress());
        assertEquals("BT50 Tester", found.get(0).getName());
    }

    @Test
    public void readVoltageWithoutATesterIsMinusOne() {
        // No connect() has run, so there is no tester to ask; the delta of 0 demands exactly -1.
        assertEquals(-1f, new Bt50FirmwareCmd().readVoltage(), 0f);
    }

    @Test
    public void testerDisconnectIsReportedToStateListeners() throws Exception {
        // Each BLE callback adds to both lists, so the last state and the last message always
        // belong to the same event.
        List<VCIState> states = new CopyOnWriteArrayList<>();
        List<String> macs = new CopyOnWriteArrayList<>();
        VciStateManager.Listener listener = new VciStateManager.Listener() {
            @Override
            public void onVCIState(COMMUNICATION_TYPE type, VCIState state, String message) {
                if (type == COMMUNICATION_TYPE.BLUETOOTH_LE) {
                    states.add(state);
                    macs.add(message);
                }
            }

            @Override
            public void onTpmsState(COMMUNICATION_TYPE type, VCIState state) {
            }
        };
        VciStateManager.getInstance().register(listener);
        try {
            connect();
            // Only the latest state counts, whatever came before it on the way to Opened.
            assertEquals(VCIState.Opened, states.get(states.size() - 1));

            // another paired device (a headset) disconnecting leaves the tester's link as it is
            Intent headset = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            // The broadcast names the headset's address, not MAC; the test expects the adapter to
            // look at EXTRA_DEVICE before closing anything.
            headset.putExtra(BluetoothDevice.EXTRA_DEVICE,
                    BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
            app.sendBroadcast(headset);
            // Robolectric delivers the broadcast through the main looper, so the receiver runs
            // only here.
            idle();
            assertEquals(VCIState.Opened, states.get(states.size() - 1));
            assertTrue(VCIServiceManager.getInstance().isConnectionOpened());

            // The tester ends the link from its own side.
            tester.disconnect();
            idle();

            assertEquals(VCIState.Closed, states.get(states.size() - 1));
            // The Closed event's message carries the tester's address.
            assertEquals(MAC, macs.get(macs.size() - 1));
            assertFalse(VCIServiceManager.getInstance().isConnectionOpened());
        } finally {
            // VciStateManager is a singleton; without this a stale listener would go on receiving
            // the next tests' events.
            VciStateManager.getInstance().unregister(listener);
        }
    }

    @Test
    public void streamedVoltageWithAWrongChecksumIsDropped() throws Exception {
        // The value the tester answers with when pinged, set before the link opens.
        tester.setVoltage(12.6f);
        connect();
        List<Float> voltages = new CopyOnWriteArrayList<>();
        List<byte[]> frames = new CopyOnWriteArrayList<>();
        Bt50FirmwareCmd cmd = new Bt50FirmwareCmd();
        cmd.registerListener(new BatteryTestListener() {
            @Override
            public void onReadVoltage(float voltage) {
                voltages.add(voltage);
            }

            @Override
            public void onBatteryTestingRevData(byte[] command, byte[] payload) {
                frames.add(command);
            }
        });
        try {
            // 11.50 V with its XOR byte off by one, then a good reading asked for by ping
            byte[] bad = {0x58, 0x46, 0x02, 0x01, 11, 50, 0};
            // Byte 6 starts at 0, so this leaves it the XOR of bytes 0 to 5: 0x58^0x46=0x1E,
            // ^0x02=0x1C, ^0x01=0x1D, ^11=0x16, ^50=0x24. The next line flips its low bit, so 0x25
            // is sent where 0x24 would be accepted.
            for (int i = 0; i < 6; i++) bad[6] ^= bad[i];
            bad[6] ^= 1;
            // Pushes the bytes as a change of the tester's notify characteristic, as if the tester
            // had sent them.
            TesterRadio.link(MAC).notify(tester.getService().getCharacteristic(BatteryTesterStandIn.NOTIFY_UUID), bad);
            // Gives the bad frame time to be handled before the ping, so a wrongly accepted 11.50
            // V would be the first entry in voltages.
            Thread.sleep(200);
            cmd.ping();
            waitFor(() -> !voltages.isEmpty());

            // One reading, and it is 12.6 rather than 11.50; an empty frames list shows the bad
            // frame was not passed on as raw data either.
            assertEquals(1, voltages.size());
            assertEquals(12.6f, voltages.get(0), 0.001f);
            assertTrue(frames.isEmpty());
        } finally {
            // Released even when an assertion fails.
            cmd.release();
        }
    }

    @Test
    public void aFrameSplitOverTwoNotificationsArrivesWholeEachTime() throws Exception {
        connect();
        List<byte[]> frames = new CopyOnWriteArrayList<>();
        Bt50FirmwareCmd cmd = new Bt50FirmwareCmd();
        cmd.registerListener(new BatteryTestListener() {
            @Override
            public void onReadVoltage(float voltage) {
            }

            @Override
            public void onBatteryTestingRevData(byte[] command, byte[] payload) {
                frames.add(command);
            }
        });
        try {
            // a version reply (byte 2 = its length less 4, XOR tail) sent in two parts, twice
            byte[] frame = {(byte) 0xAA, 0x55, 0x05, (byte) 0xF1, 0x01, 0x0A, 0x01, 0x00, 0x01};
            for (int i = 0; i < 2; i++) {
                // Split at index 4: a 4-byte head, then a 5-byte rest. Sending the frame twice
                // checks that assembly starts afresh after a whole frame, since leftover bytes
                // would spoil the second copy.
                for (byte[] part : new byte[][]{Arrays.copyOfRange(frame, 0, 4), Arrays.copyOfRange(frame, 4, 9)}) {
                    TesterRadio.link(MAC).notify(
                            tester.getService().getCharacteristic(BatteryTesterStandIn.NOTIFY_UUID), part);
                    // The pause makes each part arrive as its own notification.
                    Thread.sleep(200);
                }
            }
            // Waits for at least two frames; the exact count of two, checked next, catches an
            // extra one.
            waitFor(() -> frames.size() >= 2);

            assertEquals(2, frames.size());
            // The command argument holds the whole frame, from header to check byte.
            assertArrayEquals(frame, frames.get(0));
            assertArrayEquals(frame, frames.get(1));
        } finally {
            cmd.release();
        }
    }

    @Test
    public void schedulerReconnectsToTheRememberedTester() throws Exception {
        // The address the scheduler is expected to reconnect to; setUp had left it empty.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", MAC);
        assertFalse(VCIServiceManager.getInstance().isConnectionOpened());

        // Turns the scheduler on and starts polling; the next line waits up to about 5 s for the
        // link to open.
        BleScheduler.instance.setEnabledAndPoll(true, null);
        waitFor(() -> VCIServiceManager.getInstance().isConnectionOpened());

        assertTrue(VCIServiceManager.getInstance().isConnectionOpened());
        // A static field on the adapter that holds the address of the open link.
        assertEquals(MAC, BluetoothLeVCIAdapter.currentMac);
    }

    /** Scan-listener callbacks the tests do not look at. */
    private abstract static class RecordingListener extends IOnBluetoothListener.OnBluetoothListenerStub {
        /**
         * Every callback but onDeviceFound is emptied here; the scan test's subclass supplies that
         * one.
         */
        @Override public void onStateChanged(int previous, int state) {}
        @Override public void onPinRequest(BluetoothDevice device, String name) {}
        @Override public void onScanStarted() {}
        @Override public void onScanFinished() {}
        @Override public void onSocketConnected(BluetoothDevice device, IBluetoothSocket socket) {}
        @Override public void onBondStateChanged(BluetoothDevice device, int rssi) {}
        @Override public void onDeviceConnected(BluetoothDevice device) {}
        @Override public void onConnectionStateChanged(BluetoothDevice device, int previous, int state) {}
        @Override public void onDeviceDisconnected(BluetoothDevice device) {}
    }
}
