/*
 * Declares the method Hilt_MainActivity calls to inject members into MainActivity.
 */
package com.raldarex.batterytesting.activity;

public interface MainActivityComponent {
   void injectMainActivity(MainActivity activity);
}
