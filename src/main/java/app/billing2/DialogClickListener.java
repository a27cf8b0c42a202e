/*
 * One dialog click listener that serves two dialogs, chosen by the kind number given at
 * construction. Kind 0 treats target as a no-argument callback and runs it. Any other kind treats
 * target as a SplashFragment, opens the store listing URL from string resources and then finishes
 * the host activity.
 */
package app.billing2;

import android.content.Context;
import android.content.DialogInterface;

import util.OpenUrl;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.ui.splash.SplashFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind: a Function0 for kind 0 and a SplashFragment for anything
     * else, or the casts in onClick fail.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so every button of the dialog triggers the same action.
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
                Intrinsics.checkNotNullParameter(callback, "$positiveBtnClick");
                callback.invoke();
                break;
            default:
                SplashFragment splashFragment = (SplashFragment) target;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                Context requireContext = splashFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string = splashFragment.getString(R.string.google_store_listing_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.google_store_listing_url)");
                OpenUrl.openUrl(requireContext, string);
                // The activity is finished only after the URL has been handed off, so the app
                // closes behind the store page.
                splashFragment.requireActivity().finish();
                break;
        }
    }
}
