/*
 * Logs the action of each broadcast it receives at error level, then passes the intent unchanged
 * to IntentDispatcher.dispatch.
 */
package com.raldarex.vci

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * USB插拔事件 监听
 */
class UsbMonitorReceiver : BroadcastReceiver(){
    override fun onReceive(context : Context , intent : Intent){
        Log.e("UsbMonitorReceiver" , "onReceive: ${intent.action}")
        IntentDispatcher.dispatch(intent)
    }
}
