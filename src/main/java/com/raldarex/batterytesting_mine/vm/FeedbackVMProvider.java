/*
 * Returns the FeedbackVMClassName string after Dagger's provides null check, which throws on null.
 */
package com.raldarex.batterytesting_mine.vm;

import dagger.internal.Factory;

public abstract  class FeedbackVMProvider implements Factory {
    public static String getFeedbackVMName(){
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(FeedbackVMClassName.getClassName());
    }

}
