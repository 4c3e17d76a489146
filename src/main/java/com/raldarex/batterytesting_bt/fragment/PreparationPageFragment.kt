/*
 * Shows three checkboxes and tells a listener whether all three are checked. Every change to any
 * box recomputes the same all-checked value and reports it. In factory builds the boxes start
 * checked, and true is reported once. The listener must be set through setStatusListener before
 * onViewCreated runs, or that first report is skipped.
 */
package com.raldarex.batterytesting_bt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.raldarex.batterytesting_bt.R
import app.factory.FactoryCheck

class PreparationPageFragment : Fragment() {

    private var firstCheckBox: CheckBox? = null
    private var secondCheckBox: CheckBox? = null
    private var thirdCheckBox: CheckBox? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstCheckBox = view.findViewById(R.id.cb1)
        secondCheckBox = view.findViewById(R.id.cb2)
        thirdCheckBox = view.findViewById(R.id.cb3)

        /**
         * Factory方式，默认全选
         */
        if (FactoryCheck.isFactoryBuild) {
            firstCheckBox?.isChecked = true
            secondCheckBox?.isChecked = true
            thirdCheckBox?.isChecked = true
            // The boxes are checked before their change listeners are attached, so no listener
            // fires here; this call reports the starting state itself.
            statusListener?.onSelectedStatus((firstCheckBox?.isChecked == true && secondCheckBox?.isChecked == true && thirdCheckBox?.isChecked == true))
        }


        //第一个条件
        firstCheckBox?.setOnCheckedChangeListener { _, _ ->
            statusListener?.onSelectedStatus((firstCheckBox?.isChecked == true && secondCheckBox?.isChecked == true && thirdCheckBox?.isChecked == true))
        }
        //第二个条件
        secondCheckBox?.setOnCheckedChangeListener { _, _ ->
            statusListener?.onSelectedStatus((secondCheckBox?.isChecked == true && firstCheckBox?.isChecked == true && thirdCheckBox?.isChecked == true))
        }
        //第三个条件
        thirdCheckBox?.setOnCheckedChangeListener { _, _ ->
            statusListener?.onSelectedStatus((thirdCheckBox?.isChecked == true && firstCheckBox?.isChecked == true && secondCheckBox?.isChecked == true))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_preparation_page_layout, null)
    }

    /**
     * A null listener means every status report is dropped by the safe call.
     */
    private var statusListener: SelectionListener? = null

    fun setStatusListener(listener: SelectionListener?) {
        statusListener = listener
    }

    /**
     * selected is true only when all three boxes are checked; unchecking any one reports false.
     */
    interface SelectionListener {
        fun onSelectedStatus(selected: Boolean)
    }
}
