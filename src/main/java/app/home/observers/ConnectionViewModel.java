package app.home.observers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ads.CanShowAdsUseCase;
import app.ads.NeedPreloadAdsUseCase;
import app.common.Intrinsics;
import app.errors.LogoutUseCase;
import app.flow.MutableStateFlowFactory;
import app.flow.NavControllerLiveData;
import app.flow.StateFlow;
import app.jobs.StateFlowFactory;
import app.lambdas.DefaultMarker;
import app.launch.CoroutineBuilders;
import app.subscription.UserState;
import app.traffic.AuthSessionHandler;
import app.traffic.SingleHandledEvent;
import app.types.Unit;

import userusecase.UserIpUseCase;

/**
 * Holds home-screen state: IP, connection status, UI snapshot and user plan. A user-status job
 * starts as soon as it is built.
 */
public final class ConnectionViewModel extends ViewModel {
    public final UserIpUseCase getUserIp2;
    public String ipAddress;
    public final LogoutUseCase logoutUseCase;
    public final AuthSessionHandler mAuthSessionHandler;
    /**
     * Both status and state flows start at null until the first value is published, so readers
     * must handle null.
     */
    public final NavControllerLiveData<ConnectionStatus> mutableStatus;
    public final StateFlow<ConnectionStatus> status;
    public final NavControllerLiveData<StateSnapshot> mutableState;
    public final StateFlow<StateSnapshot> state;
    /**
     * Logout events are taken directly from the auth session handler.
     */
    public final StateFlow<SingleHandledEvent<Unit>> sessionResults;
    /**
     * Stays NoUser until the status job updates it.
     */
    public UserState connectionState;

    /**
     * Initial and Checking are shared singletons compared by identity; Unprotected carries the IP
     * and compares by value.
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

            /**
             * Equality and hash depend only on ip; ip must be non-null because hashCode calls it
             * directly.
             */
            @Override
            public boolean equals(Object obj) {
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
                return this.ip.hashCode();
            }

            @Override
            public String toString() {
                return androidx.constraintlayout.core.motion.a_2.a(androidx.activity.c_2.c("Unprotected(ip="), this.ip, ')');
            }
        }

        /**
         * The marker argument is ignored; it only gives subclasses a separate constructor to call.
         */
        public ConnectionStatus(DefaultMarker defaultMarker) {
            this();
        }
    }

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

    public ConnectionViewModel(LogoutUseCase logoutUseCase, AuthSessionHandler authSessionHandler, UserIpUseCase userIpUseCase, CanShowAdsUseCase canShowAdsUseCase, NeedPreloadAdsUseCase needPreloadAdsUseCase) {
        Intrinsics.checkNotNullParameter(logoutUseCase, "logoutUseCase");
        Intrinsics.checkNotNullParameter(authSessionHandler, "authSessionHandler");
        Intrinsics.checkNotNullParameter(userIpUseCase, "userIpUseCase");
        Intrinsics.checkNotNullParameter(canShowAdsUseCase, "canShowAdsUseCase");
        Intrinsics.checkNotNullParameter(needPreloadAdsUseCase, "needPreloadAdsUseCase");
        this.logoutUseCase = logoutUseCase;
        this.mAuthSessionHandler = authSessionHandler;
        this.getUserIp2 = userIpUseCase;
        this.mutableStatus = MutableStateFlowFactory.create(null);
        this.status = StateFlowFactory.readOnly(this.mutableStatus);
        this.mutableState = MutableStateFlowFactory.create(null);
        this.state = StateFlowFactory.readOnly(this.mutableState);
        this.sessionResults = authSessionHandler.logoutEvents;
        this.connectionState = UserState.NoUser.INSTANCE;
        // Launched last, after every field is assigned, so the job never sees a half-built view
        // model; it is cancelled when the view model is cleared.
        CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new UserStatusJob(this, null), 3, null);
    }
}
