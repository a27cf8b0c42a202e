/*
 * Navigation directions for the subscription action, carrying an OpenedFrom value under the
 * argument key opened_from. getArguments picks Parcelable or Serializable storage by testing the
 * type at run time. Equality and hashing depend only on openedFrom, so two instances with the same
 * origin compare equal.
 */
package app.ui.accounttype;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ellato.R;
import com.ellato.ui.chooseplan.ChoosePlanFragment;

import java.io.Serializable;

public final class ActionToSubscriptionDirections implements NavDirections {
    public final int actionId;
    public final ChoosePlanFragment.OpenedFrom openedFrom;

    public ActionToSubscriptionDirections(ChoosePlanFragment.OpenedFrom openedFrom) {
        this.openedFrom = openedFrom;
        // The action id is fixed, so openedFrom is the only value that differs between instances.
        actionId = R.id.action_to_subscription;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. The exception is thrown only when OpenedFrom implements neither.
        if (Parcelable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)) {
            result.putParcelable("opened_from", (Parcelable) (Object) this.openedFrom);
        } else if (Serializable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)) {
            result.putSerializable("opened_from", (Serializable) this.openedFrom);
        } else {
            throw new UnsupportedOperationException(ChoosePlanFragment.OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ActionToSubscriptionDirections)) return false;

        ActionToSubscriptionDirections that = (ActionToSubscriptionDirections) object;
        if (openedFrom != that.openedFrom) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived from openedFrom alone, matching the field equals compares.
        return openedFrom.hashCode();
    }

    @Override
    public String toString() {
        return "ActionToSubscription(openedFrom=" + openedFrom + ")";
    }
}
