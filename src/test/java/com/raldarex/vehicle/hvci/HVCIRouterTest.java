/*
 * Checks that HVCIRouter holds a command sent through onHVCIDataSendAndRecv until a serial number
 * check passes, then forwards it to a USB VCI attached on UsbBus. setUp binds a real VCIService to
 * the app, so VCIServiceManager can open the USB link, and openVci attaches the device and waits
 * for the connection. The first test also starts VehicleService, gets its TCP host and port by
 * Messenger, and reads its frames until the NOTIFY_VCI_CHECK_SN request arrives. The other tests
 * cover release without a match, the built-in VCI preference and quitDiagVehicle, each judged by
 * how many frames the device took.
 */
package com.raldarex.vehicle.hvci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.raldarex.vci.IntentDispatcher;
import com.raldarex.vci.VCIService;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vehicle.service.VehicleDataType;
import com.raldarex.vehicle.service.VehicleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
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
    private VehicleService vehicle;
    private Socket diagnosticUi;

    /**
     * Builds a frame of data.length + 10 bytes. It holds the two fixed leading bytes, the command
     * at index 4, the data length at 7 and the data from 9, and all other bytes stay zero except
     * the last. The last byte is the low 8 bits of the sum of all earlier bytes. For READ_VIN the
     * sum is 88+70+33+3+34+241+144 = 613, stored as 0x65.
     */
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
        // Robolectric binds no service on its own; registering the created service's binder lets
        // bindVCIService reach it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VCIService.class),
                service.onBind(null));
        VCIServiceManager.getInstance().bindVCIService(app);
        idle();
        // The device's replies come from usb.UsbVciTest::ecu.
        vci = new UsbVciStandIn(13307, 18008, usb.UsbVciTest::ecu);
    }

    @After
    public void tearDown() throws IOException {
        VCIServiceManager.getInstance().unbindVCIService(app);
        if (diagnosticUi != null) diagnosticUi.close();
        // Only when a test started VehicleService through diagnosticUi.
        if (vehicle != null) vehicle.onUnbind(new Intent());
    }

    /** The vehicle service's TCP server with a client: what the router tells the diagnostic UI. */
    private DataInputStream diagnosticUi() throws Exception {
        vehicle = Robolectric.buildService(VehicleService.class).create().get();
        AtomicReference<Bundle> address = new AtomicReference<>();
        // A message with what 1 carries the replyTo Messenger; the reply with what 3 brings a
        // bundle holding HOST and PORT.
        Message hello = Message.obtain(null, 1);
        hello.replyTo = new Messenger(new Handler(Looper.getMainLooper(), m -> {
            if (m.what == 3) address.set(m.getData());
            return true;
        }));
        hello.setData(new Bundle());
        new Messenger(vehicle.onBind(new Intent())).send(hello);
        // The handler runs on the main looper, so each round idles it; after about 3 s without a
        // reply, address stays null and the socket line throws.
        for (int i = 0; i < 100 && address.get() == null; i++) {
            idle();
            Thread.sleep(30);
        }
        diagnosticUi = new Socket(address.get().getString("HOST"), address.get().getInt("PORT"));
        // The 5 s read timeout makes awaitFrame fail instead of hanging.
        diagnosticUi.setSoTimeout(5000);
        return new DataInputStream(diagnosticUi.getInputStream());
    }

    /** Reads the server's frames (type, length, text) up to one of the given type; none within 5 s fails. */
    private static void awaitFrame(DataInputStream in, VehicleDataType type) throws IOException {
        int read;
        do {
            // Each frame is an int type, an int length and that many bytes; the bytes are read and
            // dropped, and frames of other types are skipped.
            read = in.readInt();
            in.readFully(new byte[in.readInt()]);
        } while (read != type.ordinal());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openVci() throws InterruptedException {
        UsbBus.attach(UsbBus.device("/dev/bus/usb/001/004", vci), true);
        // Up to 100 rounds of 30 ms, about 3 s, for the manager to open the attached device.
        for (int i = 0; i < 100 && !VCIServiceManager.getInstance().isConnectionOpened(); i++) {
            idle();
            Thread.sleep(30);
        }
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened());
    }

    private static Thread request(HVCIRouter router, AtomicReference<byte[]> answer) {
        // Runs the blocking call on a daemon thread, so a call that never returns cannot keep the
        // JVM alive; its result, null or a frame, lands in answer.
        Thread thread = new Thread(() -> answer.set(router.onHVCIDataSendAndRecv(READ_VIN, 0, READ_VIN.length)));
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Test
    public void commandWaitingForTheVciAsksForTheSerialNumberCheckWhenItOpensAndGoesOnAfterAMatch() throws Exception {
        DataInputStream ui = diagnosticUi();
        HVCIRouter router = new HVCIRouter("V1", "");
        AtomicReference<byte[]> answer = new AtomicReference<>();

        Thread thread = request(router, answer);
        // Waits until the request thread is parked, so the command is already held when the VCI
        // opens.
        for (int i = 0; i < 100 && thread.getState() != Thread.State.WAITING; i++) Thread.sleep(30);
        openVci();
        awaitFrame(ui, VehicleDataType.NOTIFY_VCI_CHECK_SN);
        // After 400 ms the thread is still held and the device has taken nothing, so the check
        // request alone does not release it.
        thread.join(400);
        assertTrue(thread.isAlive());
        assertEquals(0, vci.getFramesTaken());

        // The match releases the held command, which then reaches the device once.
        router.toggleMatch(true);
        thread.join(5000);

        assertEquals(1, vci.getFramesTaken());
        byte[] frame = answer.get();
        assertNotNull(frame);
        // The reply keeps the command byte at index 4 and carries 0x62 as its first data byte at
        // index 9.
        assertEquals(0x21, frame[4]);
        assertEquals(0x62, frame[9]);
    }

    @Test
    public void releasedWithoutAMatchNothingIsSent() throws Exception {
        openVci();
        HVCIRouter router = new HVCIRouter("V1", "");
        // Starts non-null, so a null afterwards proves the call returned null rather than never
        // finishing.
        AtomicReference<byte[]> answer = new AtomicReference<>(new byte[0]);

        Thread thread = request(router, answer);
        thread.join(300);
        // Releasing the latch without a match makes the call return null and send nothing.
        router.cancelDownLatch();
        thread.join(5000);

        assertNull(answer.get());
        assertEquals(0, vci.getFramesTaken());
    }

    @Test
    public void builtInVciPassesCommandsWithoutTheCheck() throws Exception {
        // With this preference the command is not held; finally clears it so later tests are held
        // again.
        PreferenceStore.getInstance().putBoolean("sp_built_in_vci", true);
        try {
            openVci();
            HVCIRouter router = new HVCIRouter("V1", "");

            // Called on the test thread directly, since nothing holds it here.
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
        // After quitDiagVehicle the command needs no check and goes straight to the device.
        router.quitDiagVehicle();

        byte[] frame = router.onHVCIDataSendAndRecv(READ_VIN, 0, READ_VIN.length);

        assertNotNull(frame);
        assertEquals(1, vci.getFramesTaken());
    }
}
