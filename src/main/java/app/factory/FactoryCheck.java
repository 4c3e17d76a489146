/*
 * Caches once, at class load, whether the configured variant matches "BT60_factory", ignoring
 * case.
 */
package app.factory;

import settings.AppSettings;

public abstract class FactoryCheck {
    public static final boolean isFactoryBuild = AppSettings
            .getInstance()
            .getVariant()
            .equalsIgnoreCase("BT60_factory");
}
