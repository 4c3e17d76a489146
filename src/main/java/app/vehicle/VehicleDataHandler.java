/*
 * A Netty inbound handler that holds VehicleDataListener objects and ignores null and duplicate
 * entries. VehicleDataClient builds a new one for each connect attempt.
 */
package app.vehicle;

import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VehicleDataHandler extends ChannelInboundHandlerAdapter {
    public final List listeners;
    public boolean connected;

    public VehicleDataHandler() {
        this.listeners = new ArrayList();
        this.connected = false;
    }

    public void addListener(VehicleDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

}
