/*
 * A single static method returning the fixed, fully qualified RegisterVM class name.
 */
package com.raldarex.batterytesting_mine.vm;

public abstract class RegisterVMClassName {
    public static String getClassName() {
        return "com.raldarex.batterytesting_mine.vm.RegisterVM";
    }
}
