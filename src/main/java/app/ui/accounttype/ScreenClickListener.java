/*
 * Click listener for four screens sharing one class, with target cast per branch so kind and
 * target type must match. The branches pick the PREMIUM account type, navigate up from plan
 * selection, switch the bottom navigation to the locations tab, or open the ObvaTor dialog from
 * the account screen unless one is already shown. Kinds 0 to 2 are explicit, and all other values
 * fall to the account branch.
 */
package app.ui.accounttype;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseNavFragment;
import app.ui.base.BaseNavWithBottomNavFragment;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment;
import com.ellato.ui.chooseplan.ChoosePlanFragment;
import com.ellato.ui.obvator.ObvaTorDialogFragment;
import com.ellato.ui.settings.MenuFragment;
import com.ellato.ui.settings.account.AccountFragment;

import kotlin.Pair;

import app.core.NavigationExtensionsKt;

import app.measurement.AppUtils;

import java.util.Objects;

public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickListener(BaseNavFragment target, int kind) {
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
                AccountTypeViewModel.AccountType accountType = AccountTypeViewModel.AccountType.PREMIUM;
                // Fails at once if the view model is null, instead of failing on the write.
                Objects.requireNonNull(viewModel);
                viewModel.accountType.setValue(accountType);
                break;
            case 1:
                ChoosePlanFragment fragment = (ChoosePlanFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavigationExtensionsKt.navigateUp(fragment);
                break;
            case 2:
                MenuFragment fragment2 = (MenuFragment) target;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                BaseNavWithBottomNavFragment.navigateToBottomItem(fragment2, R.id.locations_navigation, null, 2, null);

                break;
            default:
                AccountFragment fragment3 = (AccountFragment) target;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                FragmentManager childFragmentManager = fragment3.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // Without this tag check, a repeated tap while the dialog is showing would add a
                // second dialog fragment under the same tag.
                if (!AppUtils.hasFragmentWithTag(childFragmentManager, "ObvaTorDialogFragment")) {
                    ObvaTorDialogFragment.OpenedFrom openedFrom = ObvaTorDialogFragment.OpenedFrom.ACCOUNT_SCREEN;
                    Intrinsics.checkNotNullParameter(openedFrom, "openedFrom");
                    ObvaTorDialogFragment obvaTorDialogFragment = new ObvaTorDialogFragment();
                    // The origin is stored under the opened_from key in the new fragment's
                    // arguments.
                    obvaTorDialogFragment.setArguments(BundleKt.bundleOf(new Pair("opened_from", openedFrom)));
                    // The dialog is shown through the same child fragment manager the tag check
                    // searched and with the same tag string, so the next check finds it.
                    obvaTorDialogFragment.show(fragment3.getChildFragmentManager(), "ObvaTorDialogFragment");
                    break;
                }
                break;
        }
    }
}
