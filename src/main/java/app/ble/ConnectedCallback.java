/*
 * Consumes the values emitted by the enableBluetoothLe stream that BleScheduler subscribes to.
 * Each value is cast to Number, and if the VCI connection state is Opened at that moment, a
 * success message is logged.
 */
package app.ble;

import com.raldarex.vci.contants.VCIState;
import com.raldarex.vci.VCIServiceManager;

import logging.Logger;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectedCallback implements Consumer {
    public static final ConnectedCallback instance = new ConnectedCallback();

    @Override
    public void accept(Object o) {
        // Every emission must be a Number; the int value is passed on, but onConnectionResult only
        // checks the service state.
        onConnectionResult(((Number) o).intValue());
    }

    public final void onConnectionResult(int i) {
        if (VCIServiceManager.getInstance().getConnectionState() == VCIState.Opened) {
            Logger.info("TimeTask", "蓝牙连接成功，取消剩余连接！");
        }
    }
}
