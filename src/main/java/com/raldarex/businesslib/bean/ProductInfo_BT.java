/*
 * Holds a single goods name, null until set; toString quotes it, so an unset name prints as
 * goodsName='null'.
 */
package com.raldarex.businesslib.bean;

import java.io.Serializable;

/**
 * The product a tester's MAC address is recorded for (search_number).
 */
public class ProductInfo_BT implements Serializable {
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public String toString() {
        return "ProductInfo_BT{goodsName='" + goodsName + "'}";
    }
}
