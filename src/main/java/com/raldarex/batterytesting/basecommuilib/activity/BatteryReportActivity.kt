/*
 * Shows a stored report in a RecyclerView and lets the user share it. initView first injects
 * reportType and reportId from the intent, then sets up the title bar's share button and the
 * adapter. It then calls BatteryInfoShareUtils.loadData with isShare=false. Tapping share calls
 * the same loader with isShare=true and the same type and id.
 */
package com.raldarex.batterytesting.basecommuilib.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res2.DrawableIds
import app.res2.IdRes
import app.res2.LayoutIds
import app.res2.StringResources
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting.basecommuilib.utils.BatteryInfoShareUtils
import com.raldarex.businesslib.activity.BasePhoneActivity
import report.ui.ReportMultiAdapter
import router.ARouterHolder

@Route(path = "/BaseCommUILib/BatteryReportActivity")
class BatteryReportActivity : BasePhoneActivity() {
    var recyclerView: RecyclerView? = null

    var adapter: ReportMultiAdapter? = null

    /**
     * Stays -1 when the launching intent lacks the extra. The injector passes the current value as
     * the default.
     */
    @JvmField
    @Autowired(name = REPORT_TYPE_KEY)
    var reportType: Int = -1

    @JvmField
    @Autowired(name = REPORT_ID_KEY)
    var reportId: Long = -1

    fun onFlagChanged(flag: Boolean) {

    }

    override fun initView(view: View) {
        // Must come before both loadData calls, which read reportType and reportId.
        ARouterHolder.getInstance().inject(this)

        setBBTitle(StringResources.report_sharing)

        funClVisible(true)
        funcIvBackgroundResource(DrawableIds.icon_titlebar_share)

        addFuncClClick(object : FuncClickListener {
            override fun onFuncClick() {
                // The same loader as the initial load, with needOpen = true. Both calls pass reportId
                // as the id.
                BatteryInfoShareUtils.loadData(
                    this@BatteryReportActivity, recyclerView, adapter, reportType, reportId,
                    isSingle = false,
                    isShare = true
                )
            }
        })

        // The share listener was registered above but reads recyclerView and adapter only when
        // tapped, so it sees the instances assigned here.
        recyclerView = view.findViewById(IdRes.recyclerView)
        adapter = ReportMultiAdapter()
        recyclerView?.adapter = adapter

        BatteryInfoShareUtils.loadData(
            this@BatteryReportActivity, recyclerView, adapter, reportType, reportId,
            isSingle = false,
            isShare = false
        )
    }

    override fun getLayoutId(): Int = LayoutIds.activity_battery_report_layout

    companion object {
        const val REPORT_TYPE_KEY = "REPORT_TYPE_KEY"
        const val REPORT_ID_KEY = "REPORT_ID_KEY"

        /**
         * Candidate values for reportType, which is handed unchanged to loadData.
         */
        const val REPORT_TYPE_BATTERY_TEST = 1
        const val REPORT_TYPE_START_AND_STOP = 2//起停
        const val REPORT_TYPE_CHARGING_TEST = 3//充电测试
    }
}
