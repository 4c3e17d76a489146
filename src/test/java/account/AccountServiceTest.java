package account;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.raldarex.batterytesting_mine.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding the account service gives its binder. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    @Test
    public void bindGivesALiveAccountBinder() {
        AccountService service = Robolectric.buildService(AccountService.class).create().get();

        IBinder binder = service.onBind(new Intent(RuntimeEnvironment.getApplication(), AccountService.class));

        assertTrue(binder instanceof AccountBinder);
        assertTrue(binder.pingBinder());
    }
}
