/*
 * Supplies a fixed, fully qualified class-name string for a view model type.
 */
package com.raldarex.businesslib.other;

public abstract class BuyVmName {
    public static String className() {
        return "com.raldarex.businesslib.other.BuyVM";
    }
}
