package app.chooseplan.actions;

import android.content.DialogInterface;

import app.ui.base.BaseNavFragment;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.chooseplan.ChoosePlanFragment;
import com.ellato.ui.settings.MenuFragment;

/**
 * A {@code DialogInterface.OnDismissListener} whose action depends on [kind]:
 *
 * - kind 0: clears the `ChoosePlanFragment`'s `loadingDialog` reference.
 * - any other kind: clears the `MenuFragment`'s `subscription` reference.
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    /**
     * Any BaseNavFragment is accepted here, but onDismiss casts target by kind, so target must be
     * a ChoosePlanFragment for kind 0 and a MenuFragment for every other kind, or the cast throws
     * ClassCastException.
     */
    public DialogDismissHandler(BaseNavFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                ChoosePlanFragment choosePlanFragment = (ChoosePlanFragment) target;
                // Throws before the field write if target is null, so a null target never reaches
                // the assignment.
                Intrinsics.checkNotNullParameter(choosePlanFragment, "this$0");
                choosePlanFragment.loadingDialog = null;
                break;
            }
            default: {
                MenuFragment subscriptionMenu = (MenuFragment) target;
                Intrinsics.checkNotNullParameter(subscriptionMenu, "this$0");
                // Nulling the reference on dismissal means the field only points at something
                // while the dialog is up.
                subscriptionMenu.subscription = null;
                break;
            }
        }
    }
}
