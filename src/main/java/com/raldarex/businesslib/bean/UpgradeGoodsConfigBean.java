/*
 * Serializable record of one upgrade goods option: amount, discountPrice, id, product, title and
 * zhekou, each with a plain getter and setter. Values are stored as given, with no validation or
 * rounding. Unset doubles read as 0.0 and unset strings as null, and toString prints them that
 * way. The toString label is UpgradeGoodsConfigLists, which is the list field name in the
 * container bean, not this class name.
 */
package com.raldarex.businesslib.bean;

import java.io.Serializable;

public final class UpgradeGoodsConfigBean implements Serializable {
    public static final int $stable = 8;

    private double amount;

    private double discountPrice;

    private int id;

    private String product;

    private String title;

    private double zhekou;

    @Override
    public String toString() {
        return "UpgradeGoodsConfigLists{" +
                "amount=" + amount +
                ", discountPrice=" + discountPrice +
                ", id=" + id +
                ", product='" + product + '\'' +
                ", title='" + title + '\'' +
                ", zhekou=" + zhekou +
                '}';
    }

    public final double getAmount() {
        return amount;
    }

    public final double getDiscountPrice() {
        return discountPrice;
    }

    public final int getId() {
        return id;
    }

    public final String getProduct() {
        return product;
    }

    public final String getTitle() {
        return title;
    }

    public final double getZhekou() {
        return zhekou;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setZhekou(double zhekou) {
        this.zhekou = zhekou;
    }
}
