/*
 * Holds the latest toast request as a state flow that screens collect. It also re-exposes the auth
 * handler's login and logout event flows. showToast, or its alias showMessage, wraps a ToastMsg in
 * a new SingleHandledEvent and writes it to toastState, and collectors read it through toastFlow.
 * A StateFlow keeps only its newest value, so a message can be replaced before any collector reads
 * it.
 */
package app.coroutines;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.traffic.AuthSessionHandler;
import app.traffic.SingleHandledEvent;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.Unit;

public final class ToastViewModel extends ViewModel {

    public final AuthSessionHandler authSessionHandler;

    /**
     * This is the only writable handle; showToast is the only method that sets it.
     */
    public final MutableStateFlow<SingleHandledEvent<ToastMsg>> toastState;

    /**
     * This is a read-only view of toastState, so collectors can observe it but not post toasts.
     */
    public final StateFlow<SingleHandledEvent<ToastMsg>> toastFlow;

    public final StateFlow<SingleHandledEvent<Unit>> authChangeEvents;

    public final StateFlow<SingleHandledEvent<Unit>> sessionEvents;


    public final void showToast(String msg, int duration) {
        // Each call wraps the message in a new event object, so a repeat of the same text and
        // duration still arrives as a new value.
        toastState.setValue(new SingleHandledEvent<>(new ToastMsg(msg, duration)));
    }

    // The name screens call.
    public final void showMessage(String msg, int duration) {
        showToast(msg, duration);
    }

    public ToastViewModel(AuthSessionHandler authSessionHandler) {
        this.authSessionHandler = authSessionHandler;
        // The initial placeholder event starts out already handled
        SingleHandledEvent<ToastMsg> initialEvent = new SingleHandledEvent<>(new ToastMsg("", -1));
        initialEvent.markHandled(true);
        // The flow needs a starting value, so the placeholder ("" with duration -1) fills that
        // slot until the first real toast.
        this.toastState = StateFlowKt.MutableStateFlow(initialEvent);
        this.toastFlow = FlowKt.asStateFlow(toastState);
        // Taken straight from the handler, so this model adds no events of its own to these flows.
        // The session events are the handler's logout events.
        this.authChangeEvents = authSessionHandler.getLoginEventsFlow();
        this.sessionEvents = authSessionHandler.getLogoutEventsFlow();
    }

    public static final class ToastMsg {
        public final String msg;
        public final int duration;

        public ToastMsg(String msg, int duration) {
            this.msg = msg;
            this.duration = duration;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ToastMsg)) return false;
            ToastMsg other = (ToastMsg) obj;
            if (!Intrinsics.areEqual(msg, other.msg)) return false;
            if (duration != other.duration) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // msg is read directly here, while equals compares it with a null-safe check.
            result = 31 * result + msg.hashCode();
            result = 31 * result + duration;
            return result;
        }

        @Override
        public String toString() {
            return "ToastMsg(msg=" + msg + ", duration=" + duration + ')';
        }

    }

}
