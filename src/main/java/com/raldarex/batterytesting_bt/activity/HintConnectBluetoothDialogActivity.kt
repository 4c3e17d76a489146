/*
 * A dialog-style activity with cancel and confirm buttons and a middle view inflated from a
 * layout, with the title set to the scan title string. getButtons and getMiddleView are overrides
 * of BaseDialogActivity. onCreate reads middleLayout and titleView only after super.onCreate.
 * Cancel finishes the activity with a fade. Confirm asks BluetoothRouter to open the Bluetooth
 * screen, runs the optional onConfirm callback and then finishes.
 */
package com.raldarex.batterytesting_bt.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.BluetoothRouter
import app.drawable2.ColorRes
import app.drawable2.DrawableIds
import app.drawable2.IdRes
import app.drawable2.LayoutIds
import app.drawable2.StringRes
import com.raldarex.batterytesting.basecommuilib.activity.base.BaseDialogActivity

/**
 * 提示连接设备窗口窗口
 */
class HintConnectBluetoothDialogActivity(
    private val onConfirm: (() -> Unit)? = null
) : BaseDialogActivity() {

    private var firstContentText: TextView? = null
    /**
     * The buttons get ids 0 and 1 in list order. Cancel uses the grey text color with the cancel
     * shape, and confirm uses white text with the ok shape.
     */
    override fun getButtons(): MutableList<Button> {
        return mutableListOf<Button>().apply {
            add(createButton(this@HintConnectBluetoothDialogActivity, 0, getString(StringRes.dialog_btn_cancel),
                ContextCompat.getColor(this@HintConnectBluetoothDialogActivity, ColorRes.color_808080), DrawableIds.shape_dialog_cancel
            ) { onCancelClick(it) })
            add(createButton(this@HintConnectBluetoothDialogActivity, 1, getString(StringRes.dialog_btn_ok),
                ContextCompat.getColor(this@HintConnectBluetoothDialogActivity, ColorRes.color_white), DrawableIds.shape_dialog_ok
            ) { onConfirmClick(it) })
        }
    }

    override fun getMiddleView(): View {
        val view =
            LayoutInflater.from(this).inflate(LayoutIds.activity_hint_connect_bluetooth_dialog_layout, null)
        return view
    }

    private var secondContentText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lookups go through middleLayout, so they must come after super.onCreate, and each
        // field stays null if its id is not in the inflated layout.
        firstContentText = middleLayout.findViewById<TextView?>(IdRes.midContentTv)
        secondContentText = middleLayout.findViewById<TextView?>(IdRes.midContentTv1)
        titleView.text = getString(StringRes.nav_title_scan)
    }

    /**
     * 点击取消
     */
    private fun onCancelClick(view: View) {
        this.finish()
        // The override is called right after finish so that closing uses the platform fade
        // animations instead of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * 点击确认
     */
    private fun onConfirmClick(view: View) {
        // Navigation starts first and onConfirm runs before finish, so the callback fires while
        // this activity is still open.
        BluetoothRouter.INSTANCE.navigateToBluetooth()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        onConfirm?.invoke()

        this.finish()
    }

}
