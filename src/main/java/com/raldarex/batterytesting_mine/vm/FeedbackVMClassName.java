/*
 * A single static method returning the fixed, fully qualified FeedbackVM class name.
 */
package com.raldarex.batterytesting_mine.vm;

public abstract class FeedbackVMClassName {

    public static String getClassName() {
        return "com.raldarex.batterytesting_mine.vm.FeedbackVM";
    }

}
