/*
 * Callback contract that takes a Kotlin no-argument function to run, plus one shared Holder
 * instance.
 */
package com.raldarex.businesslib.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface UiHandler {
    void handle(
            Function0<Unit> call
    );

    /**
     * Interface fields are implicitly public static final, so every implementation sees this same
     * Holder.instance.
     */
    Holder holder = Holder.instance;

    final class Holder {
        public static final Holder instance = new Holder();
    }
}
