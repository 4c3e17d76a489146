/*
 * Carries one scanned Bluetooth device across a Parcel. The field order in writeToParcel must
 * match the read order in the Parcel constructor exactly. Identity is the address alone, while
 * sortIndex, drawn from a process-wide counter, records the order of creation.
 */
package com.raldarex.vci.models;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One Bluetooth device seen by a scan, as the adapters report it to the scan screens (also across the binder):
 * the device, its name and address, signal strength, link state, a list priority and the order it was found in.
 */
public class BluetoothBean implements Parcelable {
    /** Link state of a listed device. */
    public enum STATE {
        NONE, UNKNOWN, DISCONNECTED, BONGING, BONDED, CONNECTING, CONNECTED
    }

    /** Beans made earlier sort first among equal priorities. */
    private static final AtomicInteger nextSortIndex = new AtomicInteger();

    private BluetoothDevice device;
    private String name;
    private String address;
    private int rssi;
    private STATE state = STATE.NONE;
    private int priority;
    private int sortIndex;

    public BluetoothBean() {
        // Only this constructor draws a new index. A bean read from a Parcel does not use up a
        // number.
        sortIndex = nextSortIndex.getAndIncrement();
    }

    protected BluetoothBean(Parcel in) {
        // A leading int flags whether a device follows, mirroring writeToParcel, so a null device
        // costs one int.
        device = in.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(in) : null;
        name = in.readString();
        address = in.readString();
        rssi = in.readInt();
        // The state travels as its ordinal, so both sides must use the same STATE constants in the
        // same order. An unknown ordinal throws ArrayIndexOutOfBoundsException.
        state = STATE.values()[in.readInt()];
        priority = in.readInt();
        sortIndex = in.readInt();
    }

    public static final Creator<BluetoothBean> CREATOR = new Creator<BluetoothBean>() {
        @Override
        public BluetoothBean createFromParcel(Parcel in) {
            return new BluetoothBean(in);
        }

        @Override
        public BluetoothBean[] newArray(int size) {
            return new BluetoothBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written in the order the Parcel constructor reads them. Adding a field
        // means adding it at the same position on both sides.
        if (device != null) {
            dest.writeInt(1);
            device.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
        // Only the ordinal is written, not the name. See the matching read above.
        dest.writeInt(state.ordinal());
        dest.writeInt(priority);
        dest.writeInt(sortIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * These are further names for the device.
     */
    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This is a further name for the name.
     */
    public String getDeviceName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * These are further names for the address.
     */
    public String getMac() {
        return address;
    }

    public String getmMac() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * "Status" is the same field as priority, read and written under another name.
     */
    public int getStatus() {
        return priority;
    }

    public void setStatus(int status) {
        this.priority = status;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /** A bean is one device: equal by its address. */
    @Override
    public boolean equals(Object o) {
        // name, rssi, state, priority and sortIndex are ignored, so repeated scan results for one
        // address collapse into one set entry. Two beans with a null address are equal.
        return o instanceof BluetoothBean && Objects.equals(address, ((BluetoothBean) o).address);
    }

    @Override
    public int hashCode() {
        // The hash uses the address alone, so it agrees with equals.
        return Objects.hashCode(address);
    }

    @Override
    public String toString() {
        // device and sortIndex are left out of the text.
        return "BluetoothBean{name='" + name + "', address='" + address + "', rssi=" + rssi + ", state=" + state
                + ", priority=" + priority + '}';
    }
}
