/*
 * Runs a bound Android service that starts a shared Netty TCP server on first bind and relays
 * in-process events to its TCP clients. A UI client registers its reply Messenger by sending
 * what=1 to mMessenger. Once that has happened sendMessage can reach it, and onServerStarted
 * retries until then before reporting host and port as what=3. Messages posted to handler become
 * sendData calls tagged with VehicleDataType ordinals. Unbinding tells the UI with what=2,
 * releases resources and stops the server, and destroying the service ends the whole process.
 */
package com.raldarex.vehicle.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vehicle.socket.server.NettyTcpSocketServer;
import com.raldarex.vehicle.socket.server.SocketServerListener;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import data.DataListener;
import logging.Logger;
import app.vehicle.BroadcastListener;
import app.vehicle.UdpBroadcaster;
import app.vehicle.VehicleDataClient;
import app.vehicle.VehicleDataListener;

public class VehicleService extends Service implements SocketServerListener, BroadcastListener, VehicleDataListener {
    // Volatile: onServerStarted waits for it on the server thread.
    public volatile Messenger mUIMessageHandler = null;
    public final Object mLocker = new Object();
    public Thread mServerThread = null;
    public Thread mWorkThread = null;

    /**
     * Receives requests from bound clients through the Binder returned by onBind; only what=1 is
     * acted on, and every other value is logged and ignored.
     */
    public final Messenger mMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (data == null) {
                return;
            }
            Log.e("VehicleService", "handleMessage: Messenger what = " + msg.what + "  ,service " + VehicleService.this);
            switch (msg.what) {
                case 1:
                    // A later what=1 replaces the earlier reply target, so only the most recent
                    // client gets service messages.
                    mUIMessageHandler = msg.replyTo;
                    Log.e("VehicleService", "handleMessage: mUIMessageHandler = " + mUIMessageHandler);
                    // Acknowledges registration by sending what=1 with an empty Bundle straight
                    // back to the client that just registered.
                    Message message = Message.obtain(null, 1);
                    message.setData(new Bundle());
                    // The service's sendMessage (to the UI), not this Handler's own.
                    VehicleService.this.sendMessage(message);
                    break;
            }
        }
    });

    @Override
    public void onServiceReady() {
    }

    /**
     * Walks every network interface in the order the platform lists them and returns the first
     * address that is IPv4 and not loopback. Returns null when there is no such address or the
     * interface list cannot be read; the SocketException is only printed.
     */
    public static String getLocalIpAddress() {
        String result = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the static server shared by every instance; it is null before the first bind and
     * after unbind.
     */
    public static NettyTcpSocketServer getTcpServer() {
        return tcpServer;
    }


    public final LinkedBlockingQueue messageQueue = new LinkedBlockingQueue(8);
    public final Handler handler;
    public ExecutorService executor;

    {
        // Built in an instance initializer with the no-argument Handler constructor, so it
        // dispatches on the looper of the thread that constructs the service. Each case reads its
        // Bundle values and forwards them under the matching VehicleDataType ordinal; unknown what
        // values are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 9: {
                        int type = msg.getData().getInt("HISTORY_TYPE");
                        String info = msg.getData().getString("HISTORY_INFO");
                        ObjectMapper mapper = new ObjectMapper();
                        ObjectNode root = mapper.createObjectNode();
                        // Packs both values into one JSON object, e.g. type 2 and info "x" become
                        // {"HISTORY_TYPE":2,"HISTORY_INFO":"x"}.
                        root.put("HISTORY_TYPE", type);
                        root.put("HISTORY_INFO", info);
                        String irisStr = root.toString();
                        // Every case makes this check, so events posted before onBind starts the
                        // server or after unbind are discarded, not queued.
                        if (getTcpServer() != null && getTcpServer().isRunning()) {
                            getTcpServer().sendData(VehicleDataType.HISTORY.ordinal(), irisStr);
                        }
                        break;
                    }
                    case 4: {
                        String SVCIDataJsonStr = msg.getData().getString("MSGDiagData");
                        if (getTcpServer() != null && getTcpServer().isRunning()) {
                            getTcpServer().sendData(VehicleDataType.SVCI.ordinal(), SVCIDataJsonStr);
                        }
                        break;
                    }
                    case 5: {
                        DataListener dataListener=VehicleService.this.getDataListener();
                        boolean isExit = msg.getData().getBoolean("DIAGNOSE_EXIT");
                        if (getTcpServer() != null && getTcpServer().isRunning()) {
                            // The flag travels as the text "true" or "false".
                            getTcpServer().sendData(VehicleDataType.DIAGNOSE_EXIT.ordinal(), String.valueOf(isExit));
                        }
                        break;
                    }
                    case 10: {
                        String vinCode=msg.getData().getString("AUTOVIN_VINCODE");
                        if (getTcpServer() != null && getTcpServer().isRunning()) {
                            getTcpServer().sendData(VehicleDataType.VIN_SEARCH.ordinal(), vinCode);
                        }
                        break;
                    }
                    case 12:
                        if (getTcpServer() != null && getTcpServer().isRunning()) {
                            // Stop and start notices carry an empty payload; the type code alone
                            // is the message.
                            getTcpServer().sendData(VehicleDataType.VIN_STOP.ordinal(), "");
                        }
                        break;
                    case 8: {
                        if (getTcpServer() != null && getTcpServer().isRunning()) {
                            getTcpServer().sendData(VehicleDataType.DIAGNOSE_START.ordinal(), "");
                        }
                        break;
                    }
                    case 11: {
                        float voltage=msg.getData().getFloat("VOLTAGE");
                        if (getTcpServer() != null && getTcpServer().isRunning()) {
                            // The float is sent in Java's text form, e.g. 12.5f becomes "12.5".
                            getTcpServer().sendData(VehicleDataType.VOLTAGE_READ.ordinal(), String.valueOf(voltage));
                        }
                        break;
                    }
                }
            }
        };
    }


    /**
     * Static, so it outlives a single bound instance within the process and getTcpServer works
     * without an instance.
     */
    public static NettyTcpSocketServer tcpServer;

    @Override
    public void onServerStarted(String serverAddr, int port) {
        Log.e("VehicleService", "onServerStarted: " + VehicleService.this + " host = " + serverAddr + " port = " + port);
        Message message = null;
        // Each pass obtains a fresh Message and tries again with no pause, so this call returns
        // only after a UI client has registered through what=1 and delivery succeeds.
        do {
            message = Message.obtain(null, 3);
            Bundle bundle = new Bundle();
            bundle.putString("HOST", serverAddr);
            bundle.putInt("PORT", port);
            message.setData(bundle);
        } while (!sendMessage(message));
    }

    @Override
    public void onServerShutDown() {
        Logger.log("VehicleService", "onServerShutDown: 1");
    }

    /**
     * Synchronized on the service instance and called from both onUnbind and onDestroy. Shuts the
     * executor down only if one exists and is still running, then disconnects the shared
     * VehicleDataClient; any exception is swallowed so teardown continues.
     */
    public final synchronized void releaseResources() {
        try {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
            }
            VehicleDataClient.getInstance().disconnect();
        } catch (Exception e) {
            new StringBuilder().append("onDataReceiveFromClient: ").append(e.toString());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VCIServiceManager.getInstance().bindVCIService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The server is stopped and cleared only while it is running; a server that has already
        // stopped stays in the static field.
        if (tcpServer != null) {
            if (tcpServer.isRunning()) {
                tcpServer.shutdown();
                tcpServer = null;
            }
        }
        VCIServiceManager.getInstance().unbindVCIService(this);
        releaseResources();
        // Kills this process, so it must stay last: the steps above have to finish first, and
        // static state such as tcpServer is lost with the process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The server is created, and this service added as a listener to VehicleDataClient and
        // UdpBroadcaster, only while tcpServer is null, so repeated binds add no duplicate
        // listeners.
        if (tcpServer == null) {
            tcpServer = new NettyTcpSocketServer(this);
            VehicleDataClient.getInstance().addListener(this);
            UdpBroadcaster.getInstance().addListener(this);
        }
        if(!tcpServer.isRunning()){
            if (mServerThread == null) {
                // The server runs on its own thread; onUnbind clears mServerThread so a later bind
                // wraps the new server in a new Thread.
                mServerThread = new Thread(tcpServer);
            }
            mServerThread.start();
        }
        return mMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Tells the UI the service is exiting before anything is torn down; with no registered UI
        // Messenger nothing is sent.
        Message message = Message.obtain(null, 2);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SERVICE_EXIT", true);
        message.setData(bundle);
        sendMessage(message);
        releaseResources();
        if (tcpServer != null) {
            tcpServer.shutdown();
            tcpServer = null;
        }
        mServerThread = null;
        return super.onUnbind(intent);
    }

    /**
     * Returns true only when a UI Messenger is registered and send completes; a failed send, such
     * as to a client whose process has died, is printed and reported as false.
     */
    public final boolean sendMessage(Message message) {
        if (mUIMessageHandler != null) {
            try {
                mUIMessageHandler.send(message);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private DataListener getDataListener() {
        return null;
    }
}
