/*
 * Two int resource ids. error_codes, assigned in the static block, is not a compile-time constant.
 */
package com.raldarex.businesslib;

public abstract class BusinessIds {

    public static final int error_codes;

    public static final int my_products = 2130903041;

    static {
        error_codes = 2130903040;
    }

}
