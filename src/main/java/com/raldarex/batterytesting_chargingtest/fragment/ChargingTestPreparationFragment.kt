/*
 * Inflates the charging-test preparation page and adds no view logic of its own. The fragment
 * keeps an optional PreparationListener that a host hands in through setPreparationListener.
 */
package com.raldarex.batterytesting_chargingtest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.res.ChargingLayoutRes

class ChargingTestPreparationFragment : Fragment() {
    private var listener: PreparationListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The page is inflated with a null parent, so the root's layout_* attributes are ignored.
        return inflater.inflate(ChargingLayoutRes.fragment_charging_test_preparation_page_layout1, null)
    }

    /**
     * Passing null clears the stored listener.
     */
    fun setPreparationListener(listener: PreparationListener?) {
        this.listener = listener
    }

    interface PreparationListener {

    }

}
