/*
 * Supplies a fixed, fully qualified class-name string for a second view model type.
 */
package com.raldarex.businesslib.other;

public abstract class OtherVmName {
    public static String className() {
        return "com.raldarex.businesslib.other.OtherVM";
    }
}
