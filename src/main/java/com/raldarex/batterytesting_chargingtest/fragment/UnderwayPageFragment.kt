/*
 * Shows the in-progress state of a test step: a main wait tip, a second tip line, a battery
 * capacity bar and a loading animation. Callers push updates through updateTips,
 * updateTipsAndProgress and exitUpdateTips. Each one launches its view changes on the main
 * dispatcher in lifecycleScope, so it may be called from any thread, and the work is cancelled
 * once the fragment's lifecycle is destroyed. The view fields are null until onViewCreated runs,
 * so an earlier update only logs and skips the view writes.
 */
package com.raldarex.batterytesting_chargingtest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.res.ChargingIdRes
import app.res.ChargingLayoutRes
import com.raldarex.batterytesting.basecommuilib.ui.HorizontalProgressBar
import com.raldarex.businesslib.dialog.ChryLoading
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnderwayPageFragment : Fragment() {

    private var waitTips2View: TextView? = null
    private var batteryCapacityBar: HorizontalProgressBar? = null
    private var waitTipsView: TextView? = null
    private var chryLoading: ChryLoading? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        waitTips2View = view.findViewById(ChargingIdRes.waitTips2Tv)
        batteryCapacityBar = view.findViewById(ChargingIdRes.batteryCapacityPb)
        waitTipsView = view.findViewById(ChargingIdRes.waitTipsTv)
        chryLoading = view.findViewById(ChargingIdRes.chryLoading)
    }

    /**
     * Null or empty text hides the second tip line and clears it. In every case the capacity bar
     * is hidden.
     */
    fun updateTips(string: String?) {
        Logger.d(TAG, "batteryCapacityPb = $batteryCapacityBar")
        lifecycleScope.launch(Dispatchers.Main) {
            if (!string.isNullOrEmpty()) {
                waitTips2View?.visibility = View.VISIBLE
                waitTips2View?.text = string
            } else {
                waitTips2View?.visibility = View.GONE
                waitTips2View?.text = ""
            }
            batteryCapacityBar?.visibility = View.GONE
        }
    }

    /**
     * Null or empty text keeps the previous second tip but still makes the line visible. The flag
     * sets the bar's visibility, and a progress of -1 keeps its current value, e.g. (null, -1,
     * true) shows the bar at its last value.
     */
    fun updateTipsAndProgress(string: String?, progress: Int, boolean: Boolean) {
        Logger.d(TAG, "percent = $progress")
        Logger.d(TAG, "batteryCapacityPb = $batteryCapacityBar")
        lifecycleScope.launch(Dispatchers.Main) {
            if (!string.isNullOrEmpty()) {
                waitTips2View?.visibility = View.VISIBLE
                waitTips2View?.text = string
            } else {
                waitTips2View?.visibility = View.VISIBLE
            }
            batteryCapacityBar?.visibility = if (boolean) View.VISIBLE else View.GONE
            if (progress != -1) {
                batteryCapacityBar?.setProgress(progress.toFloat())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ChargingLayoutRes.fragment_charging_test_underway_page_layout, null)
    }


    /**
     * Writes the final main tip, which a null string clears, and stops the loading animation. It
     * leaves the second tip and the bar as they are.
     */
    fun exitUpdateTips(string: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            waitTipsView?.text = string
            chryLoading?.stop()
        }
    }

    companion object {

        private const val TAG = "UnderwayPageFragment"
    }
}
