package com.raldarex.businesslib

import android.graphics.Color
import android.view.Gravity
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

object AppToast {
fun showToast(text: CharSequence, duration: Int = 0) {
    // Empty text shows no toast.
    if (text.isEmpty()) return

    val utils = ToastUtils.make()

    utils
        .setDurationIsLong(false)
        .setBgResource(R.drawable.bg_toast)
        .setTextColor(Color.parseColor("#FFFFFF"))
        .setGravity(Gravity.CENTER, 0, 0)
        .setTextSize(14)
        .show(text)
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

fun postToast(resId: Int, duration: Int = 0) {
    // Posting to the main handler lets callers on any thread show the toast.
    ThreadUtils.getMainHandler().post {
        showToastRes(resId)
    }
}
}

fun CharSequence.showToast(duration: Int = 0) = AppToast.showToast(this, duration)

fun Int.showToastRes() = AppToast.showToastRes(this)
