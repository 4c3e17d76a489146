/*
 * Plain Serializable bean with a getter and setter per field; the numeric fields read 0, login
 * false and the strings null until set.
 */
package com.raldarex.businesslib.bean;

import java.io.Serializable;

/**
 * The session user/login returns: token, its expiry (token_outtime, epoch seconds), the account's
 * id, name and type. login is set by the app once the session is stored.
 */
public class LoginBean implements Serializable {
    private String token;
    /**
     * Being in seconds, it must be compared with System.currentTimeMillis() / 1000, not with
     * milliseconds.
     */
    private long token_outtime;
    private long user_id;
    private String user_name;
    private String sys_users_type;
    private boolean login;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getToken_outtime() {
        return token_outtime;
    }

    public void setToken_outtime(long token_outtime) {
        this.token_outtime = token_outtime;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSys_users_type() {
        return sys_users_type;
    }

    public void setSys_users_type(String sys_users_type) {
        this.sys_users_type = sys_users_type;
    }

    /**
     * getLogin and isLogin read the same field, so the flag is found under either getter naming.
     */
    public boolean getLogin() {
        return login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
