package com.raldarex.vehicle.hvci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.raldarex.vci.IntentDispatcher;
import com.raldarex.vci.VCIService;
import com.raldarex.vci.VCIServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import prefs.PreferenceStore;
import usb.UsbBus;
import vcidevice.UsbVciStandIn;

/** Diagnostic commands of the engine routed to the USB VCI, held until the VCI's serial number is confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbBus.ConnectionShadow.class)
public class HVCIRouterTest {
    /** ReadDataByIdentifier F190 in the box frame layout (58 46 .. cmd .. len data sum). */
    private static final byte[] READ_VIN = boxFrame(0x21, new byte[]{0x22, (byte) 0xF1, (byte) 0x90});

    private Application app;
    private UsbVciStandIn vci;

    static byte[] boxFrame(int command, byte[] data) {
        byte[] frame = new byte[data.length + 10];
        frame[0] = 0x58;
        frame[1] = 0x46;
        frame[4] = (byte) command;
        frame[7] = (byte) data.length;
        System.arraycopy(data, 0, frame, 9, data.length);
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) sum += frame[i] & 0xff;
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        IntentDispatcher.INSTANCE.dispatch(new Intent());
        VCIService service = Robolectric.buildService(VCIService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VCIService.class),
                service.onBind(null));
        VCIServiceManager.getInstance().bindVCIService(app);
        idle();
        vci = new UsbVciStandIn(13307, 18008, usb.UsbVciTest::ecu);
    }

    @After
    public void tearDown() {
        VCIServiceManager.getInstance().unbindVCIService(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openVci() throws InterruptedException {
        UsbBus.attach(UsbBus.device("/dev/bus/usb/001/004", vci), true);
        for (int i = 0; i < 100 && !VCIServiceManager.getInstance().isConnectionOpened(); i++) {
            idle();
            Thread.sleep(30);
        }
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened());
    }

    private static Thread request(HVCIRouter router, AtomicReference<byte[]> answer) {
        Thread thread = new Thread(() -> answer.set(router.onHVCIDataSendAndRecv(READ_VIN, 0, READ_VIN.length)));
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Test
    public void commandWaitsUntilTheSerialNumberIsConfirmed() throws Exception {
        openVci();
        HVCIRouter router = new HVCIRouter("V1", "");
        AtomicReference<byte[]> answer = new AtomicReference<>();

        Thread thread = request(router, answer);
        thread.join(400);
        assertTrue(thread.isAlive());
        assertEquals(0, vci.getFramesTaken());

        router.toggleMatch(true);
        thread.join(5000);

        assertEquals(1, vci.getFramesTaken());
        byte[] frame = answer.get();
        assertNotNull(frame);
        assertEquals(0x21, frame[4]);
        assertEquals(0x62, frame[9]);
    }

    @Test
    public void releasedWithoutAMatchNothingIsSent() throws Exception {
        openVci();
        HVCIRouter router = new HVCIRouter("V1", "");
        AtomicReference<byte[]> answer = new AtomicReference<>(new byte[0]);

        Thread thread = request(router, answer);
        thread.join(300);
        router.cancelDownLatch();
        thread.join(5000);

        assertNull(answer.get());
        assertEquals(0, vci.getFramesTaken());
    }

    @Test
    public void builtInVciPassesCommandsWithoutTheCheck() throws Exception {
        PreferenceStore.getInstance().putBoolean("sp_built_in_vci", true);
        try {
            openVci();
            HVCIRouter router = new HVCIRouter("V1", "");

            byte[] frame = router.onHVCIDataSendAndRecv(READ_VIN, 0, READ_VIN.length);

            assertNotNull(frame);
            assertEquals(0x62, frame[9]);
        } finally {
            PreferenceStore.getInstance().putBoolean("sp_built_in_vci", false);
        }
    }

    @Test
    public void quitDiagVehicleLetsCommandsPass() throws Exception {
        openVci();
        HVCIRouter router = new HVCIRouter("V1", "");
        router.quitDiagVehicle();

        byte[] frame = router.onHVCIDataSendAndRecv(READ_VIN, 0, READ_VIN.length);

        assertNotNull(frame);
        assertEquals(1, vci.getFramesTaken());
    }
}
