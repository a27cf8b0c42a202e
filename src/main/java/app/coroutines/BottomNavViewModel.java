package app.coroutines;

import androidx.annotation.IdRes;
import androidx.lifecycle.ViewModel;

import by.kirich1409.viewbindingdelegate.l_2;

import app.common.Intrinsics;

import flow.EventFlow;
import flow.MutableEventFlow;

import flowsupport.FlowConversions;

public final class BottomNavViewModel extends ViewModel {

    public final MutableEventFlow<BottomNavAction> navChannel = l_2.b(0, 0, null, 7);
    /**
     * Exposed as EventFlow so collectors get no emit access through this field; only navChannel
     * emits.
     */
    public final EventFlow<BottomNavAction> navActions = FlowConversions.asEventFlow(navChannel);

    public BottomNavViewModel() {
    }

    /**
     * Value type: equality and hash cover both ids, and destinationId may be null.
     */
    public static final class BottomNavAction {

        public final int bottomNavItemId;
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
            // Starting at 0 gives 31 * itemId + destination hash; for example, item 5 with a null
            // destination gives 155.
            int result = 0;
            result = 31 * result + bottomNavItemId;
            result = 31 * result + (destinationId == null ? 0 : destinationId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BottomNavAction(bottomNavItemId=" + bottomNavItemId + ", destinationId=" + destinationId + ')';
        }


    }
}
