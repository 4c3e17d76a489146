/*
 * Dagger-style factory that returns OtherVmName's class name after Dagger's provides-method null
 * check, which throws if the value is null.
 */
package com.raldarex.businesslib.other;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class OtherVmNameProvider implements Factory {
    public static String className() {
        return (String) Preconditions.checkNotNullFromProvides(OtherVmName.className());
    }
}
