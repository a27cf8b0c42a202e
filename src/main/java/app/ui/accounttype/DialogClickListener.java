/*
 * Dialog button listener shared by two screens. Kind 0 opens the store listing address, read from
 * a string resource, for ChooseAccountTypeFragment. Any other kind forwards to
 * HomeFragment.handleClick. Target is cast inside the branch, so kind and target type must agree
 * or the click throws ClassCastException. The index of the pressed button is ignored.
 */
package app.ui.accounttype;

import android.content.Context;
import android.content.DialogInterface;

import app.ui.base.BaseNavFragment;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment;
import com.ellato.ui.home.HomeFragment;

import util.OpenUrl;

import kotlin.reflect.KProperty;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(BaseNavFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                ChooseAccountTypeFragment chooseAccountTypeFragment = (ChooseAccountTypeFragment) target;
                KProperty<Object>[] propertyDelegates = ChooseAccountTypeFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(chooseAccountTypeFragment, "this$0");
                // requireContext throws if the fragment is no longer attached when the button is
                // pressed. This differs from the null check that other listeners use.
                Context contextRequireContext = chooseAccountTypeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                String string = chooseAccountTypeFragment.getString(R.string.google_store_listing_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.google_store_listing_url)");
                OpenUrl.openUrl(contextRequireContext, string);
                return;
            }
            // Every kind other than 0 lands here, including negative values.
            default: {
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.handleClick();
                return;
            }
        }
    }
}
