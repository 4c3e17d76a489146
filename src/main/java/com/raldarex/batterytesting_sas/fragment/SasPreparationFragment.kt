/*
 * Shows a single preparation check box and reports its checked state to one SelectionListener. On
 * a factory build the box is pre-checked in onViewCreated and the listener is told at once, so
 * setSelectionListener must be called before the view is created for that first report to arrive.
 * Later changes are forwarded by the check box's change listener.
 */
package com.raldarex.batterytesting_sas.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import app.factory.FactoryCheck
import app.resources.strings.LayoutRes
import app.resources.strings.ViewIds

class SasPreparationFragment : Fragment() {
    private var selectionListener: SelectionListener? = null
    private var checkBox: CheckBox? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_sas_preparation_page_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkBox = view.findViewById(ViewIds.cb1)
        // The box is checked before the change listener is attached below, so the explicit call on
        // the next line is the only report of this initial state.
        if (FactoryCheck.isFactoryBuild){
            checkBox?.isChecked = true
            selectionListener?.onSelectedStatus(checkBox?.isChecked ?: false)
        }
        checkBox?.setOnCheckedChangeListener { _, _ ->
            selectionListener?.onSelectedStatus(checkBox?.isChecked ?: false)
        }
    }


    interface SelectionListener {
        /**
         * 选择状态变化时的回调
         * @param isSelected true表示已选择，false表示未选择
         */
        fun onSelectedStatus(isSelected: Boolean)
    }
    /**
     * 设置选择状态监听器
     * @param listener 监听器实例
     */
    fun setSelectionListener(listener: SelectionListener?) {
        selectionListener = listener
    }


}
