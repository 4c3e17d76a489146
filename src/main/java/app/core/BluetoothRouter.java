package app.core;

import app.factory.FactoryCheck;
import router.ARouterHolder;

/**
 * Bluetooth navigation helper.
 */
public final class BluetoothRouter {
    public static final BluetoothRouter INSTANCE = new BluetoothRouter();

    /**
     * Navigate to the Bluetooth LE activity, using the factory route when the
     * factory flag is set.
     */
    public final void navigateToBluetooth() {
        // Only the factory build opens the factory activity route; any other flag value opens the
        // standard Bluetooth LE activity.
        if (FactoryCheck.isFactoryBuild == false) {
            ARouterHolder.getInstance().build("/bluetooth/BluetoothLeActivity")
                    .navigation();
        } else {
            ARouterHolder.getInstance().build("/bluetooth/BluetoothLeFactoryActivity")
                    .navigation();
        }
    }
}
