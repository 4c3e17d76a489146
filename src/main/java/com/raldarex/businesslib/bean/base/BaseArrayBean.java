/*
 * Generic envelope whose payload is a list of T; code reads 0 until set, so callers compare it
 * with 1 before using data, which may be null or empty.
 */
package com.raldarex.businesslib.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer with a list payload: code (1 = success), message, data.
 */
public class BaseArrayBean<T> implements Serializable {
    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
