/*
 * Holds one adapter's serial number, version and mode from construction, plus state, connection
 * type and MAC address, which stay mutable and start as Unknown, UNKNOWN and an empty string.
 */
package com.raldarex.vci

import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.raldarex.vci.contants.VCIState

class AdapterDetail(
    /// 设备序列号
    var serialNumber: String?,
    var version: String?,
    var vciMode: VciMode?,
) {
    var state = VCIState.Unknown

    /// 适配器类型
    var communicationType = COMMUNICATION_TYPE.UNKNOWN

    /// mac地址
    var mac: String = ""

    /**
     * Equality and hashCode use only serialNumber, version and vciMode. Two details that differ
     * only in state, communicationType or mac therefore compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdapterDetail) return false
        if (serialNumber != other.serialNumber) return false
        if (version != other.version) return false
        if (vciMode != other.vciMode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = serialNumber?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (vciMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IVCIAdapterDetail(serialNumber='$serialNumber', version='$version', vciMode=$vciMode, vciState=$state, communicationType=$communicationType, mac=$mac)"
    }
}
