/*
 * On dialog dismissal, clears the fragment's stored reference to that dialog. Type 0 clears the
 * HomeFragment's slow-speed dialog, and any other type clears the CreateAccountDialogFragment's
 * loading dialog. The fragment passed in must match the type, or the cast throws.
 */
package app.home.observers;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.home.HomeFragment;
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object fragment;

    public DialogDismissListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Nulling the field keeps the fragment from holding a dismissed dialog, so a later
                // check sees none.
                homeFragment.setSlowSpeedDialog(null);
                return;
            }
            default: {
                CreateAccountDialogFragment createAccountDialogFragment = (CreateAccountDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(createAccountDialogFragment, "this$0");
                createAccountDialogFragment.setLoadingDialog(null);
                return;
            }
        }
    }
}
