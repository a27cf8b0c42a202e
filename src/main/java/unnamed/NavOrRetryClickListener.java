/*
 * Handles a click in one of two ways chosen by mode. Mode 0 navigates up with a NavController and
 * an AppBarConfiguration, and any other value retries loading payment plans for a
 * ChoosePlanFragment and its binding.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.chooseplan.actions.ChoosePlanViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.databinding.ChoosePlanFragmentBinding;
import com.ellato.ui.chooseplan.ChoosePlanFragment;

public final class NavOrRetryClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object arg;

    public NavOrRetryClickListener(Object host, Object arg, int mode) {
        this.mode = mode;
        this.host = host;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case   0:
                NavigationUI.navigateUp((NavController) host, (AppBarConfiguration) arg);
                return;
            default:
                ChoosePlanFragment this$0 = (ChoosePlanFragment) host;
                ChoosePlanFragmentBinding this_apply = (ChoosePlanFragmentBinding) arg;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                ChoosePlanViewModel viewModel = this$0.planViewModel.getValue();
                // Plan loading is started first, and the views are switched right after without
                // waiting on its result in this method.
                viewModel.loadPaymentPlans();
                // Retry: hide the error view and show the plan list again
                this_apply.plansListErrorWrapper.setVisibility(8);
                this_apply.plansList.setVisibility(0);
                return;
        }
    }
}
