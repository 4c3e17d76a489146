/*
 * Both streams wrap the one descriptor of the RandomAccessFile, so close() ends both; afterwards
 * the getters return null and a second close does nothing.
 */
package com.raldarex.vci.serialport.api;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Stand-in for the native serial-port library (a JNI class that opens a tty node and sets its baud rate and flags
 * through termios; its .so is not available). This one opens the node as a plain file for reading and writing, so
 * a tty whose line settings are already right, a pipe or a test file can be used; baud rate and flags are kept but
 * not applied to the line.
 */
public class SerialPort {
    private final File device;
    private final int baudrate;
    private final int flags;
    private RandomAccessFile file;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no read/write access to " + device);
        }
        this.device = device;
        this.baudrate = baudrate;
        this.flags = flags;
        file = new RandomAccessFile(device, "rw");
        FileDescriptor fd = file.getFD();
        inputStream = new FileInputStream(fd);
        outputStream = new FileOutputStream(fd);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void close() {
        try {
            if (file != null) file.close();
        } catch (IOException ignored) {
        }
        file = null;
        inputStream = null;
        outputStream = null;
    }

    @Override
    public String toString() {
        return "SerialPort{" + device + ", " + baudrate + " baud, flags=" + flags + '}';
    }
}
