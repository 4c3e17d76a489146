/*
 * Works out which runtime permissions a Bluetooth feature needs and checks them with the utilcode
 * PermissionUtils. If they are already held, it runs the success callback at once. Otherwise it
 * shows a PermissionDialogFragment built from a formatted message, and the caller's callbacks run
 * later from that dialog rather than before this method returns.
 */
package com.raldarex.batterytesting.basecommuilib.utils

import android.Manifest
import android.app.Activity
import android.os.Build
import app.res2.StringResources
import dialog.PermissionDialogFragment

/**
 * 权限工具类
 */
object PermissionUtils {

    /**
     * 检查以及请求蓝牙权限
     */
    fun checkBluetoothPermission(
        activity: Activity,
        ft: androidx.fragment.app.FragmentManager,
        permissionTextRes: Int = StringResources.permission_request_blue,
        onlyLocal: Boolean = true,
        successBlock: (() -> Unit)? = null,
        cancelBlock: (() -> Unit)? = null
    ) {
        // When onlyLocal is true the array is the two location permissions at any API level. The
        // three Bluetooth permissions are added only when onlyLocal is false and the device runs
        // API 31 (S) or later.
        val permissions: Array<String>
        if (onlyLocal) {
            permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // isGranted is given every entry of the array. If any of them is missing, the dialog path
        // is taken and successBlock is not called here.
        if (!com.blankj.utilcode.util.PermissionUtils.isGranted(*permissions)) {
            // The message resource is formatted with the app-name string as its argument.
            val permission = activity.getString(permissionTextRes, activity.getString(StringResources.app_name_bt60))
            val dialog = PermissionDialogFragment(
                activity,
                permission,
                { successBlock?.invoke() },
                { cancelBlock?.invoke() }
            )
            // DialogFragment.show commits a transaction, which throws once the FragmentManager has
            // saved its state. In that case nothing is shown and neither callback runs.
            if (!dialog.isAdded && !ft.isStateSaved) dialog.show(ft, "PermissionDialog")
        } else {
            successBlock?.invoke()
        }
    }
}
