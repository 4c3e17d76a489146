/*
 * Shows a bottom sheet listing the choices for one battery property category and reports the
 * picked entry to a listener. The category code and heading text come from the fragment arguments;
 * onViewCreated reads them, builds a one-column list through BatteryInfoSelectAdapter and fills it
 * with the labels for that category. A tap calls onItemClick, which hands the position and label
 * to ItemSelectListener and then dismisses the sheet. The listener is fixed at construction, so a
 * sheet created through the no-argument constructor reports nothing.
 */
package com.raldarex.batterytesting_home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.businesslib.fragment.TranslucentBottomSheetFragment
import m4.DividerItemDecoration
import app.resource.DrawableResources
import app.resource.LayoutRes
import app.resource.StringResources
import app.resource.ViewIds
import app.battery.adapter.BatteryInfoSelectAdapter
import logging.Logger

/**
 * The listener is a public var, so a caller can swap in a working listener after the framework has
 * rebuilt the sheet with the no-op one.
 */
class BatteryInfoSelectFragment constructor(var listener: ItemSelectListener) :
    TranslucentBottomSheetFragment() {
    interface ItemSelectListener {
        /**
         * position is the index in the shown list, and data is that row's label as displayed.
         */
        fun onItemSelected(position: Int, data: String)
    }

    /**
     * Both views are looked up in onViewCreated and stay null until then.
     */
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Used by the framework when it recreates the sheet; selections are then not reported.
     */
    constructor() : this(object : ItemSelectListener {
        override fun onItemSelected(position: Int, data: String) {}
    })

    /**
     * The category code stays at the in-car/outside-car value when no arguments bundle was set.
     */
    private var type = BatteryProperty.PropertyCategory.IN_CAR_OR_OUT_SIDE_CAR.value
    private var title = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a bundle that lacks "TYPE", getInt returns 0 rather than keeping the default above.
        // A missing "TITLE" falls back to an empty heading.
        arguments?.let {
            type = requireArguments().getInt("TYPE")
            title = requireArguments().getString("TITLE", "")
        }

        Logger.d("BatteryInfoSelectDialogFragment", "title=" + title + " , type=" + type)

        titleView = view.findViewById(ViewIds.titleTv) as TextView?
        titleView?.text = title

        val adapter = BatteryInfoSelectAdapter(BatteryProperty.PropertyCategory.fromValue(type))
        // A grid with one span lays rows out as a plain vertical list. Each branch below sets the
        // span to 1 again.
        val layoutManager = GridLayoutManager(activity, 1)
        layoutManager.spanCount = 1
        //recyclerView
        recyclerView = view.findViewById(ViewIds.recyclerView) as RecyclerView?
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        // Entries are added in a fixed order, and that order decides the position passed to the
        // listener. A category code that matches no branch leaves the list empty and adds no
        // divider.
        val listData: MutableList<String> = ArrayList()
        when (type) {
            BatteryProperty.PropertyCategory.IN_CAR_OR_OUT_SIDE_CAR.value -> {
                layoutManager.spanCount = 1

                // A divider is added only if the fragment is attached to an activity and the
                // drawable resolves. Otherwise the rows show without separators.
                var dividerItemDecoration: DividerItemDecoration? = null
                activity?.let {
                    ContextCompat.getDrawable(it, DrawableResources.divider_horizontal_line)?.let {
                        dividerItemDecoration = DividerItemDecoration(it, 0, "middle")
                    }
                }

                dividerItemDecoration?.let {
                    recyclerView?.addItemDecoration(it)
                }









                // Here position 0 is outside car and position 1 is in car.
                listData.add(getString(StringResources.out_side_car))

                listData.add(getString(StringResources.in_car))



                // The description panel is made visible only for this category. The other
                // categories leave it as the layout declares it.
                val descriptionPanel =
                    view.findViewById<ConstraintLayout>(ViewIds.descriptionCl)
                descriptionPanel.setVisibility(View.VISIBLE)

            }
            BatteryProperty.PropertyCategory.TOP_COLUMN_OR_SIDE_COLUMN.value -> {
                layoutManager.spanCount = 1

                var dividerItemDecoration: DividerItemDecoration? = null

                activity?.let {
                    ContextCompat.getDrawable(it, DrawableResources.divider_horizontal_line)?.let {
                        dividerItemDecoration = DividerItemDecoration(it, 0, "middle")
                    }
                }

                dividerItemDecoration?.let {
                    recyclerView?.addItemDecoration(it)
                }








                listData.add(getString(StringResources.top_column))

                listData.add(getString(StringResources.side_column))
            }
            BatteryProperty.PropertyCategory.BATTERY_TYPE.value -> {
                layoutManager.spanCount = 1

                var dividerItemDecoration: DividerItemDecoration? = null

                activity?.let {
                    ContextCompat.getDrawable(it, DrawableResources.divider_horizontal_line)?.let {
                        dividerItemDecoration = DividerItemDecoration(it, 0, "middle")
                    }
                }

                dividerItemDecoration?.let {
                    recyclerView?.addItemDecoration(it)
                }

                // The four battery types map to positions 0 through 3 in the order listed.
                listData.add(getString(StringResources.batter_type_regular))

                listData.add(getString(StringResources.batter_type_efb))
                listData.add(getString(StringResources.batter_type_agm))
                listData.add(getString(StringResources.batter_type_gel))
            }
            BatteryProperty.PropertyCategory.BATTERY_STANDARD.value -> {
                layoutManager.spanCount = 1

                var dividerItemDecoration: DividerItemDecoration? = null

                activity?.let {
                    ContextCompat.getDrawable(it, DrawableResources.divider_horizontal_line)?.let {
                        dividerItemDecoration = DividerItemDecoration(it, 0, "middle")
                    }
                }

                dividerItemDecoration?.let {
                    recyclerView?.addItemDecoration(it)
                }

                // The eight standards map to positions 0 (CCA) through 7 (SAE).
                listData.add(getString(StringResources.battery_standard_cca))
                listData.add(getString(StringResources.battery_standard_ca))
                listData.add(getString(StringResources.battery_standard_mca))
                listData.add(getString(StringResources.battery_standard_jis))
                listData.add(getString(StringResources.battery_standard_din))
                listData.add(getString(StringResources.battery_standard_iec))
                listData.add(getString(StringResources.battery_standard_en))
                listData.add(getString(StringResources.battery_standard_sae))


            }
            BatteryProperty.PropertyCategory.BATTERY_MODEL.value -> {
                var dividerItemDecoration: DividerItemDecoration? = null

                activity?.let {
                    ContextCompat.getDrawable(it, DrawableResources.divider_horizontal_line)?.let {
                        dividerItemDecoration = DividerItemDecoration(it, 0, "middle")
                    }
                }

                dividerItemDecoration?.let {
                    recyclerView?.addItemDecoration(it)
                }

                layoutManager.spanCount = 1

                //Get Values From Map
                Logger.d(
                    "BatteryInfoSelectDialogFragment",
                    BatteryProperty.batteryModels.toString()
                )
                // Rows follow the map's key iteration order. Each key is converted with toInt and
                // used to look up a model name. Lookups that return null are skipped, so a row's
                // position counts only the names actually added and need not equal its map key.
                for (key in BatteryProperty.batteryModels.keys) {
                    val k = key.toInt()
                    println("key: " + BatteryProperty.batteryModels.get(k))
                    val v: String? = BatteryProperty.batteryModels.get(k)
                    v?.let { listData.add(it) }
                }
            }
        }



        // setList replaces the adapter's data. The click handler is attached after the list has
        // been filled.
        adapter.setList(listData)
        adapter.setOnItemClickListener { adapter, view, pos ->
            onItemClick(adapter, view, pos)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The label is read back from the adapter's data at the tapped index, so it matches the
        // row shown.
        val selectData = adapter.data.get(i)

        // The listener is notified before dismiss() runs.
        listener.onItemSelected(i, selectData.toString())
        // Each showing therefore reports at most one selection before the sheet closes.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null root means the layout root's layout_ attributes are not applied
        // against a parent container.
        return inflater.inflate(LayoutRes.fragment_battery_info_select_layout, null)
    }

    companion object
}
