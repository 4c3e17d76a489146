/*
 * Holds one shared event stream that replays the latest event to each new collector. With no extra
 * buffer and SUSPEND, an emitter suspends while a slow collector still holds the replayed slot.
 */
package com.raldarex.businesslib.base;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SharedEventViewModel extends ViewModel {

    // Replays the last event to new collectors, no extra buffer
    public final MutableSharedFlow _events = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    /**
     * The same flow object as _events, typed as read-only for collectors.
     */
    public final SharedFlow events = _events;

    public final SharedFlow getEvents() {
        return events;
    }
}
