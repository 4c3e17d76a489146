/*
 * Hands bound clients a local binder; getIBinder returns the binder object itself, the same
 * instance on every call.
 */
package account;

import android.app.Service;
import android.os.Binder;
import android.os.IBinder;

/** The binder AccountService hands to the clients that bind it: a plain local binder, made for that service. */
public class AccountBinder extends Binder {
    public AccountBinder(Service service) {
    }

    public IBinder getIBinder() {
        return this;
    }
}
