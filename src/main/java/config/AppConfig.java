/*
 * Build constants are kept as resource ids. Setting stores only the id, and value() reads the
 * string through utilcode's application instance at call time, so Utils must already know the
 * application when it is called.
 */
package config;

import com.blankj.utilcode.util.Utils;
import com.raldarex.batterytesting.R;

/** Build constants: the product this build of the app is for (res/values/settings_home.xml). */
public final class AppConfig {
    public static final Setting product = new Setting(R.string.app_product);

    private AppConfig() {
    }

    /** One build constant, read from the app's resources. */
    public static final class Setting {
        private final int resId;

        Setting(int resId) {
            this.resId = resId;
        }

        public String value() {
            return Utils.getApp().getString(resId);
        }
    }
}
