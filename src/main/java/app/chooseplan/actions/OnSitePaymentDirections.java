/*
 * Carries one currency code to the on-site payment destination. The navigation component reads the
 * fixed action id and the Bundle built by getArguments, and equality, hashing and printing all
 * depend on the code alone.
 */
package app.chooseplan.actions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;

/** Navigation directions to the on-site payment destination with the chosen currency code. */
public final class OnSitePaymentDirections implements NavDirections {
    public final int actionId;
    public final String currencyCode;

    public OnSitePaymentDirections(String str) {
        this.currencyCode = str;
        // The action id is the same for every instance; only the currency code differs.
        this.actionId = R.id.action_to_on_site_payment;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Stored under "currencyCode", the key the destination reads the value from.
        bundle.putString("currencyCode", this.currencyCode);
        return bundle;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnSitePaymentDirections) && Intrinsics.areEqual(this.currencyCode, ((OnSitePaymentDirections) obj).currencyCode);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Calls hashCode on the code directly, so this needs a non-null currencyCode, while equals
        // accepts null through areEqual.
        return this.currencyCode.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActionToOnSitePayment(currencyCode="
                + this.currencyCode + ")";
    }
}
