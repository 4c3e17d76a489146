/*
 * Shows short, centered toasts with the bg_toast background and white size-14 text through
 * ToastUtils, from text or a string resource. postToast queues the resource toast on the main
 * handler, and AppToast exposes these functions as static methods.
 */
package com.raldarex.businesslib

import android.graphics.Color
import android.view.Gravity
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

fun CharSequence.showToast(duration: Int = 0) {
    // Empty text returns before ToastUtils is built, so no toast is shown.
    if (isEmpty()) return

    val utils = ToastUtils.make()

    utils
        .setDurationIsLong(false)
        .setBgResource(R.drawable.bg_toast)
        .setTextColor(Color.parseColor("#FFFFFF"))
        .setGravity(Gravity.CENTER, 0, 0)
        .setTextSize(14)
        .show(this)
}

fun showToastRes(resId: Int) {

    ToastUtils.make()
        .setDurationIsLong(false)
        .setBgResource(R.drawable.bg_toast)
        .setTextColor(Color.parseColor("#FFFFFF"))
        .setTextSize(14)
        .setGravity(Gravity.CENTER, 0, 0)
        .show(resId)
}

/** The same, called on the string id. */
@JvmName("showToastResOf")
fun Int.showToastRes() = showToastRes(this)

fun postToast(resId: Int, duration: Int = 0) {
    // The toast runs later on the main thread, so postToast returns before anything is shown.
    ThreadUtils.getMainHandler().post {
        showToastRes(resId)
    }
}

/** The toasts above under the object name their callers use. */
object AppToast {
    @JvmStatic
    fun showToast(text: CharSequence) = text.showToast()

    @JvmStatic
    fun showToastRes(resId: Int) = com.raldarex.businesslib.showToastRes(resId)

    @JvmStatic
    fun postToast(resId: Int) = com.raldarex.businesslib.postToast(resId)
}
