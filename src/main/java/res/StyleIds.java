/*
 * One R.style id copied under this class's name.
 */
package res;

import com.raldarex.batterytesting.R;

/** Style ids (R.style). */
public final class StyleIds {
    public static final int ActivityDialogTheme = R.style.ActivityDialogTheme;
}
