/*
 * Keeps one TCP client connection to a vehicle-data server with Netty. Connecting and sending are
 * done in order on a single HandlerThread through sendHandler's callback. connect checks its input
 * and the current channel, then queues connectWhat and blocks the caller on a latch until
 * openChannel counts it down or 30 seconds pass. openChannel rebuilds the event loop group and
 * handler, connects, and registers this client and the stored listeners. A failed connect or send
 * queues another connect attempt one second later.
 */
package app.vehicle;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.Future;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public class VehicleDataClient implements VehicleDataListener {


    /**
     * The handler thread starts here, so sendData can queue messages before any connect call.
     */
    public VehicleDataClient() {
        startHandlerThread();
    }

    public static VehicleDataClient instance;

    /**
     * Created lazily under the class lock.
     */
    public static synchronized VehicleDataClient getInstance() {
        if (instance == null) {
            instance = new VehicleDataClient();
        }
        return instance;
    }

    public final String tag = VehicleDataClient.class.getSimpleName();

    /**
     * These hold "" and -1 until connect sets them. openChannel reads them on the handler thread.
     */
    public String host;
    public int port;
    public NioEventLoopGroup group;
    public VehicleDataHandler handler;
    public Channel channel;
    public Handler sendHandler = null;
    public final String dataKey = "vehicle_data";
    public final int connectWhat = 1;
    public final int sendWhat = 2;
    /**
     * The stored listeners are attached to every new VehicleDataHandler that openChannel builds.
     */
    public final List listeners = new ArrayList();
    /**
     * connect replaces this latch on each call. openChannel counts it down only after a successful
     * connect.
     */
    public CountDownLatch connectLatch;
    public final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Connecting runs on the same thread as sending, so the two never overlap.
                case connectWhat:
                    openChannel();
                    break;
                case sendWhat:
                    byte[] data = msg
                            .getData()
                            .getByteArray(dataKey);
                    try {
                        if (channel == null || !channel.isOpen()) {
                            Logger.log(tag, "the channel was null or closed");
                            // The message is dropped, and no reconnect is queued.
                            break;
                        }
                        // wrappedBuffer does not copy the array, so the caller must not change it
                        // after sendData. A failed write queues a reconnect one second later.
                        channel.writeAndFlush(Unpooled.wrappedBuffer(data)).sync();
                    } catch (Exception e) {
                        scheduleReconnect();
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    };

    public void connect(String host, int port) {
        // An empty host or a port below 1025 returns without connecting. For example, port 1024 is
        // rejected.
        if (TextUtils.isEmpty(host) || port < 1025) {
            return;
        }

        if (null != channel && channel.isOpen() && channel.isActive()) {
            Logger.log(tag, "client is activing " + channel.isActive());
            Logger.log(tag, "client active " + channel.remoteAddress().toString());
            String chanelHost = ((InetSocketAddress) channel.remoteAddress()).getAddress().getHostAddress();
            if (
                    ((InetSocketAddress) channel.remoteAddress()).getPort() != port
                            || !TextUtils.equals(host, chanelHost)
            ) {
                disconnect();
            } else {
                return;
            }
        }

        // These are stored before the message is queued, because openChannel reads them on the
        // other thread.
        this.host = host;
        this.port = port;
        Logger.log(tag, "client connect server " + host + "/" + port);
        // The caller blocks for up to 30 seconds here, or until the channel is connected; an
        // interrupt is printed and the method returns.
        connectLatch = new CountDownLatch(1);
        sendHandler.sendEmptyMessage(connectWhat);
        try {
            // Returns the same way on timeout and on success, so callers should check isConnected
            // afterwards.
            connectLatch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void openChannel() {
        if (channel != null && channel.isActive() && channel.isOpen()) {
            return;
        }
        // The previous group's threads are released before a new group is made.
        if (group != null) {
            group.shutdownGracefully();
        }
        // A new handler is built for each attempt, which is why the listeners are added again
        // below.
        handler = new VehicleDataHandler();
        group = new NioEventLoopGroup();
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.group(group);
        bootstrap.option(ChannelOption.SO_BACKLOG, 1024);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel socketChannel) {
                socketChannel
                        .pipeline()
                        .addLast(handler);
            }
        });
        try {
            if (channel != null && channel.isActive() && channel.isOpen()) {
                return;
            }
            // sync throws if the connect fails, which leads to the catch and a retry.
            channel = bootstrap
                    .connect(new InetSocketAddress(host, port))
                    .sync()
                    .channel();
            handler.addListener(this);
            for (VehicleDataListener listener : (List<VehicleDataListener>) listeners) {
                handler.addListener(listener);
            }
            // The waiting caller is released only after every listener is attached to the new
            // handler.
            if (connectLatch != null) connectLatch.countDown();
            // Waits at most 500 ms for a close, then returns so the handler thread can go on to
            // queued sends.
            channel.closeFuture().await(500);
        } catch (Exception e) {
            e.printStackTrace();
            // Each failure queues another attempt one second later, with no limit on the number of
            // tries.
            group.shutdownGracefully();
            scheduleReconnect();
            Logger.log(tag, "client connection exception,do reconnect");
        }
    }

    public final void startHandlerThread() {
        host = "";
        port = -1;
        HandlerThread handlerThread = new HandlerThread(VehicleDataClient.class.getName());
        handlerThread.start();
        sendHandler = new Handler(handlerThread.getLooper(), callback);
    }

    /**
     * Waits up to 500 ms each for the group shutdown and the channel close. The channel field is
     * left set.
     */
    public void disconnect() {
        try {
            if (group != null) {
                Future future = group.shutdownGracefully();
                future.await(500);
            }
            if (channel != null) {
                Future future = channel.close();
                future.await(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(VehicleDataListener listener) {
        if (handler != null) {
            handler.addListener(listener);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The delay is in milliseconds. Messages queued on the one thread run in time order behind any
     * pending connect.
     */
    public void sendData(byte[] data, long delayed) {

        Message msg = new Message();
        Bundle bundle = new Bundle();
        msg.what = sendWhat;
        bundle.putByteArray(dataKey, data);
        msg.setData(bundle);

        sendHandler.sendMessageDelayed(msg, delayed);
    }

    public boolean isConnected() {
        // Checks only whether the channel is active.
        return channel != null && channel.isActive();
    }

    public final void scheduleReconnect() {
        // If the channel is active by the time this message runs, openChannel returns early and
        // does nothing.
        sendHandler.sendEmptyMessageDelayed(connectWhat, 1000);
    }
}
