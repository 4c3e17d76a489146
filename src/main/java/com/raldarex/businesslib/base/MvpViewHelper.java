package com.raldarex.businesslib.base;

/**
 * Default handlers used by {@link MvpView} implementations; they do nothing.
 */
public abstract class MvpViewHelper {

    /**
     * Ignores both arguments; the error text is neither shown nor logged.
     */
    public static void onError(MvpView view, String msg) {

    }

    public static void showLoading(MvpView view) {
    }

    public static void hideLoading(MvpView view) {
    }
}
