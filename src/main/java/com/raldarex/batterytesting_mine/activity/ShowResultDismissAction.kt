/*
 * Clears the boolean state, then, when the activity's success flag was set, finishes the activity
 * and, for a logged-in bean, the first open LoginPhoneActivity.
 */
package com.raldarex.batterytesting_mine.activity

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.ActivityUtils
import comm.CommManager

class ShowResultDismissAction(
    private val state: MutableState<Boolean>,
    private val activity: RegisterPhoneActivity
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
        // compareAndSet resets the flag atomically, so repeated dismissals finish activities at
        // most once.
        if (activity.registerSuccessFlag.compareAndSet(true, false)) {
            val bean = CommManager.getLoginBean()
            if (bean?.isLogin == true) {
                ActivityUtils.getActivityList()
                    .firstOrNull { it is com.raldarex.batterytesting_mine.activity.LoginPhoneActivity }
                    ?.finish()
            }
            activity.finish()
        }
    }
}
