/*
 * Keeps the list of scanned devices for a list view and builds one row per device. addDevice skips
 * classic-only devices and sets status flags on the bean. On the main thread it adds the bean to
 * uniqueBeans, rebuilds beans from that set, then calls notifyData, which sorts beans and
 * refreshes the list. getView reads beans by position to fill in each row and passes taps on a row
 * to the listener with that position.
 */
package com.raldarex.bluetoothmodule.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.ble.BluetoothUtils
import callback.OnDeviceActionListener
import com.raldarex.vci.models.BluetoothBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import app.ids.ResourceIds
import app.ids.StringIds
import prefs.PreferenceStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class BluetoothLeFactoryAdapter(private val context: Context) : BaseAdapter() {

    /**
     * Holds the rows that getCount, getItem and getView read, and getDeviceList returns this same
     * instance. addDevice clears and refills it from uniqueBeans, so it follows the set's order
     * until notifyData sorts it.
     */
    val beans: CopyOnWriteArrayList<BluetoothBean> = CopyOnWriteArrayList()
    /**
     * Holds each bean once, compared by equals, and is the source that beans is rebuilt from.
     */
    private val uniqueBeans: CopyOnWriteArraySet<BluetoothBean> = CopyOnWriteArraySet()

    private var listener: OnDeviceActionListener? = null

    /**
     * Both collections must be cleared, or the next addDevice would rebuild beans with the old
     * entries. Nothing here refreshes the list.
     */
    @Synchronized
    fun clearDevices() {
        beans.clear()
        uniqueBeans.clear()
    }

    @Synchronized
    fun addDevice(bean: BluetoothBean?) {
        // Classic-only devices are skipped
        if (bean?.device?.type != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            Logger.debug("SDSDSDSDSVVV","NAME = ${bean?.device?.name}  MAC = ${bean?.device?.address}  TYPE = ${bean?.device?.type}" )
            // @Synchronized covers only the launch. The body runs later on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                updateBeanFlags(bean)
                uniqueBeans += bean ?: return@launch
                // The list is replaced as a whole and not appended to, so it always matches the
                // deduplicated set.
                beans.clear()
                beans.addAll(uniqueBeans)
                // notifyData launches a second coroutine, so the sort and refresh run after this
                // block ends.
                notifyData()
            }
        }
    }

    @Synchronized override fun getCount(): Int = beans.size

    @Synchronized override fun getItem(position: Int): Any = beans[position]!!

    /**
     * The ID is just the position, so it changes whenever the sort moves a row.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    @Synchronized
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        // A new row is inflated only when there is no recycled view. Its holder is stored in the
        // view's tag for reuse.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(LayoutIds.layout_bluetoothle_factory_item, parent, false)
            holder = ViewHolder().apply {
                nameView = view.findViewById(ResourceIds.device_name)
                macView = view.findViewById(ResourceIds.device_mac)
                stateView = view.findViewById(ResourceIds.device_state)
                unpairButton = view.findViewById(ResourceIds.btn_unpair)
                indicatorView = view.findViewById(ResourceIds.iv_indicator)
                this.statusIcon = view.findViewById(ResourceIds.bluetoothPicStatusIv)
                this.connectView = view.findViewById(ResourceIds.connectTv)

                view.tag = this
            }
        } else {
            holder = convertView.tag as ViewHolder
            // The recycled row's unpair click listener is removed. The select and connect
            // listeners are set again further down.
            holder.unpairButton?.setOnClickListener(null)
            view = convertView
        }

        // Any exception thrown while binding is caught, and the row is returned as far as it got.
        try {
            // A worked example: position 1 gives (1+1)%2 == 0, so the row gets color_white_f4.
            // Position 0 gets white.
            val isOdd = (position + 1) % 2 == 0
            if (isOdd) view.setBackgroundResource(ColorIds.color_white_f4) else view.setBackgroundResource(
                ColorIds.white)

            holder.stateView?.text = "选择"
            // The callbacks pass only the position, so the listener has to look up the bean in
            // beans when the tap happens.
            holder.stateView?.setOnClickListener { v -> listener?.onSelect(position, false) }
            holder.connectView?.setOnClickListener { v -> listener?.onConnect(position, false) }
            val state = beans[position]!!.state
            val name = beans[position]!!.name
            val address = beans[position]!!.address

            holder.nameView?.text = name
            holder.macView?.text = address

            // The icon shows only two states: connected, or anything else.
            if (state == BluetoothBean.STATE.CONNECTED) {
                holder.statusIcon?.setBackgroundResource(DrawableIds.ic_bluetooth_connected)
            } else {
                holder.statusIcon?.setBackgroundResource(DrawableIds.ic_bluetooth_unconnected)
            }

            Logger.debug("sdsdsdsdsdsff","state = $state")

            // Every branch hides the unpair button and the indicator. Only the connect button's
            // text changes: disconnect when connected, connecting while connecting, connect
            // otherwise.
            when (state) {
                BluetoothBean.STATE.CONNECTED -> {
                    val stateText = context.getString(StringIds.bluetooth_connected)
                    holder.unpairButton?.visibility = View.GONE
                    holder.indicatorView?.visibility = View.GONE
                    holder.connectView?.text = context.getString(StringIds.bluetooth_disconnect)
                }
                BluetoothBean.STATE.BONDED -> {
                    val stateText = context.getString(StringIds.bluetooth_paired)
                    holder.unpairButton?.visibility = View.GONE
                    holder.indicatorView?.visibility = View.GONE
                    holder.connectView?.text = context.getString(StringIds.bluetooth_connect)
                }
                BluetoothBean.STATE.BONGING -> {
                    val stateText = context.getString(StringIds.bluetooth_bonding)
                    holder.unpairButton?.visibility = View.GONE
                    holder.indicatorView?.visibility = View.GONE
                    holder.connectView?.text = context.getString(StringIds.bluetooth_connect)
                }
                BluetoothBean.STATE.CONNECTING -> {
                    val stateText = context.getString(StringIds.bluetooth_connecting)
                    holder.unpairButton?.visibility = View.GONE
                    holder.indicatorView?.visibility = View.GONE
                    holder.connectView?.text = context.getString(StringIds.bluetooth_connecting)
                }
                else -> {
                    val stateText = context.getString(StringIds.bluetooth_available)
                    holder.unpairButton?.visibility = View.GONE
                    holder.indicatorView?.visibility = View.GONE
                    holder.connectView?.text = context.getString(StringIds.bluetooth_connect)
                }
            }
        } catch (e: Exception) { }
        return view
    }

    @Synchronized
    fun notifyData() {
        // Sorting changes beans in place. Doing it on the main thread just before
        // notifyDataSetChanged keeps it in step with getView.
        GlobalScope.launch(Dispatchers.Main) {
            BluetoothUtils.sortBluetoothBeans(beans)
            notifyDataSetChanged()
        }
    }

    fun setOnDeviceActionListener(listener: OnDeviceActionListener) {
        this.listener = listener
    }

    /**
     * Sets status 101 when the address matches the saved "BLUETOOTH_MAC" preference, and 102 when
     * the bean is connected. The connected check runs second, so a saved device that is connected
     * ends with 102. A bean that matches neither keeps its status.
     */
    fun updateBeanFlags(bean: BluetoothBean?) {
        if (bean?.address == PreferenceStore.getPreferences().getString("BLUETOOTH_MAC", "") && bean != null) {
            bean.status = 101
        }
        if (bean?.state == BluetoothBean.STATE.CONNECTED) {
            bean.status = 102
        }
    }

    fun getDeviceList(): CopyOnWriteArrayList<BluetoothBean> = beans

    /**
     * Holds a row's child views after one findViewById pass. It is kept in the row's tag.
     */
    class ViewHolder {
        var nameView: TextView? = null
        var macView: TextView? = null
        var stateView: TextView? = null
        var unpairButton: View? = null
        var indicatorView: View? = null
        var statusIcon: ImageView? = null
        var connectView: TextView? = null
    }
}
