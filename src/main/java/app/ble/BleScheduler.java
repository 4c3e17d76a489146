/*
 * Runs a Bluetooth reconnect poll on a single-thread scheduled executor, starting immediately and
 * then 6 seconds after each run ends. Each run goes further only if permissions are granted, the
 * adapter is on, the build flag is off, the enabled switch is set, no VCI connection is open and a
 * saved Bluetooth MAC exists. It then waits up to 400 ms via waitForConnected and, if the BLE link
 * is not open, asks the service to enable BLE, with ConnectedCallback receiving the result.
 * setEnabledAndPoll updates the shared switch and, when permissions are held, starts polling
 * unless a live task exists; cancelPolling stops it.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.raldarex.vci.VCIServiceManager;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import callback.Callback;
import ka.PermissionUtils2;
import app.factory.FactoryCheck;
import logging.Logger;
import prefs.PreferenceStore;

import kotlin.Unit;

public final class BleScheduler {
    /**
     * This is the handle of the current poll; it is null until the first start, and after
     * cancelPolling it stays set but cancelled, which restartPolling uses to decide whether to
     * reschedule.
     */
    public static ScheduledFuture pollingTask;
    public static final BleScheduler instance = new BleScheduler();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * This static switch is shared by all callers and read on every poll run; it starts true.
     */
    public static boolean enabled = true;
    /**
     * Periodically tries to reconnect to the last known Bluetooth device while not connected.
     */
    public static final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            synchronized (BleScheduler.class) {
                // Every exception is swallowed, because a task that throws stops all further runs
                // of a fixed-delay schedule.
                try {
                    if (BleScheduler.instance.hasPermissions() && BleScheduler.instance.isBluetoothEnabled() && !FactoryCheck.isFactoryBuild && BleScheduler.instance.isEnabled() && !VCIServiceManager.getInstance().isConnectionOpened() && !TextUtils.isEmpty(PreferenceStore.getPreferences().getString("BLUETOOTH_MAC", ""))) {
                        Logger.debug("TimeTask", "doBluetoothConnectTimeTask...");
                        // This call blocks for up to 400 ms, and the poll continues only on a true
                        // result.
                        if (VCIServiceManager.getInstance().waitForConnected(Utils.getApp(), 400L)) {
                            // BLE is enabled only when the communication type is BLE and its state
                            // isn't Opened; otherwise the run just logs and ends.
                            if (BluetoothUtils.isBleDisconnected()) {
                                VCIServiceManager.getInstance().enableBluetoothLe().doOnNext(ConnectedCallback.instance).subscribe();
                            } else {
                                Logger.info("TimeTask", "非蓝牙通信或已连接成功，取消轮询！");
                            }
                        }
                    }
                } catch (Exception unused) {
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    };

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        // This writes the static field, so the change is seen by every reference and by the poll
        // task.
        this.enabled = enabled;
    }

    public final boolean isBluetoothEnabled() {
        // The adapter is null on devices without Bluetooth, and that case counts as disabled.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        return defaultAdapter != null && defaultAdapter.isEnabled();
    }

    public final void startPolling() {
        // Each call schedules a new task and replaces the stored handle.
        pollingTask = executor.scheduleWithFixedDelay(pollTask, 0L, 6000L, TimeUnit.MILLISECONDS);
    }

    public final void cancelPolling() {
        Future future = pollingTask;
        if (future != null) {
            // Passing true interrupts a run in progress, such as one blocked in the 400 ms wait.
            future.cancel(true);
        }
    }

    /**
     * This is a default-argument bridge: when the mask has bit value 2 set, the callback was
     * omitted and becomes null.
     */
    public static void setEnabledAndPoll$default(BleScheduler bleScheduler, boolean z, Callback callback, int i, Object obj) {
        if ((i & 2) != 0) {
            callback = null;
        }
        bleScheduler.setEnabledAndPoll(z, callback);
    }

    public final void setEnabledAndPoll(boolean z, Callback callback) {
        enabled = z;
        // The enabled flag is updated even without permissions; polling is then not started and
        // the callback runs instead.
        if (!hasPermissions()) {
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }
        restartPolling();
    }

    public final boolean hasPermissions() {
        // From API 31 the runtime Bluetooth scan, advertise and connect permissions are required
        // in addition to the location permissions.
        if (Build.VERSION.SDK_INT >= 31) {
            return PermissionUtils2.hasPermissions(Utils.getApp(), "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }
        return PermissionUtils2.hasPermissions(Utils.getApp(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    public final void restartPolling() {
        try {
            Future future = pollingTask;
            // Polling starts only if it was never started or was cancelled; a live task is left
            // alone, so repeated calls don't stack schedules.
            if (future == null) {
                startPolling();
            } else if (future.isCancelled()) {
                startPolling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
