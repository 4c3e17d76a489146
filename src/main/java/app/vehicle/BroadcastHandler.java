/*
 * A Netty inbound handler that holds broadcast listeners. Incoming datagram messages are accepted
 * and ignored.
 */
package app.vehicle;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.ArrayList;
import java.util.List;

public class BroadcastHandler extends SimpleChannelInboundHandler {

    public final String tag = BroadcastHandler.class.getSimpleName();
    public List listeners;
    public boolean connected;

    public BroadcastHandler() {
        this.listeners = new ArrayList();
        this.connected = false;
    }

    public void addListener(BroadcastListener listener) {
        // Null and duplicate listeners are ignored. A listener added while the connected flag is
        // set is told at once through onConnected.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (connected) {
                listener.onConnected();
            }
        }
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
    }

}
