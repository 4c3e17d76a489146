package com.raldarex.batterytesting_mine.vm;

import d9.a_2;

public abstract class LoginVMProvider implements a_2 {

    public static String getLoginVMName(){
        // Casts to String, so any other returned type throws ClassCastException.
        return (String) dagger.internal.d_2.d(LoginVMClassName.getClassName());
    }
}
