/*
 * Holds the scanned Bluetooth devices for a list view and renders each row. addDevice skips
 * classic-only devices and raises the priority of the remembered or connected device. It then adds
 * the bean to a set, rebuilds the list from that set, and has notifyData sort it through
 * BluetoothUtils and refresh the view on the main thread. A click on a row's connect text goes to
 * the single DeviceListener with that row's position.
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
import app.ids.ColorIds
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.StringIds
import com.raldarex.vci.models.BluetoothBean
import listeners.DeviceListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import prefs.PreferenceStore

class BluetoothLeAdapter(private val context: Context) : BaseAdapter() {

    private var listener: DeviceListener? = null

    /**
     * devices is what the view shows and is rebuilt from deviceSet after each add. Because the set
     * keeps out beans equal under BluetoothBean's equals, a later bean equal to one already stored
     * is not added, and only the stored object's fields are shown.
     */
    private val devices: CopyOnWriteArrayList<BluetoothBean> = CopyOnWriteArrayList()
    private val deviceSet: CopyOnWriteArraySet<BluetoothBean> = CopyOnWriteArraySet()

    /**
     * The lock covers only the type check and the launch; the set and list updates run later in
     * the main-thread coroutine, outside this lock.
     */
    @Synchronized
    fun addDevice(bean: BluetoothBean?) {
        // Only classic devices are dropped, so dual-mode and LE devices pass. A null bean, or one
        // without a device, is not filtered here; a null bean is dropped when it would join the set.
        if (bean?.device != null && bean.device?.type == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            return
        }
        Logger.d("SDSDSDSDSVVV", "NAME = " + bean?.device?.name + "  MAC = " + bean?.device?.address + "  TYPE = " + bean?.device?.type)
        GlobalScope.launch(Dispatchers.Main) {
            // 更新状态
            updateDeviceState(bean)

            deviceSet.add(bean ?: return@launch)
            // The list is refilled in the set's insertion order and is only put in display order
            // when the sort in notifyData's own coroutine runs.
            devices.clear()
            devices.addAll(deviceSet)

            notifyData()
        }

    }

    /**
     * Both collections are emptied without a notify, so the list view keeps its old rows until the
     * next notifyData or addDevice.
     */
    @Synchronized
    fun clear2() {
        devices.clear()
        deviceSet.clear()
    }

    @Synchronized
    override fun getCount(): Int {
        return devices.size
    }

    @Synchronized
    override fun getItem(position: Int): Any? {
        // devices[position] throws IndexOutOfBoundsException for a position outside 0 until
        // getCount().
        return devices[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so a device's id changes whenever sorting moves it.
        return position.toLong()
    }

    @Synchronized
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        var viewHolder: ViewHolder
        // A new row is inflated and its holder stored as the tag. A recycled row reuses its
        // holder, and its unpair click listener is removed first.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds.layout_bluetoothle_item, parent, false)
            viewHolder = ViewHolder()
            viewHolder.nameView = view.findViewById<View>(ResourceIds.device_name) as TextView?
            viewHolder.macView = view.findViewById<View>(ResourceIds.device_mac) as TextView?
            viewHolder.stateView = view.findViewById<View>(ResourceIds.device_state) as TextView?
            viewHolder.unpairButton = view.findViewById(ResourceIds.btn_unpair)
            viewHolder.indicatorView = view.findViewById(ResourceIds.iv_indicator)
            viewHolder.statusIcon = view.findViewById<View>(ResourceIds.bluetoothPicStatusIv) as ImageView?
            viewHolder.connectView = view.findViewById<View>(ResourceIds.connectTv) as TextView?
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
            viewHolder.unpairButton?.setOnClickListener(null)
        }
        try {
            // Rows alternate by one-based index: positions 1, 3, 5 get color_white_f4, and
            // positions 0, 2, 4 get white.
            if ((position + 1) % 2 == 0) {
                view.setBackgroundResource(ColorIds.color_white_f4)
            } else {
                view.setBackgroundResource(ColorIds.white)
            }
            // The lambda captures this call's position and is replaced on every bind, so a
            // recycled row reports its current position; the second argument is always false here.
            viewHolder.connectView?.setOnClickListener { view ->
                if(listener != null){
                    listener!!.onItemClick(position, false)
                }
            }
            // Get data
            val bluetoothBean: BluetoothBean = devices[position]!!
            val state: BluetoothBean.STATE? = bluetoothBean.state
            val name = bluetoothBean.name
            val mac = bluetoothBean.mac
            // Set data to layout
            viewHolder.nameView?.setText(name)
            viewHolder.macView?.setText(mac)

            // Only CONNECTED gets the connected icon; every other state, including null, gets the
            // unconnected one.
            if(state == BluetoothBean.STATE.CONNECTED) {
                viewHolder.statusIcon?.setBackgroundResource(DrawableIds.ic_bluetooth_connected)
            }else {
                viewHolder.statusIcon?.setBackgroundResource(DrawableIds.ic_bluetooth_unconnected)
            }

            // Set state
            Logger.d("sdsdsdsdsdsff", "state = "+ state);
            // stateText is resolved for each state but not displayed
            val stateText: String
            // Every branch hides the unpair button and indicator. The connect text reads
            // disconnect for CONNECTED, connecting for CONNECTING, and connect for all other
            // states, including null.
            when(state) {
                BluetoothBean.STATE.BONDED -> {
                    stateText = context.getString(StringIds.bluetooth_paired)
                    viewHolder.unpairButton?.visibility = View.GONE
                    viewHolder.indicatorView?.visibility = View.GONE
                    viewHolder.connectView?.setText(context.getString(StringIds.bluetooth_connect))
                }

                BluetoothBean.STATE.BONGING -> {
                    stateText = context.getString(StringIds.bluetooth_bonding)
                    viewHolder.unpairButton?.visibility = View.GONE
                    viewHolder.indicatorView?.visibility = View.GONE
                    viewHolder.connectView?.setText(context.getString(StringIds.bluetooth_connect))
                }

                BluetoothBean.STATE.NONE -> {
                    stateText = context.getString(StringIds.bluetooth_available)
                    viewHolder.unpairButton?.visibility = View.GONE
                    viewHolder.indicatorView?.visibility = View.GONE
                    viewHolder.connectView?.setText(context.getString(StringIds.bluetooth_connect))
                }

                BluetoothBean.STATE.CONNECTED -> {
                    stateText = context.getString(StringIds.bluetooth_connected)
                    viewHolder.unpairButton?.visibility = View.GONE
                    viewHolder.indicatorView?.visibility = View.GONE
                    viewHolder.connectView?.setText(context.getString(StringIds.bluetooth_disconnect))
                }

                BluetoothBean.STATE.CONNECTING -> {
                    stateText = context.getString(StringIds.bluetooth_connecting)
                    viewHolder.unpairButton?.visibility = View.GONE
                    viewHolder.indicatorView?.visibility = View.GONE
                    viewHolder.connectView?.setText(context.getString(StringIds.bluetooth_connecting))
                }

                else -> {
                    stateText = context.getString(StringIds.bluetooth_available)
                    viewHolder.unpairButton?.visibility = View.GONE
                    viewHolder.indicatorView?.visibility = View.GONE
                    viewHolder.connectView?.setText(context.getString(StringIds.bluetooth_connect))
                }
            }
        } catch (e: Exception) {
        }
        return view
    }

    class ViewHolder {
        var nameView: TextView? = null
        var macView: TextView? = null
        var stateView: TextView? = null
        var unpairButton: View? = null
        var indicatorView: View? = null
        var statusIcon: ImageView? = null
        var connectView: TextView? = null
    }

    @Synchronized
    fun notifyData() {
        GlobalScope.launch(Dispatchers.Main) {
            // The sort runs on the main thread inside the coroutine, right before
            // notifyDataSetChanged; @Synchronized covers only the launch.
            BluetoothUtils.sortBluetoothBeans(devices);
            notifyDataSetChanged()
        }

    }

    fun setListener(listener: DeviceListener) {
        this.listener = listener
    }

    fun updateDeviceState(bluetoothBean: BluetoothBean?) {
        // 判断当前item是否是已配对的设备
        if (bluetoothBean?.mac == PreferenceStore.sharedPreferences().getString("BLUETOOTH_MAC", "")) {
            bluetoothBean?.setPriority(101)
        }
        // 判断当前item是否已连接
        if (bluetoothBean?.state == BluetoothBean.STATE.CONNECTED) {
            bluetoothBean?.setPriority(102)
        }
    }

    fun getDevices(): CopyOnWriteArrayList<BluetoothBean> {
        // The live list is returned, not a copy, so callers see later sorts and clears, and any
        // change they make alters what the adapter shows.
        return devices
    }


}
