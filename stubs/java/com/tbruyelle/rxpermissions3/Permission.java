/*
 * Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions is not served on Maven Central):
 * the result of one runtime permission request, written from the app's callers.
 */
package com.tbruyelle.rxpermissions3;

/**
 * No equals or hashCode, unlike the library; equal results compare by identity.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + ", rationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
