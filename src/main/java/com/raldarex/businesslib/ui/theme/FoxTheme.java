/*
 * Reads the theme's current WeColors from the Compose composition local LocalWeColors. The call
 * must come from inside a composition with the active Composer. It is wrapped in a replaceable
 * group and, only while tracing is on, in trace events.
 */
package com.raldarex.businesslib.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class FoxTheme {
    public static final FoxTheme instance = new FoxTheme();
    public final WeColors getColors(Composer compose, int keys) {
        // startReplaceableGroup and endReplaceableGroup must stay paired on every path, or the
        // composer's group structure breaks.
        compose.startReplaceableGroup(-1348271537);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1348271537, keys, -1, "com.raldarex.businesslib.ui.theme.FoxTheme.<get-colors> (Theme.kt:104)");
        }
        // consume returns the value from the nearest enclosing provider, or otherwise the local's
        // default.
        Object colors = compose.consume(ThemeKt.getLocalWeColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        compose.endReplaceableGroup();
        return (WeColors)colors;
    }
}
