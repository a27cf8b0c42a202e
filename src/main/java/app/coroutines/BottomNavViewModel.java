/*
 * Lets a screen ask the bottom navigation to switch items through a hot flow of BottomNavAction
 * values. Code emits into navChannel and observers collect navActions. Nothing is replayed, so a
 * collector sees only actions emitted after it subscribes.
 */
package app.coroutines;

import androidx.annotation.IdRes;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

import kotlinx.coroutines.flow.FlowKt;

public final class BottomNavViewModel extends ViewModel {

    /**
     * With no replay, no extra buffer and SUSPEND, emit waits until every current subscriber has
     * taken the value. If there are no subscribers, the action is dropped.
     */
    public final MutableSharedFlow<BottomNavAction> navChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Exposed as SharedFlow so collectors get no emit access through this field; only navChannel
     * emits.
     */
    public final SharedFlow<BottomNavAction> navActions = FlowKt.asSharedFlow(navChannel);

    public BottomNavViewModel() {
    }

    public static final class BottomNavAction {

        public final int bottomNavItemId;
        /**
         * This may be null, and equals and hashCode both handle the null case.
         */
        public final Integer destinationId;

        public BottomNavAction(@IdRes int bottomNavItemId, @IdRes Integer destinationId) {
            this.bottomNavItemId = bottomNavItemId;
            this.destinationId = destinationId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof BottomNavAction other)) return false;
            if (bottomNavItemId != other.bottomNavItemId) return false;
            if (!Intrinsics.areEqual(destinationId, other.destinationId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + bottomNavItemId;
            // A null destinationId adds 0 here, which keeps the hash consistent with the null-safe
            // comparison in equals.
            result = 31 * result + (destinationId == null ? 0 : destinationId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BottomNavAction(bottomNavItemId=" + bottomNavItemId + ", destinationId=" + destinationId + ')';
        }


    }
}
