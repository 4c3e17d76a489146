/*
 * Holds one saved charging test record as a mutable bean. It stores voltages with the load
 * disconnected and connected, a single ripple value plus a ripple text field, a result code, and
 * labels such as language, Bluetooth MAC, save time and name. As in BatteryTestingInfo, the nested
 * BatteryInfo is kept only as JSON text, parsed and written with Gson on each access, and every
 * other field is a plain getter/setter pair.
 */
package com.raldarex.batterytesting.db.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Description 充放电测试记录
 */
public class ChargingTestInfo implements Serializable {
    /**
     * Kept distinct from BatteryTestingInfo's value. Changing it breaks reading back instances
     * serialized earlier.
     */
    private static final long serialVersionUID = -11113L;

    /**
     * Boxed so that null can stand for a record that has not been given a key yet.
     */
    private Long id;//主键

    private String batteryKey;//蓄电池key
    private float loadsOffVoltage;//断开负载电压
    private float loadsOnVoltage;//接入负载电压
    /**
     * rippleWave is one float, while rippleWaves is free text whose format this class does not
     * check; both are stored exactly as set.
     */
    private float rippleWave;//纹波
    private String rippleWaves;//纹波
    private int chargingTestResult;//测试结果
    private int language;//语种
    private String bluetoothMac;//蓝牙Mac地址
    private long saveTime;//保存时间
    private String saveName;//保存名称
    /**
     * The only stored form of the battery details, converted through getBatteryInfo and
     * setBatteryInfo.
     */
    private String batteryInfoJson;//蓄电池信息
    private String command;//命令

    /**
     * Parses on every call and returns a new object, so changes to it are kept only by passing it
     * to setBatteryInfo. Empty or null text returns null, and unparseable JSON also returns null
     * because the exception is caught.
     */
    public BatteryInfo getBatteryInfo() {
        if (TextUtils.isEmpty(batteryInfoJson)) {
            return null;
        }
        BatteryInfo batteryInfo = null;
        try {
            batteryInfo = new Gson().fromJson(batteryInfoJson, BatteryInfo.class);
        } catch (Exception e) {
        }
        return batteryInfo;
    }

    /**
     * Null is stored as an empty string, which getBatteryInfo maps back to null, so a missing
     * value survives the round trip.
     */
    public void setBatteryInfo(BatteryInfo batteryInfo) {
        if (batteryInfo != null) {
            batteryInfoJson = new Gson().toJson(batteryInfo);
        } else {
            batteryInfoJson = "";
        }
    }

    /**
     * Fills every field in declaration order, from id through command, so callers rebuilding a
     * saved record must supply the arguments in that order.
     */
    public ChargingTestInfo(Long id, String batteryKey, float loadsOffVoltage,
                            float loadsOnVoltage, float rippleWave, String rippleWaves,
                            int chargingTestResult, int language, String bluetoothMac,
                            long saveTime, String saveName, String batteryInfoJson,
                            String command) {
        this.id = id;
        this.batteryKey = batteryKey;
        this.loadsOffVoltage = loadsOffVoltage;
        this.loadsOnVoltage = loadsOnVoltage;
        this.rippleWave = rippleWave;
        this.rippleWaves = rippleWaves;
        this.chargingTestResult = chargingTestResult;
        this.language = language;
        this.bluetoothMac = bluetoothMac;
        this.saveTime = saveTime;
        this.saveName = saveName;
        this.batteryInfoJson = batteryInfoJson;
        this.command = command;
    }
    /**
     * Leaves id null and every number at zero until the setters fill the record in.
     */
    public ChargingTestInfo() {
    }
    public String getBatteryInfoJson() {
        return this.batteryInfoJson;
    }
    public String getBatteryKey() {
        return this.batteryKey;
    }
    public String getBluetoothMac() {
        return this.bluetoothMac;
    }
    public int getChargingTestResult() {
        return this.chargingTestResult;
    }
    public String getCommand() {
        return this.command;
    }
    public Long getId() {
        return this.id;
    }
    public int getLanguage() {
        return this.language;
    }
    public float getLoadsOffVoltage() {
        return this.loadsOffVoltage;
    }
    public float getLoadsOnVoltage() {
        return this.loadsOnVoltage;
    }
    public float getRippleWave() {
        return this.rippleWave;
    }
    public String getRippleWaves() {
        return this.rippleWaves;
    }
    public String getSaveName() {
        return this.saveName;
    }
    public long getSaveTime() {
        return this.saveTime;
    }
    public void setBatteryInfoJson(String batteryInfoJson) {
        this.batteryInfoJson = batteryInfoJson;
    }
    public void setBatteryKey(String batteryKey) {
        this.batteryKey = batteryKey;
    }
    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }
    public void setChargingTestResult(int chargingTestResult) {
        this.chargingTestResult = chargingTestResult;
    }
    public void setCommand(String command) {
        this.command = command;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setLanguage(int language) {
        this.language = language;
    }
    public void setLoadsOffVoltage(float loadsOffVoltage) {
        this.loadsOffVoltage = loadsOffVoltage;
    }
    public void setLoadsOnVoltage(float loadsOnVoltage) {
        this.loadsOnVoltage = loadsOnVoltage;
    }
    public void setRippleWave(float rippleWave) {
        this.rippleWave = rippleWave;
    }
    public void setRippleWaves(String rippleWaves) {
        this.rippleWaves = rippleWaves;
    }
    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Includes the raw batteryInfoJson and rippleWaves text, so the output length depends on their
     * contents.
     */
    @Override
    public String toString() {
        return "ChargingTestInfo{" +
                "id=" + id +
                ", batteryKey='" + batteryKey + '\'' +
                ", loadsOffVoltage=" + loadsOffVoltage +
                ", loadsOnVoltage=" + loadsOnVoltage +
                ", rippleWave=" + rippleWave +
                ", rippleWaves='" + rippleWaves + '\'' +
                ", chargingTestResult=" + chargingTestResult +
                ", language=" + language +
                ", bluetoothMac='" + bluetoothMac + '\'' +
                ", saveTime=" + saveTime +
                ", saveName='" + saveName + '\'' +
                ", batteryInfoJson='" + batteryInfoJson + '\'' +
                ", command='" + command + '\'' +
                '}';
    }
}
