/*
 * Sends UDP broadcast datagrams through a Netty datagram channel and uses two Android
 * HandlerThreads. The connect thread binds the channel and then blocks until it closes. The worker
 * thread runs the callback that sends queued payloads. startListening must run before
 * sendBroadcast, because sendBroadcast posts to workerHandler, which startThreads creates.
 * Listeners are kept in a local list so each BroadcastHandler that setupBootstrap builds gets them
 * again.
 */
package app.vehicle;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class UdpBroadcaster {

    /**
     * Created eagerly. getInstance builds a new one only if this field has been set to null.
     */
    public static UdpBroadcaster instance = new UdpBroadcaster();

    public static UdpBroadcaster getInstance() {
        if (instance == null) {
            instance = new UdpBroadcaster();
        }
        return instance;
    }

    public final String tag = getClass().getName();

    public NioEventLoopGroup group;
    public BroadcastHandler handler;
    public Bootstrap bootstrap;
    /**
     * Static, so the channel is shared by every instance. The connect thread writes it and the
     * worker thread reads it.
     */
    public static Channel udpChannel;
    /**
     * These defaults are overwritten by every sendBroadcast call.
     */
    public String targetAddress = "255.255.255.255";
    public int targetPort = 7811;

    public HandlerThread workerThread = null;
    public Handler workerHandler = null;
    public HandlerThread connectThread;
    public Handler connectHandler;

    public final int connectWhat = 1;
    public final int sendWhat = 2;
    public final String dataKey = "data";

    public final List listeners = new ArrayList();

    /**
     * Only workerHandler gets the callback, so send messages run on the worker thread.
     * connectHandler just runs posted Runnables.
     */
    public final void startThreads() {
        workerThread = new HandlerThread(UdpBroadcaster.class.getName());
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), callback);

        connectThread = new HandlerThread("ConnectThread");
        connectThread.start();
        connectHandler = new Handler(connectThread.getLooper());

    }

    /**
     * Builds a new handler on each call and replays the stored listeners, so listeners added
     * before the bootstrap existed get attached.
     */
    public final void setupBootstrap() {
        handler = new BroadcastHandler();
        bootstrap = new Bootstrap();
        group = new NioEventLoopGroup();

        bootstrap
                .group(group)
                .channel(NioDatagramChannel.class)
                .option(ChannelOption.SO_BROADCAST, true)
                .handler(new ChannelInitializer<NioDatagramChannel>() {
                    @Override
                    protected void initChannel(NioDatagramChannel nioDatagramChannel) {
                        nioDatagramChannel
                                .pipeline()
                                .addLast(handler);
                    }
                });
        // The list holds BroadcastListener objects only, because addListener is the only method
        // that adds to it.
        for (Object o : listeners) {
            this.handler.addListener(((BroadcastListener) o));
        }
    }


    /**
     * Once this runs, workerHandler is null. sendBroadcast must not be called again until
     * startListening has run again.
     */
    public void stop() {
        if (group != null) group.shutdownGracefully();
        if (udpChannel != null) udpChannel.close();
        if (workerThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            workerThread.quitSafely();
            workerThread = null;
        }
        if (connectThread != null) {
            connectThread.quitSafely();
            connectThread = null;
        }
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
            connectHandler = null;
        }
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }
    }

    /**
     * If a handler already exists, the listener goes to it at once. It is also kept in the list so
     * later bootstraps pick it up.
     */
    public void addListener(BroadcastListener listener) {
        if (handler != null) {
            this.handler.addListener(listener);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only sendWhat is handled here. Any other what value throws IllegalStateException.
            switch (msg.what) {
                case sendWhat:
                    try {
                        // The message is dropped and logged, with no retry. Sends made before the
                        // connect thread has assigned udpChannel end up here.
                        if (udpChannel == null || !udpChannel.isOpen()) {
                            Logger.log(tag, "the channel was null or closed");
                            break;
                        }
                        Bundle bundle = msg.getData();
                        byte[] data = bundle.getByteArray(dataKey);
                        // A null or empty payload is dropped without logging.
                        if (data == null || data.length == 0) {
                            return true;
                        }
                        // The address is read when the message runs, not when it was queued. For
                        // example, sendBroadcast(A, p, d, 500) followed by sendBroadcast(B, p, d,
                        // 0) sends both datagrams to B.
                        DatagramPacket packet = new DatagramPacket(
                                Unpooled.copiedBuffer(data),
                                new InetSocketAddress(targetAddress, targetPort)
                        );
                        // sync blocks the worker thread until the write completes. A failed write
                        // throws, and the catch prints the error.
                        udpChannel.writeAndFlush(packet).sync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
            return true;
        }
    };


    public void sendBroadcast(
            String targetAddress,
            int targetPort,
            byte[] data,
            long delayed
    ) {
        // These values are shared fields that every later send will use, including messages that
        // are already queued.
        this.targetAddress = targetAddress;
        this.targetPort = targetPort;
        Message msg = new Message();
        Bundle bundle = new Bundle();
        msg.what = sendWhat;
        bundle.putByteArray(dataKey, data);
        msg.setData(bundle);
        // The delay is in milliseconds on the worker looper.
        workerHandler.sendMessageDelayed(msg, delayed);
    }

    /**
     * Returns at once. The bind to this local port happens later on the connect thread.
     */
    public void startListening(int port) {
        startThreads();
        connectHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setupBootstrap();
                    ChannelFuture future = bootstrap
                            .bind(port)
                            .sync();
                    udpChannel = future.channel();
                    // Keeps the connect thread blocked until the channel closes, for example
                    // through stop.
                    udpChannel.closeFuture()
                            .sync();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether the bind failed or the channel later closed, so the event loop
                    // threads are released either way.
                    group.shutdownGracefully();
                }
            }
        });
        System.out.println("---------------return----------------");
    }

}
