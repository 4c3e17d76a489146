package com.raldarex.businesslib.base;

/**
 * Introduce:
 * MvpView <br/> 对应MVP的View
 */
public interface MvpView {

}
