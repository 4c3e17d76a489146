package com.raldarex.businesslib

import android.graphics.Color
import android.view.Gravity
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

fun CharSequence.showToast(duration: Int = 0) {
    // Empty text shows no toast.
    if (isEmpty()) return

    val utils = ToastUtils.o()

    utils
        .setDurationIsLong(false)
        .q(R.drawable.bg_toast)
        .t(Color.parseColor("#FFFFFF"))
        .setGravity(Gravity.CENTER, 0, 0)
        .u(14)
        .show(this)
}

fun showToastRes(resId: Int) {

    ToastUtils.o()
        .setDurationIsLong(false)
        .q(R.drawable.bg_toast)
        .t(Color.parseColor("#FFFFFF"))
        .u(14)
        .setGravity(Gravity.CENTER, 0, 0)
        .v(resId)
}

fun postToast(resId: Int, duration: Int = 0) {
    // Posting to the main handler lets callers on any thread show the toast.
    ThreadUtils.getMainHandler().post {
        showToastRes(resId)
    }
}
