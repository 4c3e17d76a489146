/*
 * A plain Serializable holder for a user record. It is created either whole through the
 * five-argument constructor or empty and then filled through the setters, and every field may be
 * null.
 */
package com.raldarex.batterytesting.db.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after changes that Java
     * serialization treats as compatible, such as added fields.
     */
    private static final long serialVersionUID = -11115L;
    /**
     * A Long rather than a long, so the id can be null.
     */
    private Long id;
    private String userId;
    private String userName;
    private String userType;
    private String password;

    public UserInfo(Long id, String userId, String userName, String userType, String password) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.password = password;
    }

    public UserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
