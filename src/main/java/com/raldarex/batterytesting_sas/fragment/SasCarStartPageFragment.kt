/*
 * Shows a hint line on the car-start page: the layout is inflated, the tips text view is looked up
 * once the view exists, and updateTips later applies text and visibility on the main thread.
 */
package com.raldarex.batterytesting_sas.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.resources.strings.LayoutRes
import app.resources.strings.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SasCarStartPageFragment : Fragment() {
    private var tipsTextView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_sas_car_start_page_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipsTextView = view.findViewById(ViewIds.tipsTv)
    }

    /**
     * 更新提示文本
     * @param tips 提示文本，null或空字符串时隐藏提示
     */
    fun updateTips(tips: String?) {
        // The change runs in a coroutine on the fragment's lifecycle scope, so it is dropped once
        // that lifecycle is destroyed; if it runs before onViewCreated has set tipsTextView, the
        // null-checked calls change nothing.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!tips.isNullOrEmpty()) {
                tipsTextView?.visibility = View.VISIBLE
                tipsTextView?.text = tips
            } else {
                tipsTextView?.visibility = View.GONE
            }
        }
    }
}
