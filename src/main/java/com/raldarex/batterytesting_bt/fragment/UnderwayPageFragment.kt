/*
 * A progress page with two tip texts and a ChryLoading animation that other code updates. Both
 * public methods launch on lifecycleScope with Dispatchers.Main, so they can be called from any
 * thread and the views change on the main thread. Once the lifecycle is destroyed, no more updates
 * run. The views are cached in onViewCreated, which runs after onCreateView.
 */
package com.raldarex.batterytesting_bt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.drawable2.IdRes
import app.drawable2.LayoutIds
import com.raldarex.businesslib.dialog.ChryLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 显示进度
 */
class UnderwayPageFragment : Fragment() {

    private var tipsText: TextView? = null
    private var tips2Text: TextView? = null
    private var loadingView: ChryLoading? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tips2Text = view.findViewById<TextView?>(IdRes.waitTips2Tv)
        tipsText = view.findViewById<TextView?>(IdRes.waitTipsTv)
        loadingView = view.findViewById<ChryLoading?>(IdRes.chryLoading)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with a null root, so it is not attached to container here.
        return inflater.inflate(LayoutIds.fragment_underway_page_layout, null)
    }

    /***
     * 退出升级提示, 同时停止连接动画
     */
    fun exitUpdateTips(tips: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null tips value leaves the first tip text empty.
            tipsText?.text = tips
            // 停止loading
            loadingView?.stop()
        }

    }


    /***
     * 更新提示
     */
    fun updateTips(tips: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Null or empty tips hide the second line instead of showing it blank. Its previous
            // text stays set while hidden.
            if (tips.isNullOrEmpty()) {
                tips2Text?.isVisible = false
            } else {
                tips2Text?.isVisible = true
                tips2Text?.text = tips
            }
        }
    }
}
