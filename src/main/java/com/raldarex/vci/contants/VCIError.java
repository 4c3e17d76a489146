/*
 * Result codes of VCI operations; valueOf(int), beside Enum's String valueOf, scans the constants,
 * so 3 yields NoDevice and any unlisted code yields Unknown.
 */
package com.raldarex.vci.contants;

/**
 * vci 返回值
 */
public enum VCIError {
    Unknown(-1),
    Success(0),
    Failed(1),
    TimeOut(2),
    NoDevice(3),
    NoPermission(4),
    Nonsupport(5),
    ;
    private int state = -1;

    VCIError(int state) {
        this.state = state;
    }

    public static VCIError valueOf(int state) {
        for (VCIError s : values()) {
            if (s.getState() == state)
                return s;
        }

        return Unknown;
    }
    public int getState() {
        return state;
    }
}
