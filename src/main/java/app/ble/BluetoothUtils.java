/*
 * Provides static Bluetooth helpers. Several call BluetoothDevice methods by reflection, for
 * bonding, pairing cancellation, PIN entry and connection status, and return their boolean result.
 * Of these, createBond, removeBond and cancelPairing pass reflection exceptions to the caller,
 * while setPin and isDeviceConnected catch them and return false. Other helpers check whether the
 * app's process is in the background and whether the VCI service's BLE link is down, which
 * BleScheduler's poll uses, and sort BluetoothBean lists by priority.
 */
package app.ble;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.models.BluetoothBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BluetoothUtils {
    public static boolean cancelPairing(BluetoothDevice bluetoothDevice) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getMethod finds only public methods, including inherited ones, and the returned Boolean
        // is unboxed into the result.
        Method cancelPairingInput = bluetoothDevice.getClass().getMethod("cancelPairingUserInput");
        return (Boolean) cancelPairingInput.invoke(bluetoothDevice);
    }

    public static boolean createBond(BluetoothDevice bluetoothDevice) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method createBond = bluetoothDevice.getClass().getMethod("createBond");
        return (Boolean) createBond.invoke(bluetoothDevice);
    }

    /**
     * Returns true when this app's process is found and is not in the foreground.
     */
    public static boolean isAppInBackground(Context context) {
        // The running-process list can include other processes; only the entry whose name equals
        // the package name is examined, and the loop stops at it.
        for (ActivityManager.RunningAppProcessInfo next : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (!next.processName.equals(context.getPackageName())) {
                continue;
            }
            // Any importance other than IMPORTANCE_FOREGROUND, such as visible or service, counts
            // as background.
            if (next.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
            break;
        }
        // The result is also false when no matching process entry is found.
        return false;
    }

    public static boolean isBleDisconnected() {
        // This is true only for a BLE communication type whose state isn't Opened, so any other
        // communication type always gives false.
        return VCIServiceManager.getInstance().getCommunicationType() == COMMUNICATION_TYPE.BLUETOOTH_LE && VCIServiceManager.getInstance().getConnectionState() != VCIState.Opened;
    }

    public static boolean isDeviceConnected(String str) {
        boolean connected = false;
        // An address in an invalid format returns false before getRemoteDevice is reached, since
        // that method throws IllegalArgumentException for such input.
        if (!BluetoothAdapter.checkBluetoothAddress(str)) {
            return false;
        }
        BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(str);
        try {
            // getDeclaredMethod together with setAccessible reaches isConnected even if it isn't
            // public, and any failure leaves the result false.
            Method declaredMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
            declaredMethod.setAccessible(true);
            connected = (Boolean) declaredMethod.invoke(remoteDevice);
        } catch (Exception e) {
        }
        return connected;
    }

    public static boolean removeBond(BluetoothDevice bluetoothDevice) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method removeBond = bluetoothDevice.getClass().getMethod("removeBond");
        return (Boolean) removeBond.invoke(bluetoothDevice);
    }

    public static boolean setPin(BluetoothDevice bluetoothDevice, String str) {
        try {
            Method declaredMethod = bluetoothDevice.getClass().getDeclaredMethod("setPin", byte[].class);
            // The PIN is encoded with the platform default charset, so "1234" becomes four bytes.
            byte[] bytes = str.getBytes();
            // The byte array is wrapped in an Object array so that invoke passes it as a single
            // argument instead of spreading it as varargs.
            return (Boolean) declaredMethod.invoke(bluetoothDevice, new Object[]{bytes});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sorts by priority descending, then by sort index ascending; null entries go last.
     */
    public static void sortBluetoothBeans(CopyOnWriteArrayList<BluetoothBean> copyOnWriteArrayList) {
        try {
            // Any exception thrown while sorting is swallowed, and the caller gets no signal.
            Collections.sort(copyOnWriteArrayList, new Comparator<BluetoothBean>() {
                @Override
                public int compare(BluetoothBean bean, BluetoothBean other) {
                    if (bean == null && other == null) {
                        return 0;
                    }
                    if (bean == null) {
                        return 1;
                    }
                    if (other == null) {
                        return -1;
                    }
                    // For example, priorities 5 and 3 give a diff of 2, which returns -1, so the
                    // priority-5 bean sorts first.
                    int diff = bean.getPriority() - other.getPriority();
                    if (diff == 0) {
                        // With equal priorities the sort index decides in ascending order, so
                        // indexes 1 and 4 give -3 and return -1; equal indexes also return -1, so
                        // two non-null beans never compare as 0.
                        return bean.getSortIndex() - other.getSortIndex() <= 0 ? -1 : 1;
                    }
                    return diff >= 0 ? -1 : 1;
                }
            });
        } catch (Exception unused) {
        }
    }
}
