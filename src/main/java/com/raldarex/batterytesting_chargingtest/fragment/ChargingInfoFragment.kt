/*
 * Shows the saved result of a charging test: the save time, the ripple voltage in mV, the voltages
 * with loads off and on in V, and a charge status text, each paired with a progress bar.
 * onViewCreated looks up the views, and bindTestInfo writes a ChargingTestInfo into them. The view
 * fields stay null until onViewCreated runs, so a bindTestInfo call made before then changes
 * nothing on screen because every write uses a safe call.
 */
package com.raldarex.batterytesting_chargingtest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.res.ChargingIdRes
import app.res.ChargingLayoutRes
import app.res.StringIds
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.common.utils.DateUtils

class ChargingInfoFragment : Fragment() {

    private var rippleWaveValueView: TextView? = null
    private var loadOffVoltageValueView: TextView? = null
    private var loadOnVoltageValueView: TextView? = null
    private var batteryStatusView: TextView? = null
    private var saveTimeView: TextView? = null
    private var funcLayout: ConstraintLayout? = null
    private var loadOnVoltageBar: ProgressBar? = null
    private var loadOffVoltageBar: ProgressBar? = null
    private var rippleWaveBar: ProgressBar? = null


    /**
     * Bars take hundredths of the measured value, e.g. loadsOnVoltage 13.856 gives 1385.6 and
     * toInt truncates it to 1385. Their maximum comes from the layout, except for the ripple bar.
     */
    fun bindTestInfo(info: ChargingTestInfo) {
        saveTimeView?.text = DateUtils.formatTime(info.saveTime)
        rippleWaveValueView?.text = "${info.rippleWave}${getString(StringIds.voltage_unit_mV)}"
        loadOffVoltageValueView?.text = "${info.loadsOffVoltage}${getString(StringIds.voltage_unit_V)}"
        loadOnVoltageValueView?.text = "${info.loadsOnVoltage}${getString(StringIds.voltage_unit_V)}"
        // requireContext throws if the fragment is not attached, so this must be called while the
        // fragment is added.
        batteryStatusView?.text = BatteryProperty.StatusTextProvider.getChargeStatusText(info.chargingTestResult, requireContext())
        loadOnVoltageBar?.progress = (info.loadsOnVoltage * 100).toInt()
        loadOffVoltageBar?.progress = (info.loadsOffVoltage * 100).toInt()
        // A maximum of 500 hundredths puts full scale at 5 mV, so a ripple of 1.2 mV fills 120 of
        // 500.
        rippleWaveBar?.max = (5 * 100)
        rippleWaveBar?.progress = (info.rippleWave * 100).toInt()

    }

    /**
     * Caches the view references that bindTestInfo writes to; funcLayout is looked up but not used
     * elsewhere in this class.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rippleWaveValueView = view.findViewById(ChargingIdRes.rippleWaveValueTv)
        loadOffVoltageValueView = view.findViewById(ChargingIdRes.loadOffVoltageValueTv)
        loadOnVoltageValueView = view.findViewById(ChargingIdRes.loadOnVoltageValueTv)
        batteryStatusView = view.findViewById(ChargingIdRes.batteryStatus)
        saveTimeView = view.findViewById(ChargingIdRes.saveTimeTv)
        loadOnVoltageBar = view.findViewById(ChargingIdRes.loadOnVoltagePb)
        loadOffVoltageBar = view.findViewById(ChargingIdRes.loadOffVoltagePb)
        rippleWaveBar = view.findViewById(ChargingIdRes.rippleWavePb)
        funcLayout = view.findViewById(ChargingIdRes.funcCL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent and does not attach the view; the fragment manager places the
        // returned view.
        return inflater.inflate(ChargingLayoutRes.item_floating_load_voltage_layout_new, null)
    }




}
