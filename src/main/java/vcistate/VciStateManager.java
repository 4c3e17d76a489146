/*
 * A singleton keeps a list of screen listeners and one binder listener of its own, which it
 * registers with the VCI service once per service object. Service callbacks turn the raw ints into
 * enums on the calling thread, then post the fan-out to the main thread. register and unregister
 * are synchronized. The last unregister detaches from the service only if it is still the same
 * object this was registered with.
 */
package vcistate;

import android.os.Handler;
import android.os.Looper;

import com.raldarex.vci.IVciService;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.VCIStateListener;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the VCI service's state reports to the screens that registered here, on the main thread. One listener of
 * its own is registered with the bound service (again whenever the service was bound anew); link states arrive
 * as onDeviceEvent(state, type, mac), TPMS states as onStateChanged(type, state).
 */
public final class VciStateManager {
    private static final VciStateManager instance = new VciStateManager();

    /** A screen that shows the VCI link state. */
    public interface Listener {
        void onVCIState(COMMUNICATION_TYPE type, VCIState state, String message);

        void onTpmsState(COMMUNICATION_TYPE type, VCIState state);
    }

    /** The factory screen's name for {@link Listener}. */
    public interface VciStateUiListener extends Listener {
    }

    /**
     * Copy-on-write, so each posted loop iterates a snapshot that concurrent add or remove calls
     * do not disturb.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The service object the binder listener was last registered with. It is null when detached,
     * which lets the next register attach again.
     */
    private IVciService registeredWith;

    private final VCIStateListener serviceListener = new VCIStateListener.VCIStateListenerStub() {
        @Override
        public void onStateChanged(int type, int state) {
            // The enums are built on the calling binder thread; only the listener calls move to
            // the main thread.
            COMMUNICATION_TYPE t = COMMUNICATION_TYPE.find(type);
            VCIState s = VCIState.valueOf(state);
            // The listeners present when the runnable runs, not when the report arrived, are the
            // ones that receive it.
            mainHandler.post(() -> {
                for (Listener l : listeners) {
                    l.onTpmsState(t, s);
                }
            });
        }

        @Override
        public void onDeviceEvent(int event, int type, String params) {
            COMMUNICATION_TYPE t = COMMUNICATION_TYPE.find(type);
            VCIState s = VCIState.valueOf(event);
            // A null params reaches the listeners as an empty string.
            String message = params == null ? "" : params;
            mainHandler.post(() -> {
                for (Listener l : listeners) {
                    l.onVCIState(t, s, message);
                }
            });
        }
    };

    private VciStateManager() {
    }

    public static VciStateManager getInstance() {
        return instance;
    }

    public synchronized void register(Listener listener) {
        // A null or duplicate listener is ignored, but the service check below still runs, so even
        // such a call can attach to a newly bound service.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        IVciService service = VCIServiceManager.getInstance().service;
        // Compared by identity. A second screen on the same service adds no second registration,
        // while a rebound service is a new object and gets the listener again.
        if (service != null && service != registeredWith) {
            VCIServiceManager.getInstance().registerListener(serviceListener);
            registeredWith = service;
        }
    }

    public synchronized void unregister(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && registeredWith != null) {
            // If the service was rebound in the meantime, the old one is left alone and only the
            // record is cleared.
            if (registeredWith == VCIServiceManager.getInstance().service) {
                VCIServiceManager.getInstance().unregisterListener(serviceListener);
            }
            registeredWith = null;
        }
    }
}
