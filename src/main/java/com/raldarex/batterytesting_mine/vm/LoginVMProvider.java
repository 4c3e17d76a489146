/*
 * Returns the LoginVMClassName string after Dagger's provides null check, which throws on null.
 */
package com.raldarex.batterytesting_mine.vm;

import dagger.internal.Factory;

public abstract class LoginVMProvider implements Factory {

    public static String getLoginVMName(){
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(LoginVMClassName.getClassName());
    }
}
