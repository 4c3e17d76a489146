/*
 * Returns the AboutVMClassName string after Dagger's provides null check, which throws on null.
 */
package com.raldarex.batterytesting_mine.vm;

import dagger.internal.Factory;

public abstract  class AboutVMProvider implements Factory {

    public static String getAboutVMName(){
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(AboutVMClassName.getClassName());
    }


}
