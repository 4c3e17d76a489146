/*
 * Declares the method Hilt_BuyDetailActivity calls to inject members into a BuyDetailActivity.
 */
package com.raldarex.batterytesting.activity;

public interface BuyDetailActivityComponent {
   void injectBuyDetailActivity(BuyDetailActivity activity);
}
