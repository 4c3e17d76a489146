/*
 * Opens an RFCOMM socket to one device by walking a list of service UUIDs. Each candidate socket
 * is closed on failure before the next UUID is tried. The socket that connects is kept for close()
 * and handed out wrapped in SocketWrapper. connect and close are synchronized on the connector.
 */
package com.raldarex.vci.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Opens an RFCOMM socket to a classic Bluetooth device, trying each service UUID in turn (the serial-port profile
 * when none is given), secure or insecure.
 */
public class BluetoothConnector {
    /** Serial Port Profile. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private final boolean secure;
    private final BluetoothAdapter adapter;
    /**
     * This is the connector's own copy of the caller's list. After the constructor it always holds
     * at least one UUID.
     */
    private final List<UUID> uuids = new ArrayList<>();
    /**
     * The last socket that connected. close() closes it and clears it.
     */
    private BluetoothSocket socket;

    public BluetoothConnector(BluetoothDevice device, boolean secure, BluetoothAdapter adapter, List<UUID> uuids) {
        this.device = device;
        this.secure = secure;
        this.adapter = adapter;
        if (uuids != null) {
            this.uuids.addAll(uuids);
        }
        if (this.uuids.isEmpty()) {
            this.uuids.add(SPP_UUID);
        }
    }

    /** Connects with the first UUID that works; throws the last failure when none does. */
    public synchronized SocketWrapper connect() throws IOException {
        if (adapter != null && adapter.isDiscovering()) {
            // A running discovery slows RFCOMM connections, so it is stopped first.
            adapter.cancelDiscovery();
        }
        IOException last = null;
        for (UUID uuid : uuids) {
            BluetoothSocket candidate = null;
            try {
                // A secure socket needs an authenticated, encrypted link. An insecure one does
                // not.
                candidate = secure ? device.createRfcommSocketToServiceRecord(uuid)
                        : device.createInsecureRfcommSocketToServiceRecord(uuid);
                // connect() blocks until the link is up or throws IOException.
                candidate.connect();
                socket = candidate;
                return new SocketWrapper(candidate);
            } catch (IOException e) {
                // For example, with UUIDs [A, B]: A fails and its socket is closed, then B
                // connects and is returned. If both fail, B's exception is the one thrown.
                last = e;
                if (candidate != null) {
                    try {
                        candidate.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        throw last != null ? last : new IOException("no service UUID to connect to");
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            // Clearing the field makes a second close() do nothing.
            socket = null;
        }
    }

    /** A connected socket. */
    public static class SocketWrapper {
        private final BluetoothSocket socket;

        SocketWrapper(BluetoothSocket socket) {
            this.socket = socket;
        }

        public BluetoothSocket getSocket() {
            return socket;
        }
    }
}
