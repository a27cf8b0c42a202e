/*
 * Holds connection state for other classes to read. Two mutable flows, status and state, start at
 * null and are each also exposed as a read-only StateFlow. Logout events come straight from the
 * session handler. connectionState starts as NoUser, and a UserStatusJob launched at construction
 * in the view model's scope receives this instance.
 */
package app.home.observers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ads.CanShowAdsUseCase;
import app.ads.AuthUserStore;
import kotlin.jvm.internal.Intrinsics;
import app.errors.LogoutUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import app.subscription.UserState;
import app.traffic.AuthSessionHandler;
import app.traffic.SingleHandledEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import userusecase.UserIpUseCase;

public final class ConnectionViewModel extends ViewModel {
    public final UserIpUseCase getUserIp2;
    public String ipAddress;
    public final LogoutUseCase logoutUseCase;
    public final AuthSessionHandler mAuthSessionHandler;
    /**
     * status mirrors this flow as a read-only StateFlow. Both flows start at null, so collectors
     * must handle null before the first real value.
     */
    public final MutableStateFlow<ConnectionStatus> mutableStatus;
    public final StateFlow<ConnectionStatus> status;
    public final MutableStateFlow<StateSnapshot> mutableState;
    public final StateFlow<StateSnapshot> state;
    public final StateFlow<SingleHandledEvent<Unit>> sessionResults;
    /**
     * Starts as UserState.NoUser. ClickActionListener passes it to AppHelpers2.isFreePlan to
     * choose between the pause popup and the free-plan dialog.
     */
    public UserState connectionState;

    /**
     * A fixed set of statuses. Initial and Checking are singletons compared by identity, while
     * Unprotected carries the detected ip and compares by value.
     */
    public abstract static class ConnectionStatus {

        public static final class Initial extends ConnectionStatus {
            public static final Initial INSTANCE = new Initial();

            public Initial() {
                super(null);
            }
        }

        public static final class Checking extends ConnectionStatus {
            public static final Checking INSTANCE = new Checking();

            public Checking() {
                super(null);
            }
        }

        public ConnectionStatus() {
        }

        public static final class Unprotected extends ConnectionStatus {
            public final String ip;

            public Unprotected(String ip) {
                super(null);
                this.ip = ip;
            }

            @Override
            public boolean equals(Object obj) {
                // Equal only to another Unprotected whose ip matches; Intrinsics.areEqual also
                // treats two null ips as equal.
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Unprotected)) {
                    return false;
                }
                Unprotected unprotected = (Unprotected) obj;
                if (!Intrinsics.areEqual(this.ip, unprotected.ip)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Matches equals: equal ips give equal hashes.
                return this.ip.hashCode();
            }

            @Override
            public String toString() {
                return "Unprotected(ip=" + this.ip + ')';
            }
        }

        /**
         * Subclasses call super(null), which resolves to this marker constructor; it only
         * delegates to the no-argument one.
         */
        public ConnectionStatus(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }

    /**
     * An immutable snapshot of the UI: whether it is enabled, whether loading is under way, and an
     * optional error value, which is null when there is none.
     */
    public static final class StateSnapshot {
        public final boolean enabled;
        public final boolean loading;
        public final Integer error;

        // the third flag is accepted but not stored
        public StateSnapshot(boolean enabled, boolean loading, boolean ignoredFlag, Integer error) {
            this.enabled = enabled;
            this.loading = loading;
            this.error = error;
        }
    }

    public ConnectionViewModel(LogoutUseCase logoutUseCase, AuthSessionHandler authSessionHandler, UserIpUseCase userIpUseCase, CanShowAdsUseCase canShowAdsUseCase, AuthUserStore needPreloadAdsUseCase) {
        Intrinsics.checkNotNullParameter(logoutUseCase, "logoutUseCase");
        Intrinsics.checkNotNullParameter(authSessionHandler, "authSessionHandler");
        Intrinsics.checkNotNullParameter(userIpUseCase, "userIpUseCase");
        Intrinsics.checkNotNullParameter(canShowAdsUseCase, "canShowAdsUseCase");
        Intrinsics.checkNotNullParameter(needPreloadAdsUseCase, "needPreloadAdsUseCase");
        this.logoutUseCase = logoutUseCase;
        this.mAuthSessionHandler = authSessionHandler;
        this.getUserIp2 = userIpUseCase;
        this.mutableStatus = StateFlowKt.MutableStateFlow(null);
        this.status = FlowKt.asStateFlow(this.mutableStatus);
        this.mutableState = StateFlowKt.MutableStateFlow(null);
        this.state = FlowKt.asStateFlow(this.mutableState);
        this.sessionResults = authSessionHandler.getLogoutEventsFlow();
        this.connectionState = UserState.NoUser.INSTANCE;
        // The job runs in viewModelScope, so it is cancelled when this view model is cleared. It
        // starts at once (DEFAULT), during construction, after every field above has been set.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new UserStatusJob(this).observe((Continuation<? super Unit>) c));
    }
}
