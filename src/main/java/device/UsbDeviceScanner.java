/*
 * Pairs each CDC-ACM tty with the USB vendor and product ids found in sysfs. getDevices lists
 * /sys/class/tty and keeps the ttyACM entries. For each one it resolves the device link to the
 * interface directory and reads idVendor and idProduct from that directory's parent, with readHex
 * parsing each file as one hexadecimal line. A node whose link will not resolve or whose ids
 * cannot be read is left out, and an unreadable class directory gives an empty list, so the result
 * is never null.
 */
package device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the USB CDC-ACM serial nodes of the system (ttyACM*) with the vendor and product id of the USB device each
 * belongs to, read from sysfs.
 */
public class UsbDeviceScanner {
    private static final File TTY_CLASS = new File("/sys/class/tty");

    /** One tty node: its name under /dev and the ids of its USB device. */
    public static class DeviceNode {
        public int vendorId;
        public int productId;
        /**
         * Holds only the node's name, such as ttyACM0; toString adds the /dev/ prefix.
         */
        public String path;

        public DeviceNode(String path, int vendorId, int productId) {
            this.path = path;
            this.vendorId = vendorId;
            this.productId = productId;
        }

        @Override
        public String toString() {
            return "DeviceNode{path=/dev/" + path + ", vendorId=" + vendorId + ", productId=" + productId + '}';
        }
    }

    public List<DeviceNode> getDevices() {
        List<DeviceNode> nodes = new ArrayList<>();
        File[] ttys = TTY_CLASS.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and that case is
        // reported as no devices.
        if (ttys == null) {
            return nodes;
        }
        for (File tty : ttys) {
            if (!tty.getName().startsWith("ttyACM")) {
                continue;
            }
            // device -> the USB interface; its parent directory is the USB device holding idVendor/idProduct
            File usbInterface;
            try {
                // The canonical form resolves the symlink, so getParentFile below is the parent of
                // the real interface directory and not of the tty entry.
                usbInterface = new File(tty, "device").getCanonicalFile();
            } catch (IOException e) {
                continue;
            }
            File usbDevice = usbInterface.getParentFile();
            Integer vendorId = usbDevice == null ? null : readHex(new File(usbDevice, "idVendor"));
            Integer productId = usbDevice == null ? null : readHex(new File(usbDevice, "idProduct"));
            if (vendorId != null && productId != null) {
                nodes.add(new DeviceNode(tty.getName(), vendorId, productId));
            }
        }
        return nodes;
    }

    private static Integer readHex(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            // A file holding 04d8 parses to 1240. An empty file gives null, and non-hex text is
            // caught below and also gives null.
            return line == null ? null : Integer.parseInt(line.trim(), 16);
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }
}
