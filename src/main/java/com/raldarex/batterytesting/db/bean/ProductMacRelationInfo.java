/*
 * A row of product_mac_relation_info that pairs a MAC with a product name.
 * ProductMacRelationInfoDao reads rows through the three-argument constructor and writes them
 * through the getters.
 */
package com.raldarex.batterytesting.db.bean;

import java.io.Serializable;

public class ProductMacRelationInfo implements Serializable {
    private static final long serialVersionUID = -11116L;
    /**
     * Null until the row is inserted, when the DAO's updateKeyAfterInsert sets it to the row id.
     */
    private Long id;
    private String mac;
    private String productName;

    public ProductMacRelationInfo(Long id, String mac, String productName) {
        this.id = id;
        this.mac = mac;
        this.productName = productName;
    }

    public ProductMacRelationInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
