/*
 * Holds two strings, both null until set; toString prints them quoted, so an unset field shows as
 * 'null'.
 */
package com.raldarex.businesslib.bean;

import java.io.Serializable;

/**
 * The order payOrder/paypalPay created: its id and the payment page to show.
 */
public class PayPalResponseBean implements Serializable {
    private String orderId;
    private String url;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PayPalResponseBean{orderId='" + orderId + "', url='" + url + "'}";
    }
}
