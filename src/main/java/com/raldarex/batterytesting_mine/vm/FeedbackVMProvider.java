package com.raldarex.batterytesting_mine.vm;

import d9.a_2;

public abstract  class FeedbackVMProvider implements a_2 {
    public static String getFeedbackVMName(){
        // The result is cast to String and throws ClassCastException otherwise.
        return (String) dagger.internal.d_2.d(FeedbackVMClassName.getClassName());
    }

}
