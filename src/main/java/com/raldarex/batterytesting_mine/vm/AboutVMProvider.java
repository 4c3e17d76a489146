package com.raldarex.batterytesting_mine.vm;

import d9.a_2;

public abstract  class AboutVMProvider implements a_2 {

    public static String getAboutVMName(){
        // Throws ClassCastException if the returned object is not a String.
        return (String) dagger.internal.d_2.d(AboutVMClassName.getClassName());
    }


}
