/*
 * Describes one navigation action to the subscription screen, carrying a
 * ChoosePlanFragment.OpenedFrom value that records where the user came from. The navigation
 * component reads getActionId and getArguments, and getArguments stores that value in a Bundle
 * under "opened_from".
 */
package app.coroutines;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ellato.R;
import com.ellato.ui.chooseplan.ChoosePlanFragment;

import java.io.Serializable;

public final class ActionToSubscriptionDirections implements NavDirections {
  public final ChoosePlanFragment.OpenedFrom openedFrom;

  public final int actionId;

  public ActionToSubscriptionDirections(ChoosePlanFragment.OpenedFrom openedFrom) {
    this.openedFrom = openedFrom;
    this.actionId = R.id.action_to_subscription;
  }

  /**
   * Lets callers navigate without naming an origin; the origin then defaults to HOME.
   */
  public ActionToSubscriptionDirections() {
    this.openedFrom = ChoosePlanFragment.OpenedFrom.HOME;
    this.actionId = R.id.action_to_subscription;
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The check looks at the declared type, so every instance takes the same branch. If OpenedFrom
    // is neither Parcelable nor Serializable, the Bundle comes back with no "opened_from" entry.
    if (Parcelable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)) {
      __result.putParcelable("opened_from", (Parcelable) Parcelable.class.cast(openedFrom));
    } else if (Serializable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)) {
      __result.putSerializable("opened_from", (Serializable) Serializable.class.cast(openedFrom));
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionToSubscriptionDirections that = (ActionToSubscriptionDirections) object;
    if (actionId != that.actionId) {
      return false;
    }
    // This is a reference comparison, so two directions are equal only when they hold the same
    // OpenedFrom instance.
    if (openedFrom != that.openedFrom) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Both constructors set actionId to the same id, so hashing openedFrom alone still gives equal
    // objects equal hashes.
    return openedFrom.hashCode();
  }

  @Override
  public String toString() {
    return "ActionToSubscription("
        + "openedFrom=" + openedFrom
        + ")";
  }
}
