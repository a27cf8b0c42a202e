package app.chooseplan.actions;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.chooseplan.ChoosePlanFragment;
import com.ellato.ui.settings.settings.SettingsFragment;

import app.ui.settings.ChoosePlanAutoConnectCoroutine;

import kotlin.jvm.functions.Function0;

/**
 * A {@code DialogInterface.OnClickListener} whose action depends on [kind]:
 *
 * - kind 0: invokes the callback stored in [target], ignoring which button was pressed.
 * - any other kind: launches `ChoosePlanAutoConnectCoroutine` in the view lifecycle scope of the
 *   `SettingsFragment` stored in [target].
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind except 0 falls to the default branch, which casts target to SettingsFragment.
        // A new kind needs its own case, or it fails here with ClassCastException.
        switch (kind) {
            case 0: {
                Function0 callback = (Function0) target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                break;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // getViewLifecycleOwner throws IllegalStateException if the fragment has no view
                // at click time.
                LifecycleOwner viewLifecycleOwner2 = settingsFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                // The coroutine suspends while the view is below STARTED and is cancelled when the
                // view is destroyed.
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(
                        new ChoosePlanAutoConnectCoroutine(settingsFragment, null));
                break;
            }
        }
    }
}
