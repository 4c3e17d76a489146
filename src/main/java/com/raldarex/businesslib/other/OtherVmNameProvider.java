package com.raldarex.businesslib.other;

import dagger.internal.Preconditions;

import di.Provider;

public abstract class OtherVmNameProvider implements Provider {
    public static String className() {
        // Dagger's check throws if the name is null instead of passing null on.
        return (String) Preconditions.checkNotNullFromProvides(OtherVmName.className());
    }
}
