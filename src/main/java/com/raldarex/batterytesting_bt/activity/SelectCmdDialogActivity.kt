/*
 * A confirm dialog activity built on BaseDialogActivity. It uses the same cancel and ok button
 * pair as the other dialogs and a middle layout whose text view gets a fixed prompt in onCreate.
 * Cancel finishes the activity with a fade. The confirm handler only calls the fade transition
 * override.
 */
package com.raldarex.batterytesting_bt.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.drawable2.ColorRes
import app.drawable2.DrawableIds
import app.drawable2.IdRes
import app.drawable2.LayoutIds
import app.drawable2.StringRes
import com.raldarex.batterytesting.basecommuilib.activity.base.BaseDialogActivity

class SelectCmdDialogActivity : BaseDialogActivity() {

    private var contentText: TextView? = null
    /**
     * The ids 0 and 1 follow list order. Each lambda forwards the clicked view to the matching
     * private handler.
     */
    override fun getButtons(): MutableList<Button> {
        return mutableListOf<Button>().apply {
            add(createButton(this@SelectCmdDialogActivity, 0, getString(StringRes.dialog_btn_cancel),
                ContextCompat.getColor(this@SelectCmdDialogActivity, ColorRes.color_808080), DrawableIds.shape_dialog_cancel
            ) { onCancelClick(it) })
            add(createButton(this@SelectCmdDialogActivity, 1, getString(StringRes.dialog_btn_ok),
                ContextCompat.getColor(this@SelectCmdDialogActivity, ColorRes.color_white), DrawableIds.shape_dialog_ok
            ) { onConfirmClick(it) })
        }
    }

    override fun getMiddleView(): View {
        val view =
            LayoutInflater.from(this).inflate(LayoutIds.activity_select_cmd_dialog_midcontent_layout, null)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // middleLayout is read after super.onCreate. If the id is missing, findViewById returns
        // null and the prompt below is simply not set.
        contentText = middleLayout.findViewById<TextView?>(IdRes.midContentTv)
        contentText?.text = "点击确定去连接"
    }

    /**
     * 点击取消
     */
    private fun onCancelClick(view: View) {
        // finish comes first, and the transition override then replaces the closing animation with
        // the platform fade pair.
        this.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * 点击确认
     */
    private fun onConfirmClick(view: View) {

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
