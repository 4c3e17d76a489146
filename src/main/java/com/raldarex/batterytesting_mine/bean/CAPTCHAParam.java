/*
 * Serializable holder of a user name, an integer type and an OEM name, each read and replaced
 * through its own getter and setter with no checks, so any field may hold null or any int.
 */
package com.raldarex.batterytesting_mine.bean;

import java.io.Serializable;

public class CAPTCHAParam implements Serializable {
    private String userName;//用户名
    /**
     * Starts at 1, so getType returns 1 until setType is called.
     */
    private int type = 1;

    /**
     * OEM定制标识
     */
    private String oemName;

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "CAPTCHAParam{" +
                "userName='" + userName + '\'' +
                ", type=" + type +
                '}';
    }
}
