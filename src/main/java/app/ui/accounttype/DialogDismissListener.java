/*
 * Dismiss listener that clears the loading dialog reference held by the fragment that showed the
 * dialog, with kind choosing which fragment type target is cast to. Clearing the field on dismiss
 * drops the reference to the closed dialog and leaves null as the sign that no loading dialog is
 * showing. Kinds 0 to 2 map to three fragments, and every other value maps to LoginDialogFragment.
 */
package app.ui.accounttype;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment;
import com.ellato.ui.obvator.ObvaTorDialogFragment;
import com.ellato.ui.onboarding.OnboardingPromotionFragment;

import kotlin.reflect.KProperty;

import app.login.LoginDialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                ChooseAccountTypeFragment chooseAccountTypeFragment = (ChooseAccountTypeFragment) target;
                KProperty<Object>[] propertyDelegates = ChooseAccountTypeFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(chooseAccountTypeFragment, "this$0");
                // onDismiss runs whether the dialog was closed by code or by the user, so the
                // field is cleared in both cases.
                chooseAccountTypeFragment.loadingDialog = null;
                return;
            }
            case 1: {
                ObvaTorDialogFragment obvaTorDialogFragment = (ObvaTorDialogFragment) target;
                Intrinsics.checkNotNullParameter(obvaTorDialogFragment, "this$0");
                // This fragment exposes the field through a setter instead of direct assignment.
                obvaTorDialogFragment.setLoadingDialog(null);
                return;
            }
            case 2: {
                OnboardingPromotionFragment onboardingPromotionFragment = (OnboardingPromotionFragment) target;
                Intrinsics.checkNotNullParameter(onboardingPromotionFragment, "this$0");
                onboardingPromotionFragment.loadingDialog = null;
                return;
            }
            // Any kind other than 0, 1 or 2 arrives here, including negatives.
            default: {
                LoginDialogFragment loginDialogFragment = (LoginDialogFragment) target;
                Intrinsics.checkNotNullParameter(loginDialogFragment, "this$0");
                loginDialogFragment.loadingDialog = null;
                return;
            }
        }
    }
}
