/*
 * Connects Java callers to a native vehicle-interface library loaded when the class initializes.
 * Most methods forward to a native method and turn its int status into a boolean, where 0 means
 * success. Vehicle startup and exit first request a garbage collection through BridgeManager's
 * handler. Server-function and security-code lookups are passed to that same handler.
 */
package com.raldarex.vehicle.svci;

import com.raldarex.vehicle.service.VehicleService;

import bridge.BridgeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.SVCIDataListener;

public class SVCIRouter {
    private SVCIDataListener mSVCIDataListener;

    static {
        // Runs once at class initialization; if the library cannot be loaded the class fails to
        // initialize and none of these methods can run.
        System.loadLibrary("VehicleInterfaceLib");
    }

    public SVCIRouter(SVCIDataListener svciDataListener) {

    }

    public void removeSVCIDataListener() {
    }

    /**
     * Flattens the parameters into alternating keys and values passed as varargs, e.g.
     * {"mode":"1","lang":"en"} becomes ["mode","1","lang","en"] in the map's iteration order. A
     * null or empty map calls the native method with no extra arguments. The result is true only
     * when the native method returns 0.
     */
    public boolean startupVehicle(String car, Map<String, String> preStartParameters) {
        new StringBuilder().append("startupVehicle: json=").append(car);
        new StringBuilder().append("startupVehicle: preStartParameters=").append(preStartParameters);
        manualGC();
        if (null != preStartParameters && preStartParameters.size() > 0) {
            List<String> entryVerList = new ArrayList<String>();
            for (Map.Entry<String, String> entry : preStartParameters.entrySet()) {
                new StringBuilder().append("Key = ").append(entry.getKey()).append(", Value = ").append(entry.getValue());
                String k = entry.getKey();
                String v = entry.getValue();
                entryVerList.add(k);
                entryVerList.add(v);
            }

            if (entryVerList.size() > 0) {
                String[] entryVerStrArray = entryVerList.toArray(new String[0]);
                return onStartVehicle(car, entryVerStrArray) == 0;
            } else {
                return onStartVehicle(car) == 0;
            }
        }
        return onStartVehicle(car) == 0;
    }

    public boolean exitVehicle() {
        manualGC();
        return onExitVehicle() == 0;
    }

    public void closeAutoVin() {
        destroyAutoVin();
    }

    public boolean openAutoVin() {
        return initAutoVin();
    }

    public void languageChanged(String lang) {
        onLanguageChanged(lang);
    }

    public void metrologyChanged(int metrology) {
        onMetrologyChanged(metrology);
    }

    public String getVehicleInfo(int info) {
        String ret = "";
        return ret;
    }

    public void setVehicleInfo(int info, String value) {

    }

    public String GetServerFunction(String funName, String argName, int jsonType) {
        return BridgeManager.getInstance().getHandler().getServerFunction(funName, argName, jsonType);
    }

    public String getSecurityAccessCode(String csrBase64, int numRetry, String aesBase64) {
        return BridgeManager.getInstance().getHandler().getSecurityAccessCode(csrBase64, numRetry, aesBase64);
    }

    public String getVINCode(int time) {
        return onSearchVin(time);
    }

    public boolean loadAutoVinLib(String path, int automType) {
        return onLoadAutoVinLib(path, automType);
    }

    public boolean loadVehicle(String jsonGZ) {
        // The native loader also receives this device's first non-loopback IPv4 address, which is
        // null when none is found.
        int ret = onLoadVehicle(jsonGZ, VehicleService.getLocalIpAddress());
        return ret == 0;
    }

    // 内存管理
    private void manualGC() {
        // startupVehicle and exitVehicle both call this before handing control to native code.
        BridgeManager.getInstance().getHandler().runGC();
    }

    public native boolean initAutoVin();
    public native void destroyAutoVin();
    public native boolean onReceiveTcp(byte[] data, int len);
    public native boolean onReceiveUdp(String ip, int port, byte[] data, int len);
    /**
     * The varargs hold the key and value pairs built by startupVehicle, or nothing.
     */
    public native int onStartVehicle(String path,String ... data);
    public native int onExitVehicle();
    public native int onReceiveFromUI(String path);
    public native boolean onLoadAutoVinLib(String path, int automType);
    public native void onHistoryEntry(String strParam);
    public native void onLanguageChanged(String lang);
    public native void onMetrologyChanged(int metrology);
    public native String onSearchVin(int time);
    public native int onLoadVehicle(String path,String localInfo);

    public int onDiagDataReceiver(String json) {
        return -2;
    }

}
