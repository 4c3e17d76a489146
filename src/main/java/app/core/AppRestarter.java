/*
 * Restarts the app from whatever activity is currently on top: it finishes that activity and every
 * activity held by ActivityCollector, relaunches the package's launch activity with a "REBOOT"
 * extra, and then kills its own process. When no top activity exists, nothing happens. Any
 * exception is logged and swallowed, so callers never see a failure.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldarex.common.utils.ActivityCollector;

/**
 * Restart helper.
 */
public abstract class AppRestarter {

    /**
     * Restarts the current app by relaunching the launcher activity and killing the process.
     */
    public static void restart() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return;
            }

            activity.finish();
            ActivityCollector.getInstance().finishAll();

            Intent intent = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            // getLaunchIntentForPackage returns null when the package has no launcher entry, and
            // the resulting exception here lands in the catch below.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("REBOOT", "reboot");

            // The launch request is handed to the system before the process is killed; after
            // killProcess no further code in this process runs.
            activity.startActivity(intent);
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            Log.e("RestartAppUtils", "restartApplication: ", e);
        }
    }
}
