/*
 * A permission prompt built on BaseDialogActivity, which receives the buttons from getButtons and
 * the body from getMiddleView. Cancel closes the dialog and posts is_finsh on the LiveEventBus
 * channel "LIVEEVENTBUS_FINSH" for any observer. OK opens this app's page in system settings and
 * closes the dialog without posting. is_finsh comes from the "is_finsh" intent extra and defaults
 * to false.
 */
package com.raldarex.batterytesting.basecommuilib.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res2.ColorRes
import app.res2.DrawableIds
import app.res2.IdRes
import app.res2.LayoutIds
import app.res2.StringResources
import com.raldarex.batterytesting.basecommuilib.activity.base.BaseDialogActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import compat.ColorCompat

class PermissionDialogActivity : BaseDialogActivity() {
    var midContentTv: TextView? = null
    /**
     * Reset in onCreate from the intent extra, which decides the value posted on cancel.
     */
    var is_finsh = false
    fun onCancelClicked(view: View) {
        finish()

        // finish() only schedules the close, so this post still runs after it.
        LiveEventBus.get<Boolean>("LIVEEVENTBUS_FINSH").post(is_finsh)

        //关闭动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun onSettingsClicked(view: View) {

        // 跳转到应用设置页面
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 888 is the request code any result would carry back.
        startActivityForResult(intent, 888)

        //关闭动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        finish()
    }

    override fun getButtons(): List<Button> {
        val buttons: MutableList<Button> = ArrayList()
        // The cancel button is created with index 0 and the OK button with index 1. They are
        // returned in that order.
        val cancelBtn = createButton(this, 0,
            getString(StringResources.dialog_btn_cancel),
            ColorCompat.getColor(this,ColorRes.color_808080),
            DrawableIds.shape_dialog_cancel) { view ->
                onCancelClicked(view)
        }
        buttons.add(cancelBtn)

        val okBtn = createButton(this, 1,
            getString(StringResources.dialog_btn_ok),
            ColorCompat.getColor(this,ColorRes.color_white),
            DrawableIds.shape_dialog_ok,
            View.OnClickListener { view ->
                onSettingsClicked(view)
            })
        buttons.add(okBtn)

        return buttons
    }

    override fun getMiddleView(): View? {
        val inflater=LayoutInflater.from(this)
        // Inflating with a null parent means the layout's root layout_ attributes are not applied
        // at this point.
        val middleView:View=inflater.inflate(LayoutIds.activity_permission_dialog_layout11, null)

        return middleView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed after super.onCreate, since middleLayout and titleView come from
        // BaseDialogActivity.
        midContentTv  = middleLayout.findViewById(IdRes.midContentTv)
        titleView.text=getString(StringResources.app_permission_title)
        is_finsh = intent.getBooleanExtra("is_finsh", false)
    }
}
