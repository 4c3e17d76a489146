/*
 * Downloads an APK through the system download service and, once it completes, opens the package
 * installer for it. startDownload stores the file name and download id on the single shared
 * instance and can register a receiver for the completion broadcast. That receiver calls
 * installDownloadedApk, which clears the id, unregisters the receiver and moves the rest of the
 * work to a background thread. The thread waits until the app is in the foreground, then starts an
 * install intent for the file in the app's external files directory. A new request is refused
 * while the tracked download still reports running.
 */
package com.raldarex.batterytesting_mine.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import app.drawable.StringResources
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import provider.FileProviderUtils
import java.io.File

class DownloadManager {

    /**
     * Zero means no download is tracked. It is also stored when enqueue yields null.
     */
    private var downloadId: Long = 0
    /**
     * Set by startDownload and read later on the install thread to rebuild the file path.
     */
    private var pendingFileName: String? = null
    private var downloadManager: android.app.DownloadManager? = null

    /**
     * Registered only when the caller asks to wait. It reacts to any completion broadcast it
     * receives, and the intent's contents are not read.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onDownloadComplete(this@DownloadManager)
        }
    }
    companion object {
        /**
         * Built on first access to instance, and Kotlin's default lazy mode synchronizes that
         * creation.
         */
        private val instanceLazy = lazy {
            DownloadManager()
        }
        val instance :DownloadManager
        get() = instanceLazy.value
        private fun onDownloadComplete(downloadManager: DownloadManager) {
            downloadManager.installDownloadedApk()
        }

    }

    /**
     * Returns false when there is no manager yet, when the query returns no cursor, or when no row
     * or status column exists. It is true only for a running download.
     */
    private val isDownloading: Boolean
        get() {
            val cursor = downloadManager?.query(android.app.DownloadManager.Query().setFilterById(downloadId))
                ?: return false
            val statusIndex = if (cursor.moveToFirst()) cursor.getColumnIndex("status") else -1

            // The also block closes the cursor after the result has been computed, whichever way
            // the check went.
            return (statusIndex >= 0 && android.app.DownloadManager.STATUS_RUNNING == cursor.getInt(statusIndex)).also {
                cursor.close()
            }

        }

    fun startDownload(fileName: String, url: String, waitDownloadComplete: Boolean) {
        // a download is already running
        val downloading = this.isDownloading
        if (downloading) return

        val state = Utils.getApp().packageManager.getApplicationEnabledSetting(
            "com.android.providers.downloads"
        )
        // the system download provider is disabled
        if (2 == state || 3 == state || 4 == state) return

        // Stored before enqueueing so the completion path can find the same file.
        this.pendingFileName = fileName

        val uri = Uri.parse(url)
        val drequest = android.app.DownloadManager.Request(uri)
        drequest.setAllowedOverRoaming(false)
        drequest.setNotificationVisibility(1)
        drequest.setTitle(Utils.getApp().getString(StringResources.vci_upgrade_title))
        drequest.setDescription(Utils.getApp().getString(StringResources.apk_package_downloading))
        drequest.setVisibleInDownloadsUi(true)
        // The file is saved in the app's external "files" directory, which is the same place
        // installDownloadedApk looks.
        drequest.setDestinationInExternalFilesDir(Utils.getApp(), "files", pendingFileName)

        downloadManager = Utils.getApp().getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        // Overwrites the previous id, so later isDownloading checks follow only this request.
        downloadId = downloadManager?.enqueue(drequest) ?: 0L

        if (waitDownloadComplete) {
            // From API 26 the receiver is registered with the not-exported flag. Older versions
            // use the two-argument overload.
            if (Build.VERSION.SDK_INT >= 26) {
                Utils.getApp().registerReceiver(downloadReceiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), Context.RECEIVER_NOT_EXPORTED)
            } else {
                Utils.getApp().registerReceiver(downloadReceiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"))
            }
        }

    }

    /**
     * Runs only from the receiver, so the receiver is always registered when it is unregistered
     * here. Resetting downloadId to zero lets the next startDownload pass its running check.
     */
    private fun installDownloadedApk() {
        downloadId = 0
        Utils.getApp().unregisterReceiver(downloadReceiver)

        // The work runs on a new thread because the wait loop below can block for an unbounded
        // time.
        Thread {
        // poll every two seconds until the check passes
        while (!AppUtils.isAppForeground()){
            SystemClock.sleep(2000)
        }

        val file = File(Utils.getApp().getExternalFilesDir("files"), this.pendingFileName)
        // The installer starts only if the file exists and its length differs from this fixed
        // value. Otherwise the thread ends without doing anything.
        if (file.exists() && file.length() != 5242880L) {
            val intent = Intent("android.intent.action.VIEW")
            // NEW_TASK is needed because the intent is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // From API 24, file URIs cannot be shared with other apps, so a file-provider URI with
            // a read grant is used instead.
            if (Build.VERSION.SDK_INT >= 24) {
                val uri = FileProviderUtils.getUriForFile(Utils.getApp(), file)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            }

            Utils.getApp().startActivity(intent)
        }
        }.start()
    }

}
