package com.raldarex.vehicle.socket.server;

/**
 * VehicleService implements this. It forwards the host and port to the UI and only logs shutdown.
 */
public interface SocketServerListener {

    /**
     * Callback to inform listener that the server has started
     *
     * @param serverAddr the server address
     * @param port       the port in the server that listen on
     */
    void onServerStarted(String serverAddr, int port);

    /**
     * Callback to inform listener that the server has shut down
     */
    void onServerShutDown();
}
