/*
 * Listens for a dialog being dismissed and then sets the owning fragment's loadingDialog field to
 * null. One listener class serves two fragment types: classId picks whether owner is cast to
 * OnBoardingFragment or to ForgotPasswordDialogFragment.
 */
package app.onboarding;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.onboarding.OnBoardingFragment;

import forgotpassword.ForgotPasswordDialogFragment;

public final class OnBoardingDismissListener implements DialogInterface.OnDismissListener {
    // Selects which fragment's dialog reference is cleared on dismiss.
    public final int classId;
    /**
     * Cast in onDismiss to the type chosen by classId, so a fragment paired with the wrong id
     * throws ClassCastException when the dialog closes.
     */
    public final Object owner;

    public OnBoardingDismissListener(Fragment fragment, int i) {
        this.classId = i;
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // Only 0 selects the onboarding fragment, and every other value, not just 1, takes the
        // forgot-password branch.
        switch (this.classId) {
            case 0:
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.owner;
                kotlin.reflect.KProperty<Object>[] properties = OnBoardingFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(onBoardingFragment, "this$0");
                onBoardingFragment.loadingDialog = null;
                return;
            default:
                ForgotPasswordDialogFragment dialogFragment = (ForgotPasswordDialogFragment) this.owner;
                int style = ForgotPasswordDialogFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.loadingDialog = null;
                return;
        }
    }
}
