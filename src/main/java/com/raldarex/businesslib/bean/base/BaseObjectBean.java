/*
 * Generic envelope for a single payload of type T; toString embeds data through its own toString,
 * so a PayPalResponseBean payload prints its fields inside it.
 */
package com.raldarex.businesslib.bean.base;

import java.io.Serializable;

/**
 * The server's answer: code (1 = success), message, and the payload in data.
 */
public class BaseObjectBean<T> implements Serializable {
    private int code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseObjectBean{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
