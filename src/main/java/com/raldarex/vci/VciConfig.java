package com.raldarex.vci;

import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;

/**
 * What an adapter reports to its owner (the VCI service): state changes of the VCI link, of the TPMS link, and
 * the last state recorded by {@link BaseVciAdapter#updateState}.
 */
public interface VciConfig {
    void onStateChanged(COMMUNICATION_TYPE communicationType, VCIState state, AdapterWrapper wrapper);

    void onTpmsStateChanged(COMMUNICATION_TYPE communicationType, VCIState state, AdapterWrapper wrapper);

    /** Only records a state; owners that do not track it need not override this. */
    default void onLastStateChanged(COMMUNICATION_TYPE communicationType, VCIState state, AdapterWrapper wrapper) {
    }
}
