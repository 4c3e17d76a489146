/*
 * Runs VehicleService under Robolectric through the Messenger path a UI would use and checks what
 * its TCP server sends. setUp binds, sends what 1 with a main-looper Handler as replyTo, and waits
 * for the what-3 reply carrying HOST and PORT. Tests then connect a real socket to that address,
 * post messages to the service's handler and read framed payloads back. The main looper runs only
 * when idled, so every wait idles it, and tearDown closes the socket and unbinds while a server
 * still exists.
 */
package vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.raldarex.batterytesting.R;
import com.raldarex.vehicle.service.VehicleDataType;
import com.raldarex.vehicle.service.VehicleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The vehicle service: its TCP server, the UI messenger, and messages forwarded to TCP clients. */
@RunWith(RobolectricTestRunner.class)
public class VehicleServiceTest {
    private Application app;
    private ServiceController<VehicleService> controller;
    private VehicleService service;
    /**
     * Copies of every message delivered to the UI handler, in arrival order; find returns the
     * first one of a given what.
     */
    private final List<Message> toUi = new CopyOnWriteArrayList<>();
    private Socket client;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(VehicleService.class).create();
        service = controller.get();
        Handler ui = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept
                // instead of msg itself.
                toUi.add(Message.obtain(msg));
            }
        };
        Messenger messenger = new Messenger(service.onBind(new Intent(app, VehicleService.class)));
        Message hello = Message.obtain(null, 1);
        hello.replyTo = new Messenger(ui);
        hello.setData(new Bundle());
        messenger.send(hello);
        // connect() reads HOST and PORT from this what-3 reply; if it never arrives, waitFor just
        // returns and the test fails on a null from find(3).
        waitFor(() -> find(3) != null);
    }

    @After
    public void tearDown() throws IOException {
        if (client != null) client.close();
        if (VehicleService.getTcpServer() != null) service.onUnbind(new Intent());
    }

    private Message find(int what) {
        for (Message m : toUi) {
            if (m.what == what) return m;
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling the main looper and sleeping 20 ms, about 4 s, then it
        // returns whether or not the condition held; the final idle runs what was posted during
        // the last sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DataInputStream connect() throws IOException {
        Bundle address = find(3).getData();
        client = new Socket(address.getString("HOST"), address.getInt("PORT"));
        // A 100 ms read timeout turns an empty socket into SocketTimeoutException, which lets
        // forward send again instead of blocking.
        client.setSoTimeout(100);
        return new DataInputStream(client.getInputStream());
    }

    /** Hands the message to the service's handler until a frame reaches the client (it may not be registered yet). */
    private String forward(DataInputStream in, int what, Bundle data, VehicleDataType expected) throws Exception {
        // Up to 50 sends, each followed by one read that waits at most 100 ms, so about 5 s in
        // all.
        for (int i = 0; i < 50; i++) {
            Message message = Message.obtain(service.handler, what);
            message.setData(data);
            message.sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A frame is a big-endian int type (the VehicleDataType ordinal), a big-endian int
                // byte count, then that many UTF-8 bytes.
                int type = in.readInt();
                byte[] text = new byte[in.readInt()];
                in.readFully(text);
                assertEquals(expected.ordinal(), type);
                return new String(text, StandardCharsets.UTF_8);
            } catch (SocketTimeoutException e) {
                // not delivered yet
            }
        }
        throw new AssertionError("nothing forwarded");
    }

    @Test
    public void bindGivesTheServerAddressAndDiagDataReachesATcpClient() throws Exception {
        assertEquals(1, toUi.get(0).what);
        Bundle address = find(3).getData();
        assertEquals(app.getString(R.string.vehicle_server_host), address.getString("HOST"));
        assertTrue(address.getInt("PORT") > 0);
        DataInputStream in = connect();

        Bundle data = new Bundle();
        data.putString("MSGDiagData", "{\"rpm\":812}");
        assertEquals("{\"rpm\":812}", forward(in, 4, data, VehicleDataType.SVCI));

        // Unbinding must both tell the UI (what 2 with SERVICE_EXIT true) and close the client's
        // connection, seen as -1 from read; the 5 s timeout lets that read wait for the close.
        service.onUnbind(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        Message exit = find(2);
        assertNotNull(exit);
        assertTrue(exit.getData().getBoolean("SERVICE_EXIT"));
        client.setSoTimeout(5000);
        assertEquals(-1, in.read());

        // bound again, it starts a new server
        service.onBind(new Intent(app, VehicleService.class));
        waitFor(() -> VehicleService.getTcpServer().isRunning());
        assertTrue(VehicleService.getTcpServer().isRunning());
    }

    @Test
    public void historyIsForwardedAsJson() throws Exception {
        DataInputStream in = connect();
        Bundle data = new Bundle();
        data.putInt("HISTORY_TYPE", 2);
        data.putString("HISTORY_INFO", "P0300");

        // What 9 turns HISTORY_TYPE and HISTORY_INFO into one JSON object, keys in that order,
        // framed as HISTORY.
        assertEquals("{\"HISTORY_TYPE\":2,\"HISTORY_INFO\":\"P0300\"}",
                forward(in, 9, data, VehicleDataType.HISTORY));
    }
}
