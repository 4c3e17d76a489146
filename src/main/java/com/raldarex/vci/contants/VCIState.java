/*
 * Connection states shared by all communication types; valueOf(int) maps the service's integer to
 * a constant, e.g. 3 to Opened, and returns Unknown for codes outside -1 to 7.
 */
package com.raldarex.vci.contants;

/**
 * VCI状态(不区分通讯方式)
 */
public enum VCIState {
    Unknown(-1),
    OffLine(0),
    OnLine(1),
    Connecting(2),
    Opened(3),
    Closed(4),
    Changed(5),
    ConnectFail(6),
    Closed_Active(7);
    private int state = -1;

    VCIState(int state) {
        this.state = state;
    }

    public static VCIState valueOf(int state) {
        for (VCIState s : values()) {
            if (s.getState() == state)
                return s;
        }

        return Unknown;
    }
    public int getState() {
        return state;
    }
}
