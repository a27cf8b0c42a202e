/*
 * Packs a purchase token and the onboarding dialog choice into the Bundle that the navigation
 * component sends along the onboarding action. getArguments chooses how to store the dialog choice
 * from its declared type, and equals, hashCode and toString depend on both fields.
 */
package app.chooseplan.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.ui.onboarding.OnBoardingFragment;

import java.io.Serializable;

/** Navigation directions to onboarding with a purchase token and the dialog to show. */
public final class OnboardingDirections implements NavDirections {
    public final int actionId;
    /**
     * May be null: hashCode maps a null token to 0, and equals compares it with areEqual.
     */
    public final String purchaseToken;
    public final OnBoardingFragment.Show showDialog;

    public OnboardingDirections(String str, OnBoardingFragment.Show show) {
        this.purchaseToken = str;
        this.showDialog = show;
        this.actionId = R.id.action_to_onboarding;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("purchaseToken", this.purchaseToken);
        // The branch depends on the class, not the value, so every call takes the same branch; a
        // Serializable type that is not Parcelable takes the second one.
        if (Parcelable.class.isAssignableFrom(OnBoardingFragment.Show.class)) {
            // Casting through Object lets the cast to Parcelable compile whatever Show implements;
            // this line only runs when Show is Parcelable.
            bundle.putParcelable("showDialog", (Parcelable) (Object) this.showDialog);
        } else if (Serializable.class.isAssignableFrom(OnBoardingFragment.Show.class)) {
            bundle.putSerializable("showDialog", this.showDialog);
        } else {
            throw new UnsupportedOperationException(OnBoardingFragment.Show.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // showDialog is compared with ==, so equality needs the same Show instance as well as an
        // equal token.
        return (obj instanceof OnboardingDirections) && Intrinsics.areEqual(this.purchaseToken, ((OnboardingDirections) obj).purchaseToken) && this.showDialog == ((OnboardingDirections) obj).showDialog;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.purchaseToken;
        // Combines the fields as tokenHash * 31 + dialogHash; for example, a null token gives 0 *
        // 31 + showDialog.hashCode().
        return ((str == null ? 0 : str.hashCode()) * 31) + this.showDialog.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActionToOnboarding(purchaseToken=" + this.purchaseToken + ", showDialog=" + this.showDialog + ')';
    }
}
