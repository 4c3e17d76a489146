/*
 * A single static method returning the fixed, fully qualified AboutVM class name.
 */
package com.raldarex.batterytesting_mine.vm;

public abstract  class AboutVMClassName {

    public static String getClassName() {
        return "com.raldarex.batterytesting_mine.vm.AboutVM";
    }
}
