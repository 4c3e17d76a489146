/*
 * Plain serializable record of one device: an optional Long id, text fields for serial number,
 * hardware version, login password, production date, name, MAC and user id, and a boxed
 * lastUseDate. All access goes through getters and setters.
 */
package com.raldarex.batterytesting.db.bean;

public class DeviceInfo implements java.io.Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -11114L;
    private Long id;
    private String serialNumber;
    /**
     * Every String field except serialNumber starts as an empty string, and lastUseDate starts at
     * 0. Only the no-argument constructor keeps these defaults; the full constructor and the
     * setters can store null.
     */
    private String hardwareVersion = "";
    private String loginPassword = "";
    private String productionDate = "";
    private String name = "";
    private String mac = "";
    private String userId = "";
    private Long lastUseDate = 0L;

    /**
     * Copies each argument as given, with no null or format checks, replacing the field defaults.
     */
    public DeviceInfo(Long id, String serialNumber, String hardwareVersion, String loginPassword, String productionDate, String name, String mac, String userId, Long lastUseDate) {
        this.id = id;
        this.serialNumber = serialNumber;
        this.hardwareVersion = hardwareVersion;
        this.loginPassword = loginPassword;
        this.productionDate = productionDate;
        this.name = name;
        this.mac = mac;
        this.userId = userId;
        this.lastUseDate = lastUseDate;
    }

    public DeviceInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getLastUseDate() {
        return lastUseDate;
    }

    public void setLastUseDate(Long lastUseDate) {
        this.lastUseDate = lastUseDate;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order with string values inside single quotes. A
        // null serialNumber therefore prints as serialNumber='null', while a null id prints as
        // id=null.
        return "DeviceInfo{" + "id=" + id + ", serialNumber='" + serialNumber + '\'' + ", hardwareVersion='" + hardwareVersion + '\'' + ", loginPassword='" + loginPassword + '\'' + ", productionDate='" + productionDate + '\'' + ", name='" + name + '\'' + ", mac='" + mac + '\'' + ", userId='" + userId + '\'' + ", lastUseDate=" + lastUseDate + '}';
    }
}
