/*
 * A single static method returning the fixed, fully qualified LoginVM class name.
 */
package com.raldarex.batterytesting_mine.vm;

public abstract class LoginVMClassName {

    public static String getClassName() {
        return "com.raldarex.batterytesting_mine.vm.LoginVM";
    }
}
