/*
 * The callback through which an adapter reports link state changes to its owner. It has one method
 * for the VCI link and one for the TPMS link, each given the transport and the adapter's wrapper.
 */
package com.raldarex.vci;

import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;

/**
 * What an adapter reports to its owner (the VCI service): state changes of the VCI link, and of the TPMS link (the
 * last state recorded by {@link BaseVciAdapter#updateState}).
 */
public interface VciConfig {
    void onStateChanged(COMMUNICATION_TYPE communicationType, VCIState state, AdapterWrapper wrapper);

    void onTpmsStateChanged(COMMUNICATION_TYPE communicationType, VCIState state, AdapterWrapper wrapper);
}
