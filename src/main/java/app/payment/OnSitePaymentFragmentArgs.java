/*
 * Holds one required string argument, currencyCode, read from a navigation Bundle by fromBundle,
 * which rejects both a missing key and a null value with IllegalArgumentException; equals,
 * hashCode and toString all work on that one field.
 */
package app.payment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class OnSitePaymentFragmentArgs implements NavArgs {
    public final String currencyCode;

    public OnSitePaymentFragmentArgs(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public static final OnSitePaymentFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the Bundle unmarshals its contents with this
        // class's loader.
        bundle.setClassLoader(OnSitePaymentFragmentArgs.class.getClassLoader());
        // An absent key and a key stored with a null value are checked separately so each gets its
        // own error message.
        if (!bundle.containsKey("currencyCode")) {
            throw new IllegalArgumentException("Required argument \"currencyCode\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("currencyCode");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"currencyCode\" is marked as non-null but was passed a null value.");
        }
        return new OnSitePaymentFragmentArgs(string);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSitePaymentFragmentArgs)) {
            return false;
        }
        OnSitePaymentFragmentArgs onSitePaymentFragmentArgs = (OnSitePaymentFragmentArgs) other;
        if (!Intrinsics.areEqual(currencyCode, onSitePaymentFragmentArgs.currencyCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constructor does not reject null, so an instance built directly with null throws
        // here; fromBundle never produces such an instance.
        return currencyCode.hashCode();
    }

    public String toString() {
        return "OnSitePaymentFragmentArgs(currencyCode="
                + currencyCode + ")";
    }
}
