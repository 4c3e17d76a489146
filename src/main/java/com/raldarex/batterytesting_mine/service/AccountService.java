/*
 * Android bound service whose onBind wraps this service in a new AccountBinder on each call and
 * returns that binder's IBinder.
 */
package com.raldarex.batterytesting_mine.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import account.AccountBinder;

public final class AccountService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountBinder(this).getIBinder();
    }
}
