/*
 * Holds one stored battery record, which BatteryInfoDao maps to a row of the battery_info table.
 * The full constructor takes the fields in the same order as the table's columns, so the DAO can
 * build an object straight from a cursor row, while the empty constructor and setters let a record
 * be filled field by field. Serializable lets a record be passed whole where Java serialization is
 * used.
 */
package com.raldarex.batterytesting.db.bean;

import java.io.Serializable;

/**
 * 电池信息
 */
public class BatteryInfo implements Serializable {
    /**
     * A fixed value, so Java serialization checks this id instead of one computed from the class
     * shape when reading saved instances.
     */
    private static final long serialVersionUID = -11111;
    /**
     * Boxed so null can mean the record has no row yet; BatteryInfoDao.hasKey tests this, and
     * updateKeyAfterInsert fills in the new row id.
     */
    private Long id;
    /**
     * Stored under a unique index in battery_info, so two records with the same non-null key
     * cannot both be inserted.
     */
    private String batteryKey;
    private String batteryName;//电池名字
    /**
     * The int fields map to NOT NULL columns, so an unset value is saved as 0, while the String
     * fields may be saved as NULL.
     */
    private int inCarOrOutsideCar;//车载/非车载
    private int topColumnOrSideColumn;//竖柱/侧柱
    private int batteryType;//电池类型
    private int batteryStandard;//电池制式
    private String batteryModel;//电池型号
    private int batteryCCA;//电池CCA
    private int language;//界面语言
    /**
     * Stored as 1 or 0 in the isDefault column and read back as true for any non-zero value.
     */
    private boolean isDefault;//是否当前使用
    private String bluetoothMac;//蓝牙MAC
    /**
     * A primitive, so a record whose time was never set is saved with 0.
     */
    private long saveTime;//保存时间

    /**
     * Parameter order matches column positions 0 to 12 as read by BatteryInfoDao.readEntity;
     * reordering here without changing the DAO would put values in the wrong fields.
     */
    public BatteryInfo(Long id, String batteryKey, String batteryName,
            int inCarOrOutsideCar, int topColumnOrSideColumn, int batteryType,
            int batteryStandard, String batteryModel, int batteryCCA,
            int language, boolean isDefault, String bluetoothMac, long saveTime) {
        this.id = id;
        this.batteryKey = batteryKey;
        this.batteryName = batteryName;
        this.inCarOrOutsideCar = inCarOrOutsideCar;
        this.topColumnOrSideColumn = topColumnOrSideColumn;
        this.batteryType = batteryType;
        this.batteryStandard = batteryStandard;
        this.batteryModel = batteryModel;
        this.batteryCCA = batteryCCA;
        this.language = language;
        this.isDefault = isDefault;
        this.bluetoothMac = bluetoothMac;
        this.saveTime = saveTime;
    }

    /**
     * Leaves id null, the ints 0, isDefault false and the Strings null, for callers that fill the
     * record through setters.
     */
    public BatteryInfo() {
    }

    public int getBatteryCCA() {
        return batteryCCA;
    }

    public String getBatteryKey() {
        return batteryKey;
    }

    public String getBatteryModel() {
        return batteryModel;
    }

    public String getBatteryName() {
        return batteryName;
    }

    public int getBatteryStandard() {
        return batteryStandard;
    }

    public int getBatteryType() {
        return batteryType;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public Long getId() {
        return id;
    }

    public int getInCarOrOutsideCar() {
        return inCarOrOutsideCar;
    }

    /**
     * Named getIsDefault rather than isDefault; it is the accessor BatteryInfoDao calls when
     * binding the isDefault column.
     */
    public boolean getIsDefault() {
        return isDefault;
    }

    public int getLanguage() {
        return language;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public int getTopColumnOrSideColumn() {
        return topColumnOrSideColumn;
    }

    public void setBatteryCCA(int batteryCCA) {
        this.batteryCCA = batteryCCA;
    }

    public void setBatteryKey(String batteryKey) {
        this.batteryKey = batteryKey;
    }

    public void setBatteryModel(String batteryModel) {
        this.batteryModel = batteryModel;
    }

    public void setBatteryName(String batteryName) {
        this.batteryName = batteryName;
    }

    public void setBatteryStandard(int batteryStandard) {
        this.batteryStandard = batteryStandard;
    }

    public void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInCarOrOutsideCar(int inCarOrOutsideCar) {
        this.inCarOrOutsideCar = inCarOrOutsideCar;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setTopColumnOrSideColumn(int topColumnOrSideColumn) {
        this.topColumnOrSideColumn = topColumnOrSideColumn;
    }

    @Override
    public String toString() {
        // Lists every field; id and unset String fields print as null.
        return "BatteryInfo{" +
                "id=" + id +
                ", batteryKey='" + batteryKey + '\'' +
                ", batteryName='" + batteryName + '\'' +
                ", inCarOrOutsideCar=" + inCarOrOutsideCar +
                ", topColumnOrSideColumn=" + topColumnOrSideColumn +
                ", batteryType=" + batteryType +
                ", batteryStandard=" + batteryStandard +
                ", batteryModel=" + batteryModel +
                ", batteryCCA=" + batteryCCA +
                ", language=" + language +
                ", isDefault=" + isDefault +
                ", bluetoothMac='" + bluetoothMac + '\'' +
                ", saveTime=" + saveTime +
                '}';
    }
}
