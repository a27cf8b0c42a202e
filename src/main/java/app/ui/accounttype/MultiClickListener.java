package app.ui.accounttype;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import account.AccountToSubscriptionDirections;

import app.common.k0_2;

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
import settings.SettingsDialogClickListener;

import app.measurement.AppUtils;

import java.util.Objects;

/**
 * View click listener shared by eight screens. kind picks the branch and the exact type target
 * must be. For kind 2 that type is a raw Function0.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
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
                k0_2.f(fragment0, "this$0");
                VpnState viewModel = fragment0.getViewModel2();
                VpnState.AccountType accountType = VpnState.AccountType.BASIC;
                // Throws NullPointerException before any update if the fragment returns no view
                // model.
                Objects.requireNonNull(viewModel);
                // Sets BASIC. Kind 0 in ScreenClickListener sets PREMIUM through the same
                // accountType field.
                viewModel.accountType.setValue(accountType);
                break;
            case 1:
                HomeFragment fragment = (HomeFragment) target;
                k0_2.f(fragment, "this$0");
                fragment.handleClick();
                break;
            case 2:
                Function0<Unit> callback = (Function0<Unit>) target;
                k0_2.f(callback, "$callback");
                callback.invoke();
                break;
            case 3:
                OnBoardingFragment fragment3 = (OnBoardingFragment) target;
                k0_2.f(fragment3, "this$0");
                // The coroutine is bound to the view lifecycle. It runs only while the view is at
                // least STARTED and is cancelled when the view is destroyed.
                LifecycleOwner viewLifecycleOwner = fragment3.getViewLifecycleOwner();
                k0_2.e(viewLifecycleOwner, "viewLifecycleOwner");
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new OnBoardingBillingCoroutine(fragment3, null));
                break;
            case 4:
                MenuFragment fragment4 = (MenuFragment) target;
                k0_2.f(fragment4, "this$0");
                Context context4 = fragment4.requireContext();
                k0_2.e(context4, "requireContext()");
                String string = fragment4.getString(R.string.hotbot_help_url);
                k0_2.e(string, "getString(R.string.hotbot_help_url)");
                OpenUrl.openUrl(context4, string);
                break;
            case 5:
                AccountFragment fragment5 = (AccountFragment) target;
                k0_2.f(fragment5, "this$0");
                FragmentActivity activity = fragment5.requireActivity();
                k0_2.e(activity, "requireActivity()");
                // Navigates through the nav controller found from the activity, with the
                // subscription screen marked as opened from HOME.
                AppUtils.findRootNavController(activity).navigate(new AccountToSubscriptionDirections(ChoosePlanFragment.OpenedFrom.HOME));
                break;
            case 6:
                SettingsFragment fragment6 = (SettingsFragment) target;
                k0_2.f(fragment6, "this$0");
                Context context6 = fragment6.getContext();
                // getContext returns null once the fragment is detached; in that case the click
                // does nothing.
                if (context6 != null) {
                    // The positive button goes back to this settings fragment as kind 0, and the
                    // negative uses NoOpDialogListener. setCancelable(true) also lets back or an
                    // outside tap close the dialog.
                    new AlertDialog.Builder(context6).setMessage(context6.getString(R.string.settings_cant_use_kill_switch_dialog_msg)).setCancelable(true).setPositiveButton(R.string.settings_cant_use_kill_switch_dialog_positive_btn, new SettingsDialogClickListener(fragment6, 0)).setNegativeButton(R.string.settings_cant_use_kill_switch_dialog_negative_btn, NoOpDialogListener.INSTANCE).create().show();
                    break;
                }
                break;
            default:
                LocationsListItemView fragment7 = (LocationsListItemView) target;
                k0_2.f(fragment7, "this$0");
                // Asks for the opposite of the current expanded state without changing expanded
                // here. With no callback set, the click is ignored.
                Function1<Boolean, Unit> function1 = fragment7.onExpandedChangedCallback;
                if (function1 != null) {
                    function1.invoke(Boolean.valueOf(!fragment7.expanded));
                    break;
                }
                break;
        }
    }
}
