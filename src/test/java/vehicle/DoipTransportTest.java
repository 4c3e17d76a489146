/*
 * Checks that HVCIRouter's DoIP calls put bytes on real loopback sockets. One test acts as the
 * gateway with a ServerSocket and reads the TCP bytes; the other binds a DatagramSocket and
 * receives the UDP datagram. Both advance the Android clock after sending, because the transport
 * sends late. tearDown stops UDP and disconnects the shared VehicleDataClient so the next test
 * starts unconnected.
 */
package vehicle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldarex.vehicle.hvci.HVCIRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;

import app.vehicle.UdpBroadcaster;
import app.vehicle.VehicleDataClient;

/** The engine's DoIP transport: TCP to the vehicle gateway and UDP datagrams, on this machine (the loopback address). */
@RunWith(RobolectricTestRunner.class)
public class DoipTransportTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own router.
     */
    private final HVCIRouter router = new HVCIRouter("V1", "");
    private final String host = InetAddress.getLoopbackAddress().getHostAddress();

    @After
    public void tearDown() {
        router.StopDoipUdp();
        VehicleDataClient.getInstance().disconnect();
    }

    /** The transport sends 100 ms after the call (by the Android clock, which Robolectric moves). */
    private static void sendDelay() {
        // 150 ms of looper time covers the 100 ms send delay with margin; without it the bytes
        // never leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    @Test
    public void tcpMessagesReachTheGateway() throws Exception {
        // DoIP vehicle identification request: version 02 FD, type 0001, length 0
        byte[] request = {0x02, (byte) 0xFD, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        // Port 0 picks a free port. A backlog of 1 is enough for the single connection, and
        // binding to the loopback host keeps traffic on this machine.
        try (ServerSocket gateway = new ServerSocket(0, 1, InetAddress.getByName(host))) {
            // StartDoipTcp must report success; the router connects to the gateway's chosen port.
            assertTrue(router.StartDoipTcp(host, gateway.getLocalPort(), false));
            // accept returns the connection the router has just made.
            try (Socket link = gateway.accept()) {
                assertTrue(router.isDoipTcpConnected());

                router.SendDoipTcp(request, request.length);
                sendDelay();

                // If the bytes never arrive, the read fails after 5 seconds instead of blocking
                // forever.
                link.setSoTimeout(5000);
                byte[] got = new byte[request.length];
                // readFully waits for all 8 bytes even if TCP delivers them in several parts.
                new DataInputStream(link.getInputStream()).readFully(got);
                assertArrayEquals(request, got);
            }
        }
    }

    @Test
    public void udpDatagramsReachTheTarget() throws Exception {
        byte[] request = {0x02, (byte) 0xFD, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        try (DatagramSocket target = new DatagramSocket(0, InetAddress.getByName(host))) {
            target.setSoTimeout(5000);
            // The router's UDP side binds local port 0, that is, any free port.
            router.StartDoipUdp(0);
            // Waits up to 100 × 20 ms = 2 seconds for UdpBroadcaster's channel to exist and be
            // active. If it never does, the send below is still tried.
            for (int i = 0; i < 100 && (UdpBroadcaster.udpChannel == null || !UdpBroadcaster.udpChannel.isActive()); i++) {
                Thread.sleep(20);
            }

            router.SendDoipUdp(host, target.getLocalPort(), request, request.length);
            sendDelay();

            // A 64-byte buffer is ample for the 8-byte request; copyOf below trims it to the
            // length actually received.
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            target.receive(packet);
            assertArrayEquals(request, Arrays.copyOf(packet.getData(), packet.getLength()));
        }
    }
}
