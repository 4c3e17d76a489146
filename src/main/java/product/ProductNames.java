/*
 * Reads the Pro model name from the string resources through utilcode's application instance on
 * each call, so Utils must already be initialised.
 */
package product;

import com.blankj.utilcode.util.Utils;
import com.raldarex.batterytesting.R;

/** Product names of the build (res/values/settings_mine.xml). */
public final class ProductNames {
    private ProductNames() {
    }

    /** The name the server gives the Pro model; a tester of that name gets the Pro quick guide. */
    public static String getProProductName() {
        return Utils.getApp().getString(R.string.app_pro_product_name);
    }
}
