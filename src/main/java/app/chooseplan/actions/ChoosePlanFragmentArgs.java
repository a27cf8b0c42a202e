/*
 * Rebuilds the choose-plan screen's one required argument from a navigation Bundle under the key
 * "opened_from". fromBundle throws if the key is missing, if the argument type cannot be stored in
 * a bundle, or if the stored value is null.
 */
package app.chooseplan.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.chooseplan.ChoosePlanFragment;

import java.io.Serializable;

/** Navigation arguments of `ChoosePlanFragment`. */
public final class ChoosePlanFragmentArgs implements NavArgs {
    public final ChoosePlanFragment.OpenedFrom openedFrom;

    public ChoosePlanFragmentArgs(ChoosePlanFragment.OpenedFrom openedFrom) {
        this.openedFrom = openedFrom;
    }

    public static final ChoosePlanFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Gives the bundle this class's loader so it can unparcel the custom argument type before
        // the value is read.
        bundle.setClassLoader(ChoosePlanFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("opened_from")) {
            throw new IllegalArgumentException("Required argument \"opened_from\" is missing and does not have an android:defaultValue");
        }
        // The check looks at the declared type, not the stored value. An enum passes because every
        // enum is Serializable.
        if (!Parcelable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)
                && !Serializable.class.isAssignableFrom(ChoosePlanFragment.OpenedFrom.class)) {
            throw new UnsupportedOperationException(ChoosePlanFragment.OpenedFrom.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        ChoosePlanFragment.OpenedFrom from = (ChoosePlanFragment.OpenedFrom) bundle.get("opened_from");
        // A key that is present but holds null is rejected separately from a missing key, so the
        // two cases give different messages.
        if (from == null) {
            throw new IllegalArgumentException("Argument \"opened_from\" is marked as non-null but was passed a null value.");
        }
        return new ChoosePlanFragmentArgs(from);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChoosePlanFragmentArgs)) {
            return false;
        }
        // Compared with == rather than equals, so two args are equal only when they hold the same
        // OpenedFrom instance.
        return openedFrom == ((ChoosePlanFragmentArgs) other).openedFrom;
    }

    @Override
    public int hashCode() {
        return openedFrom.hashCode();
    }

    @Override
    public String toString() {
        return "ChoosePlanFragmentArgs(openedFrom=" + openedFrom + ')';
    }
}
