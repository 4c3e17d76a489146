/*
 * Offers an authorization check that immediately runs successBlock, when non-null, on the calling
 * thread; failedBlock is not invoked.
 */
package com.raldarex.batterytesting_mine

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

object DomainDeterminationUtils {

    fun authorizationCheck(
        activity: FragmentActivity,
        rxPermissions: RxPermissions?,
        successBlock: (() -> Unit)?,
        failedBlock: (() -> Unit)?
    ) {
        successBlock?.invoke()

    }


}
