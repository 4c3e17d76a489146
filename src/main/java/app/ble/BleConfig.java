/*
 * Holds one flag, fixed at class load, true only when the settings mode is 0.
 */
package app.ble;

import settings.AppSettings;

public abstract class BleConfig {
    public static final boolean enabledFlag = (AppSettings.getInstance().getMode() == 0);
}
