package com.raldarex.businesslib.ui;

import callback.Callback;

public interface UiHandler {
    void handle(
            Callback call
    );

    /**
     * Interface fields are implicitly static and final, so every implementer shares this one
     * Holder.
     */
    Holder holder = Holder.instance;

    final class Holder {
        public static final Holder instance = new Holder();
    }
}
