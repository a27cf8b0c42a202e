/*
 * Navigation directions for the fixed R.id.action_to_subscription action. They carry one
 * ChoosePlanFragment.OpenedFrom value, which becomes the "opened_from" argument. Equality and
 * hashing depend only on that value.
 */
package subscription;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.StringBuilders;
import androidx.navigation.NavDirections;

import com.ellato.R;
import com.ellato.ui.chooseplan.ChoosePlanFragment;

import java.io.Serializable;

public final class ActionToSubscription implements NavDirections {
  public final ChoosePlanFragment.OpenedFrom openedFrom;
  public final int actionId;

  public ActionToSubscription(ChoosePlanFragment.OpenedFrom openedFrom) {
    this.openedFrom = openedFrom;
    // Every instance has the same action id, whatever openedFrom is.
    this.actionId = R.id.action_to_subscription;
  }

  @Override
  public final String toString() {
    StringBuilder sb = StringBuilders.create("ActionToSubscription(openedFrom=");
    sb.append(this.openedFrom).append(')');
    return sb.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ActionToSubscription)) {
      return false;
    } else {
      // Compared with ==, so two directions are equal only when they hold the same OpenedFrom
      // instance.
      return this.openedFrom == ((ActionToSubscription)other).openedFrom;
    }
  }

  @Override
  public final int hashCode() {
    return this.openedFrom.hashCode();
  }

  /**
   * With no argument the directions default to OpenedFrom.HOME.
   */
  public ActionToSubscription() {
    this(ChoosePlanFragment.OpenedFrom.HOME);
  }

  @Override
  public int getActionId() {
    return this.actionId;
  }

  // The argument is stored by whichever of Parcelable or Serializable the type implements.
  @Override
  public Bundle getArguments() {
    Bundle arguments = new Bundle();
    // If the type is neither Parcelable nor Serializable, the bundle is returned empty.
    if (Parcelable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)) {
      arguments.putParcelable("opened_from", (Parcelable)(Object)this.openedFrom);
    } else if (Serializable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)) {
      arguments.putSerializable("opened_from", (Serializable)this.openedFrom);
    }

    return arguments;
  }
}
