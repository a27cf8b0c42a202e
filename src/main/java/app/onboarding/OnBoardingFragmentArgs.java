/*
 * Holds the onboarding screen's navigation arguments and rebuilds them from a Bundle, with
 * value-based equals, hashCode and toString. fromBundle requires the purchaseToken key but accepts
 * a null value for it. It defaults showDialog to NONE when that key is absent and rejects a
 * showDialog key that is present but holds null.
 */
package app.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.onboarding.OnBoardingFragment;

import java.io.Serializable;

public final class OnBoardingFragmentArgs implements NavArgs {
    public final String purchaseToken;
    public final OnBoardingFragment.Show showDialog;

    public OnBoardingFragmentArgs(String str, OnBoardingFragment.Show showDialog) {
        // purchaseToken may be null, but showDialog may not, so every instance has a non-null
        // showDialog.
        Intrinsics.checkNotNullParameter(showDialog, "showDialog");
        this.purchaseToken = str;
        this.showDialog = showDialog;
    }

    public static final OnBoardingFragmentArgs fromBundle(Bundle bundle) {
        OnBoardingFragment.Show show;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so that a Parcelable or Serializable showDialog
        // value can be unmarshalled with the app's classes.
        bundle.setClassLoader(OnBoardingFragmentArgs.class.getClassLoader());
        // Only the key's presence is required, so a key mapped to null passes this check and gives
        // a null token.
        if (!bundle.containsKey("purchaseToken")) {
            throw new IllegalArgumentException("Required argument \"purchaseToken\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("purchaseToken");
        if (!bundle.containsKey("showDialog")) {
            show = OnBoardingFragment.Show.NONE;
        } else if (Parcelable.class.isAssignableFrom(OnBoardingFragment.Show.class) || Serializable.class.isAssignableFrom(OnBoardingFragment.Show.class)) {
            show = (OnBoardingFragment.Show) bundle.get("showDialog");
            if (show == null) {
                throw new IllegalArgumentException("Argument \"showDialog\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(OnBoardingFragment.Show.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return new OnBoardingFragmentArgs(string, show);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBoardingFragmentArgs)) {
            return false;
        }
        OnBoardingFragmentArgs onBoardingFragmentArgs = (OnBoardingFragmentArgs) obj;
        // The token is compared null-safely, while showDialog is compared by identity.
        return Intrinsics.areEqual(this.purchaseToken, onBoardingFragmentArgs.purchaseToken) && this.showDialog == onBoardingFragmentArgs.showDialog;
    }

    public int hashCode() {
        String str = this.purchaseToken;
        // The hash is showDialog's hash plus 31 times the token's hash, counting a null token as
        // 0, so args with a null token hash to showDialog.hashCode() alone.
        return this.showDialog.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("OnBoardingFragmentArgs(purchaseToken=");
        builder.append(this.purchaseToken);
        builder.append(", showDialog=");
        builder.append(this.showDialog);
        builder.append(')');
        return builder.toString();
    }
}
