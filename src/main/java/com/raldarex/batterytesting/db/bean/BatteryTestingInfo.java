/*
 * Holds one saved battery test record as a mutable bean. Every measured value and label is a plain
 * field with a getter and setter, while the nested BatteryInfo is kept only as JSON text and
 * converted with Gson whenever it is read or written. BatteryTestingInfoDao builds instances
 * through the full constructor or the setters and persists each field, including that JSON string,
 * to its own column. The class implements Serializable, so instances can also be stored as Java
 * serialized objects.
 */
package com.raldarex.batterytesting.db.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Description 蓄电池测试记录
 */
public class BatteryTestingInfo implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * previously serialized records fail to load.
     */
    private static final long serialVersionUID = -11112L;

    /**
     * Boxed so that null can mean no database row yet: the DAO's hasKey tests for null, and
     * updateKeyAfterInsert fills in the row id after an insert.
     */
    private Long id;//主键

    private String batteryKey;//蓄电池key
    private float voltage;//电压
    private int standardCCA;//标准CCA
    private int referenceStandardCCA;//参考CCA
    private int batteryHealthStatus;//蓄电池健康状态
    private int chargeStatus;//充电状态
    private float resistance;//电阻
    private int batteryStatus;//电池状态
    private int language;//语种
    private String bluetoothMac;//蓝牙Mac地址
    private long saveTime;//保存时间
    private String saveName;//保存名称
    /**
     * The only form in which battery details are kept or persisted. The DAO stores this string
     * verbatim, and getBatteryInfo/setBatteryInfo convert it on demand.
     */
    private String batteryInfoJson;//蓄电池信息
    private String command;//命令

    /**
     * Parses the JSON again on every call, so each call returns a new object, and edits to it are
     * not kept until it is passed back to setBatteryInfo. A null or empty string returns null, and
     * so does JSON that Gson cannot parse, because the exception is caught here.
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
     * Null is stored as an empty string rather than null, so the column holds empty text instead
     * of NULL, and getBatteryInfo turns that empty string back into null.
     */
    public void setBatteryInfo(BatteryInfo batteryInfo) {
        if (batteryInfo != null) {
            batteryInfoJson = new Gson().toJson(batteryInfo);
        } else {
            batteryInfoJson = "";
        }
    }

    /**
     * Parameters follow the DAO's column order 0 to 14, which lets readEntity build a record from
     * one cursor row in a single call.
     */
    public BatteryTestingInfo(Long id, String batteryKey, float voltage,
                              int standardCCA, int referenceStandardCCA, int batteryHealthStatus,
                              int chargeStatus, float resistance, int batteryStatus, int language,
                              String bluetoothMac, long saveTime, String saveName,
                              String batteryInfoJson, String command) {
        this.id = id;
        this.batteryKey = batteryKey;
        this.voltage = voltage;
        this.standardCCA = standardCCA;
        this.referenceStandardCCA = referenceStandardCCA;
        this.batteryHealthStatus = batteryHealthStatus;
        this.chargeStatus = chargeStatus;
        this.resistance = resistance;
        this.batteryStatus = batteryStatus;
        this.language = language;
        this.bluetoothMac = bluetoothMac;
        this.saveTime = saveTime;
        this.saveName = saveName;
        this.batteryInfoJson = batteryInfoJson;
        this.command = command;
    }
    /**
     * Leaves every field at its default (null id, zero numbers) so a record can be filled in with
     * setters before the DAO inserts it.
     */
    public BatteryTestingInfo() {
    }
    public int getBatteryHealthStatus() {
        return this.batteryHealthStatus;
    }
    public String getBatteryInfoJson() {
        return this.batteryInfoJson;
    }
    public String getBatteryKey() {
        return this.batteryKey;
    }
    public int getBatteryStatus() {
        return this.batteryStatus;
    }
    public String getBluetoothMac() {
        return this.bluetoothMac;
    }
    public int getChargeStatus() {
        return this.chargeStatus;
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
    public int getReferenceStandardCCA() {
        return this.referenceStandardCCA;
    }
    public float getResistance() {
        return this.resistance;
    }
    public String getSaveName() {
        return this.saveName;
    }
    public long getSaveTime() {
        return this.saveTime;
    }
    public int getStandardCCA() {
        return this.standardCCA;
    }
    public float getVoltage() {
        return this.voltage;
    }
    public void setBatteryHealthStatus(int batteryHealthStatus) {
        this.batteryHealthStatus = batteryHealthStatus;
    }


    public void setBatteryInfoJson(String batteryInfoJson) {
        this.batteryInfoJson = batteryInfoJson;
    }
    public void setBatteryKey(String batteryKey) {
        this.batteryKey = batteryKey;
    }
    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }
    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }
    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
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
    public void setReferenceStandardCCA(int referenceStandardCCA) {
        this.referenceStandardCCA = referenceStandardCCA;
    }
    public void setResistance(float resistance) {
        this.resistance = resistance;
    }
    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
    public void setStandardCCA(int standardCCA) {
        this.standardCCA = standardCCA;
    }
    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    /**
     * Prints the raw batteryInfoJson as it is, so the output grows with the size of the stored
     * battery details.
     */
    @Override
    public String toString() {
        return "BatteryTestingInfo{" +
                "id=" + id +
                ", batteryKey='" + batteryKey + '\'' +
                ", voltage=" + voltage +
                ", standardCCA=" + standardCCA +
                ", referenceStandardCCA=" + referenceStandardCCA +
                ", batteryHealthStatus=" + batteryHealthStatus +
                ", chargeStatus=" + chargeStatus +
                ", resistance=" + resistance +
                ", batteryStatus=" + batteryStatus +
                ", language=" + language +
                ", bluetoothMac='" + bluetoothMac + '\'' +
                ", saveTime=" + saveTime +
                ", saveName='" + saveName + '\'' +
                ", batteryInfoJson='" + batteryInfoJson + '\'' +
                ", command='" + command + '\'' +
                '}';
    }
}
