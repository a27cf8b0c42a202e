package app.billing2;

import android.content.Context;
import android.content.DialogInterface;

import app.util.IntentUtils;

import app.common.k0_2;

import com.ellato.R;
import com.ellato.ui.splash.SplashFragment;

/**
 * One listener type serves two dialogs, chosen by kind. target must have the type that kind
 * expects, or the cast throws. The clicked button is ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                // Kind 0 casts target and invokes it.
                v8.a_2 callback = (v8.a_2) target;
                k0_2.f(callback, "$positiveBtnClick");
                callback.invoke();
                break;
            default:
                // Any other kind treats target as the splash fragment.
                SplashFragment splashFragment = (SplashFragment) target;
                c9.h<Object>[] delegatedProperties = SplashFragment.delegatedProperties;
                k0_2.f(splashFragment, "this$0");
                Context requireContext = splashFragment.requireContext();
                k0_2.e(requireContext, "requireContext()");
                String string = splashFragment.getString(R.string.google_store_listing_url);
                k0_2.e(string, "getString(R.string.google_store_listing_url)");
                IntentUtils.openUrl(requireContext, string);
                // The activity is finished only after the store listing URL has been handed to
                // openUrl.
                splashFragment.requireActivity().finish();
                break;
        }
    }
}
