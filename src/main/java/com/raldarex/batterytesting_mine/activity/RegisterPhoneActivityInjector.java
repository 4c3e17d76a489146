/*
 * Injects RegisterPhoneActivity's members; Hilt_RegisterPhoneActivity casts its component to this.
 */
package com.raldarex.batterytesting_mine.activity;

public interface RegisterPhoneActivityInjector {
  void inject(RegisterPhoneActivity activity);
}
