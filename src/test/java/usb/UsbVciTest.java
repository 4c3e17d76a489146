/*
 * Drives the VCI service through its USB path. Each test binds a VCIService built by Robolectric
 * and creates a UsbVciStandIn that answers with ecu. It then uses UsbBus to attach, grant, deny or
 * detach, while waitFor idles the main looper until VCIServiceManager reports the expected state.
 * Commands go through VciCommandChannel, and the device's frame count shows whether anything
 * reached the USB endpoints. UsbBus.ConnectionShadow, named in the config, routes the bulk
 * transfers.
 */
package usb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Looper;

import com.raldarex.vci.IntentDispatcher;
import com.raldarex.vci.VCIService;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.usb.UsbDriver;
import vci.protocol.VciCommandChannel;
import vcidevice.UsbVciStandIn;
import vcistate.VciStateManager;

/** USB VCI attach, permission, I/O and detach through the VCI service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbBus.ConnectionShadow.class)
public class UsbVciTest {
    /**
     * These 17 ASCII bytes follow the three-byte header in ecu's answer.
     */
    public static final byte[] VIN = "WDB1240821A123456".getBytes(StandardCharsets.US_ASCII);

    /** An engine ECU that answers UDS ReadDataByIdentifier F190 (the VIN) and refuses anything else. */
    public static byte[] ecu(byte[] request) {
        // Matches only the exact three-byte request. For it the answer is 0x62, 0xF1, 0x90 and
        // then the VIN, 20 bytes in all.
        if (request.length == 3 && request[0] == 0x22 && request[1] == (byte) 0xF1 && request[2] == (byte) 0x90) {
            byte[] answer = new byte[3 + VIN.length];
            answer[0] = 0x62;
            answer[1] = (byte) 0xF1;
            answer[2] = (byte) 0x90;
            System.arraycopy(VIN, 0, answer, 3, VIN.length);
            return answer;
        }
        // Any other request gets a three-byte reply that starts with 0x7F and repeats the
        // request's first byte.
        return new byte[]{0x7F, request[0], 0x11};
    }

    private Application app;
    private UsbVciStandIn vci;
    private UsbDevice device;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The dispatcher replays its last intent to a new service: leave it one the service drops.
        IntentDispatcher.INSTANCE.dispatch(new Intent());
        // The service is created here and its binder registered, so bindVCIService below connects
        // to this instance.
        VCIService service = Robolectric.buildService(VCIService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VCIService.class),
                service.onBind(null));
        VCIServiceManager.getInstance().bindVCIService(app);
        // Idling delivers the bind result on the main looper before any test step runs.
        idle();
        // The ids 1003 and 9220 are ones the app opens, per the first test;
        // unsupportedDeviceIsIgnored uses other ids.
        vci = new UsbVciStandIn(1003, 9220, UsbVciTest::ecu);
        device = UsbBus.device("/dev/bus/usb/001/002", vci);
    }

    @After
    public void tearDown() {
        VCIServiceManager.getInstance().unbindVCIService(app);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 30 ms apart, for about 3 seconds in all. It never fails by
        // itself, so every caller asserts the condition afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(30);
        }
        // One more idle after the loop runs any work posted during the last sleep.
        idle();
    }

    static boolean usbOpened() {
        return VCIServiceManager.getInstance().isConnectionOpened()
                && VCIServiceManager.getInstance().getCommunicationType() == COMMUNICATION_TYPE.USB;
    }

    @Test
    public void attachedVciIsOpenedAndACommandGoesOutAndBack() throws Exception {
        UsbBus.attach(device, true);
        // attach only sends the broadcast; the connection opens on the service's side, so the test
        // waits before asserting.
        waitFor(UsbVciTest::usbOpened);
        assertTrue(usbOpened());

        // The reply comes back through the USB endpoints from ecu, so it carries the VIN after
        // three header bytes.
        byte[] answer = VciCommandChannel.getInstance().sendCommand(new byte[]{0x22, (byte) 0xF1, (byte) 0x90});

        // Exactly one frame taken shows the command went out over USB once.
        assertEquals(1, vci.getFramesTaken());
        assertEquals(0x62, answer[0]);
        byte[] vin = new byte[VIN.length];
        System.arraycopy(answer, 3, vin, 0, vin.length);
        assertArrayEquals(VIN, vin);
    }

    @Test
    public void unsupportedDeviceIsIgnored() throws Exception {
        UsbVciStandIn other = new UsbVciStandIn(0x1234, 0x5678, UsbVciTest::ecu);
        UsbBus.attach(UsbBus.device("/dev/bus/usb/001/003", other), true);
        // Nothing signals that a device was ignored, so the test sleeps a fixed 300 ms and idles
        // once.
        Thread.sleep(300);
        idle();

        assertFalse(VCIServiceManager.getInstance().isConnectionOpened());
        assertNotEquals(COMMUNICATION_TYPE.USB, VCIServiceManager.getInstance().getCommunicationType());
        // With no open connection sendCommand returns null, and the ignored device takes no
        // frames.
        assertEquals(null, VciCommandChannel.getInstance().sendCommand(new byte[]{0x22, (byte) 0xF1, (byte) 0x90}));
        assertEquals(0, other.getFramesTaken());
    }

    @Test
    public void vciWithoutPermissionOpensOnceTheUserGrantsIt() throws Exception {
        // Attached without permission, the connection must stay closed until the permission
        // broadcast arrives.
        UsbBus.attach(device, false);
        Thread.sleep(300);
        idle();
        assertFalse(usbOpened());

        UsbBus.answerPermission(device, true);
        waitFor(UsbVciTest::usbOpened);

        assertTrue(usbOpened());
    }

    @Test
    public void deniedPermissionClosesTheWaitingVci() throws Exception {
        UsbBus.attach(device, false);
        // Even without permission the USB driver exists and reaches OnLine; the denial then moves
        // it on from there.
        waitFor(() -> usbDriver() != null && usbDriver().state == VCIState.OnLine);
        assertEquals(VCIState.OnLine, usbDriver().state);

        UsbBus.answerPermission(device, false);
        // The denial broadcast is expected to take the driver from OnLine to Closed.
        waitFor(() -> usbDriver().state == VCIState.Closed);

        assertEquals(VCIState.Closed, usbDriver().state);
        assertFalse(usbOpened());
    }

    private static UsbDriver usbDriver() {
        // Looks up the driver by the USB communication type's numeric type and casts it to
        // UsbDriver.
        return (UsbDriver) VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.USB.getType());
    }

    @Test
    public void tpmsPowerOnReachesTheStateListenersAsTpmsStates() throws Exception {
        List<VCIState> tpms = new CopyOnWriteArrayList<>();
        VciStateManager.Listener listener = new VciStateManager.Listener() {
            @Override
            public void onVCIState(COMMUNICATION_TYPE type, VCIState state, String message) {
            }

            @Override
            public void onTpmsState(COMMUNICATION_TYPE type, VCIState state) {
                // Keeps only states reported for TPMS. The list is written from the listener and
                // read by the assertions.
                if (type == COMMUNICATION_TYPE.TPMS) tpms.add(state);
            }
        };
        VciStateManager.getInstance().register(listener);
        try {
            app.sendBroadcast(new Intent("com.raldarex.tpms.action.TPMS_POWER_ON_SERIAL_PORT"));
            // no TPMS tty node here: the adapter looks for one (8 tries, 300 ms apart), then reports it off line
            Thread.sleep(2400);
            // 8 × 300 ms = 2400 ms covers the search slept through above; waitFor then allows
            // about 3 more seconds for the report.
            waitFor(() -> !tpms.isEmpty());

            // The first TPMS state reported must be OffLine, and the manager's overall state must
            // agree.
            assertEquals(VCIState.OffLine, tpms.stream().findFirst().orElse(null));
            assertEquals(VCIState.OffLine, VCIServiceManager.getInstance().getVciState());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the listener
            // registered for later tests.
            VciStateManager.getInstance().unregister(listener);
        }
    }

    @Test
    public void detachClosesTheVci() throws Exception {
        UsbBus.attach(device, true);
        waitFor(UsbVciTest::usbOpened);
        assertTrue(usbOpened());

        UsbBus.detach(device);
        // Detach removes the device and sends the broadcast; closing happens on the service's
        // side, so the test waits for it.
        waitFor(() -> !usbOpened());

        assertFalse(usbOpened());
        // After detach sendCommand returns null, and no frame was ever taken because no command
        // went out while the connection was open.
        assertEquals(null, VciCommandChannel.getInstance().sendCommand(new byte[]{0x22, (byte) 0xF1, (byte) 0x90}));
        assertEquals(0, vci.getFramesTaken());
    }
}
