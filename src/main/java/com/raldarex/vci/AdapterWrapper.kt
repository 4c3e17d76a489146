/*
 * Pairs an IVciAdapter with its AdapterDetail. It wraps the adapter's open and close calls so that
 * exceptions are logged instead of thrown. Open results come back as VCIError state codes.
 */
package com.raldarex.vci

import android.content.Intent
import com.raldarex.vci.contants.VCIError
import logging.Logger

data class AdapterWrapper(
    val vciAdapter: IVciAdapter,
) {
    /**
     * Starts with an empty serial number, an empty version and VciMode.UNKNOW. The service's state
     * callbacks can replace it with the detail of the wrapper reporting the event.
     */
    var detail: AdapterDetail = AdapterDetail("", "", VciMode.UNKNOW)
    fun closeAdapter() {
        try {
            vciAdapter.close()
        } catch (e: Exception) {
            Logger.i(TAG, e.message)
        }
    }

    fun openAdapter(usb: Intent?): Int {
        try {
            // The raw result of open is converted by VCIError.valueOf and its state is returned.
            // If open or that conversion throws, the message is logged and VCIError.Unknown.state
            // is returned instead.
            val errorCode = VCIError.valueOf(vciAdapter.open(usb))
            Logger.i(TAG, "open state = $errorCode")
            return errorCode.state
        } catch (e: Exception) {
            Logger.i(TAG, e.message)
        }
        return VCIError.Unknown.state
    }

    override fun toString(): String {
        return "IVCIAdapterWrapper(vciAdapter=$vciAdapter, ivciAdapterDetail=$detail)"
    }

    companion object {
        private const val TAG = "IVCIAdapterWrapper"
    }
}
