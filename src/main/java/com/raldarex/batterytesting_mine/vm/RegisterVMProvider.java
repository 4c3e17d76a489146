package com.raldarex.batterytesting_mine.vm;

import d9.a_2;

public abstract class RegisterVMProvider implements a_2 {

    public static String getRegisterVMName(){
        // Throws ClassCastException when the returned object is not a String.
        return (String) dagger.internal.d_2.d(RegisterVMClassName.getClassName());
    }
}
