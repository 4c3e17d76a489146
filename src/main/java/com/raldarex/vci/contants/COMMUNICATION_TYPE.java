/*
 * Maps communication channels to the integer type codes the VCI service uses; find scans the
 * constants in order, so find(5) gives TPMS and any unlisted code, such as 9, gives UNKNOWN.
 */
package com.raldarex.vci.contants;

/**
 * CommunicationType
 */
public enum COMMUNICATION_TYPE {
    UNKNOWN(-1),
    BLUETOOTH(0),
    SERIAL_PORT(1),
    USB(2),
    NETWORK(3),
    BLUETOOTH_LE(4),
    TPMS(5),
    BATTERY_TESTING(6),
    ;

    private final int type;
    COMMUNICATION_TYPE(int type) {
        this.type = type;
    }

    public int getType(){
        return this.type;
    }

    public static COMMUNICATION_TYPE find(int type){
        for (COMMUNICATION_TYPE state: values()){
            if (state.getType() == type)
                return state;
        }
        return UNKNOWN;
    }
}
