package account;

import android.app.Service;
import android.os.Binder;
import android.os.IBinder;

/** The binder AccountService hands to the clients that bind it: a plain local binder, made for that service. */
public class AccountBinder extends Binder {
    private final Service service;

    public AccountBinder(Service service) {
        this.service = service;
    }

    public IBinder getIBinder() {
        return this;
    }
}
