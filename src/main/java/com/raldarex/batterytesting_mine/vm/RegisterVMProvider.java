/*
 * Returns the RegisterVMClassName string after Dagger's provides null check, which throws on null.
 */
package com.raldarex.batterytesting_mine.vm;

import dagger.internal.Factory;

public abstract class RegisterVMProvider implements Factory {

    public static String getRegisterVMName(){
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(RegisterVMClassName.getClassName());
    }
}
