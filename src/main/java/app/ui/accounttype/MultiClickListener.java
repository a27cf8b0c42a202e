/*
 * A View.OnClickListener dispatched on kind, with target cast to the type each branch needs, so a
 * wrong pairing fails with ClassCastException on click. The branches set the account type, forward
 * to a fragment handler or a bare callback, start onboarding billing, open a help URL, navigate to
 * the subscription screen, show a confirmation dialog, or toggle a list item's expansion. Kinds 0
 * to 6 are explicit, and every other value goes to the list item branch.
 */
package app.ui.accounttype;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.ActionToSubscriptionDirections;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment;
import com.ellato.ui.chooseplan.ChoosePlanFragment;
import com.ellato.ui.home.HomeFragment;
import com.ellato.ui.onboarding.OnBoardingFragment;
import com.ellato.ui.settings.MenuFragment;
import com.ellato.ui.settings.account.AccountFragment;
import com.ellato.ui.settings.settings.SettingsFragment;
import com.ellato.ui.view.LocationsListItemView;

import util.OpenUrl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.onboarding.OnBoardingBillingCoroutine;

import app.ui.settings.NoOpDialogListener;

import app.measurement.AppUtils;

import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 2 this is a bare Function0 callback rather than a fragment or view.
     */
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0:
                ChooseAccountTypeFragment fragment0 = (ChooseAccountTypeFragment) target;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                AccountTypeViewModel viewModel = fragment0.getViewModel2();
                AccountTypeViewModel.AccountType accountType = AccountTypeViewModel.AccountType.BASIC;
                // Throws immediately if getViewModel2 returned null, before the account type is
                // written.
                Objects.requireNonNull(viewModel);
                // Writes BASIC here, while ScreenClickListener kind 0 writes PREMIUM into the same
                // holder, so the two listeners together make up the account type choice.
                viewModel.accountType.setValue(accountType);
                break;
            case 1:
                HomeFragment fragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.handleClick();
                break;
            case 2:
                // Wraps a plain Kotlin callback, which lets any caller attach its own click logic
                // without a fragment.
                Function0<Unit> callback = (Function0<Unit>) target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                break;
            case 3:
                OnBoardingFragment fragment3 = (OnBoardingFragment) target;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                LifecycleOwner viewLifecycleOwner = fragment3.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Same billing coroutine start as ActionClickListener kind 5, here used by
                // OnBoardingFragment.
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new OnBoardingBillingCoroutine(fragment3, null));
                break;
            case 4:
                MenuFragment fragment4 = (MenuFragment) target;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                Context context4 = fragment4.requireContext();
                Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
                String string = fragment4.getString(R.string.hotbot_help_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.hotbot_help_url)");
                OpenUrl.openUrl(context4, string);
                break;
            case 5:
                AccountFragment fragment5 = (AccountFragment) target;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                FragmentActivity activity = fragment5.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // The controller is found from the activity, so navigation goes through the root
                // graph rather than the fragment's own controller. HOME is passed as the origin
                // argument.
                AppUtils.findRootNavController(activity).navigate(new ActionToSubscriptionDirections(ChoosePlanFragment.OpenedFrom.HOME));
                break;
            case 6:
                SettingsFragment fragment6 = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                Context context6 = fragment6.getContext();
                // When the fragment is detached there is no context, and no dialog is shown.
                if (context6 != null) {
                    // The dialog is cancelable. Its positive button is handled by the settings
                    // DialogClickListener with kind 0, and its negative button by
                    // NoOpDialogListener.
                    new AlertDialog.Builder(context6).setMessage(context6.getString(R.string.settings_cant_use_kill_switch_dialog_msg)).setCancelable(true).setPositiveButton(R.string.settings_cant_use_kill_switch_dialog_positive_btn, new app.ui.settings.DialogClickListener(fragment6, 0)).setNegativeButton(R.string.settings_cant_use_kill_switch_dialog_negative_btn, NoOpDialogListener.INSTANCE).create().show();
                    break;
                }
                break;
            default:
                LocationsListItemView fragment7 = (LocationsListItemView) target;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                Function1<? super Boolean, Unit> function1 = fragment7.onExpandedChangedCallback;
                if (function1 != null) {
                    // Passes the opposite of the current expanded flag. The callback owner decides
                    // whether to change it, since expanded is only read here.
                    function1.invoke(Boolean.valueOf(!fragment7.expanded));
                    break;
                }
                break;
        }
    }
}
