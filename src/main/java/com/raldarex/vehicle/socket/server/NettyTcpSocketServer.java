/*
 * A Netty TCP server that only pushes data. run() blocks the calling thread from bind until the
 * server channel closes, and reports start and end to the listener. shutdown() may come from
 * another thread at any time, including before run(). Client channels join a shared group as they
 * connect, and sendData writes each frame to the whole group.
 */
package com.raldarex.vehicle.socket.server;

import com.blankj.utilcode.util.Utils;
import com.raldarex.batterytesting.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.ReferenceCountUtil;
import io.netty.util.concurrent.GlobalEventExecutor;
import logging.Logger;

/**
 * The vehicle service's TCP server: run() binds it on the host and port of the settings vehicle_server_host and
 * vehicle_server_port (0: a free port), tells the listener the address it listens on, and serves until
 * shutdown(). sendData/sendMessage send one message to every connected client, framed as
 * type (4 bytes, big-endian: a VehicleDataType ordinal), length (4 bytes, big-endian), UTF-8 text.
 * Bytes clients send are not read by anyone and are dropped.
 */
public class NettyTcpSocketServer implements Runnable {
    private static final String TAG = "NettyTcpSocketServer";

    private final SocketServerListener listener;
    /**
     * A closed channel leaves a DefaultChannelGroup on its own, so the group holds only live
     * clients.
     */
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    /**
     * True only between a successful bind and shutdown or the end of run().
     */
    private volatile boolean running;
    /**
     * Set by shutdown() so that a run() which has not yet created its groups returns at once.
     */
    private volatile boolean shutdown;
    private NioEventLoopGroup bossGroup;
    private NioEventLoopGroup workerGroup;
    private Channel serverChannel;

    public NettyTcpSocketServer(SocketServerListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        String host = Utils.getApp().getString(R.string.vehicle_server_host);
        int port = Utils.getApp().getResources().getInteger(R.integer.vehicle_server_port);
        // Synchronized with shutdown(): either shutdown came first and run returns here, or the
        // groups exist and shutdown() can stop them.
        synchronized (this) {
            if (shutdown) {
                return;
            }
            // One boss thread accepts connections. The worker group uses Netty's default thread
            // count for client I/O.
            bossGroup = new NioEventLoopGroup(1);
            workerGroup = new NioEventLoopGroup();
        }
        try {
            ServerBootstrap bootstrap = new ServerBootstrap()
                    .group(bossGroup, workerGroup)
                    .channel(NioServerSocketChannel.class)
                    .option(ChannelOption.SO_BACKLOG, 16)
                    .childOption(ChannelOption.TCP_NODELAY, true)
                    .childHandler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel channel) {
                            // The client joins the group on connect, so the next sendData reaches
                            // it.
                            clients.add(channel);
                            channel.pipeline().addLast(new ChannelInboundHandlerAdapter() {
                                @Override
                                public void channelRead(ChannelHandlerContext ctx, Object msg) {
                                    // No later handler consumes incoming buffers, so each one is
                                    // released here to keep Netty's reference-counted memory from
                                    // leaking.
                                    ReferenceCountUtil.release(msg);
                                }
                            });
                        }
                    });
            // sync() blocks until the bind completes. A failed bind throws into the catch below.
            serverChannel = bootstrap.bind(host, port).sync().channel();
            running = true;
            // With port 0 the system picks a free port. The local address gives the real port,
            // which is what the listener receives.
            InetSocketAddress address = (InetSocketAddress) serverChannel.localAddress();
            Logger.log(TAG, "listening on " + address);
            listener.onServerStarted(address.getAddress().getHostAddress(), address.getPort());
            // The thread waits here until the server channel closes, usually through shutdown().
            serverChannel.closeFuture().sync();
        } catch (Exception e) {
            Logger.log(TAG, "server stopped: " + e);
        } finally {
            // This also runs when bind fails, so the listener always gets onServerShutDown, even
            // when onServerStarted never came.
            running = false;
            clients.close();
            bossGroup.shutdownGracefully();
            workerGroup.shutdownGracefully();
            listener.onServerShutDown();
        }
    }

    /** Closes the clients and the listening socket; run() then returns. */
    public synchronized void shutdown() {
        // The flag is set before anything is closed, so a run() that has not started yet sees it
        // and returns.
        shutdown = true;
        running = false;
        clients.close();
        if (serverChannel != null) {
            serverChannel.close();
        }
        if (bossGroup != null) {
            bossGroup.shutdownGracefully();
            workerGroup.shutdownGracefully();
        }
    }

    public void sendData(int type, String data) {
        byte[] text = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        // For example, type 3 with "hi" gives a 10-byte frame: the int 3, the int 2, then the 2
        // text bytes. Null data is sent with length 0.
        ByteBuf frame = Unpooled.buffer(8 + text.length);
        frame.writeInt(type);
        frame.writeInt(text.length);
        frame.writeBytes(text);
        // With no clients connected, nothing is sent.
        clients.writeAndFlush(frame);
    }

    public void sendMessage(int type, String data) {
        sendData(type, data);
    }
}
