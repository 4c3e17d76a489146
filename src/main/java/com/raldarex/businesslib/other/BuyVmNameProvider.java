package com.raldarex.businesslib.other;

import dagger.internal.Preconditions;

import di.Provider;

public abstract class BuyVmNameProvider implements Provider {
    public static String className() {
        // Dagger's check throws if the name is null instead of passing null on.
        return (String) Preconditions.checkNotNullFromProvides(BuyVmName.className());
    }
}
