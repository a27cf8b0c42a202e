package app.chooseplan.actions;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.ui.chooseplan.ChoosePlanFragment;
import com.ellato.ui.onboarding.OnBoardingFragment;

import app.core.ActionOutcome;
import app.core.NavigationExtensionsKt;

import java.util.Objects;

import kotlin.Unit;

import app.repository.AddTransactionUseCase;

import com.ellato.worker.UnattachedTransactionWorker;

/**
 * Lambda run with a successful transaction result: continues past the plan screen when the result is
 * attached, otherwise navigates to onboarding to create an account.
 */
public final class PlanResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * invoke casts this to ActionOutcome.Success, so only a successful outcome may be passed. Any
     * other outcome throws ClassCastException when the lambda runs.
     */
    public final ActionOutcome<AddTransactionUseCase.AddTransactionResult> planState;
    public final ChoosePlanFragment fragment;

    public PlanResultCallback(ActionOutcome<AddTransactionUseCase.AddTransactionResult> planState, ChoosePlanFragment choosePlanFragment) {
        super(0);
        this.planState = planState;
        this.fragment = choosePlanFragment;
    }

    @Override
    public Object invoke() {
        Object data = ((ActionOutcome.Success) planState).data;
        // Attached results go straight on. Otherwise the purchase token is carried to onboarding
        // so that an account can be created for it.
        if (((AddTransactionUseCase.AddTransactionResult) data).isAttached()) {
            ChoosePlanFragment.navigateAfterPurchase(fragment);
        } else {
            ChoosePlanFragment choosePlanFragment = fragment;
            String purchaseToken = ((AddTransactionUseCase.AddTransactionResult) data).getPurchaseToken();
            OnBoardingFragment.Show showDialog = OnBoardingFragment.Show.CREATE_ACCOUNT;
            // Throws NullPointerException here if the fragment is null.
            Objects.requireNonNull(choosePlanFragment);
            Intrinsics.checkNotNullParameter(showDialog, "showDialog");
            // The purchase is attached to no account yet: the worker reminds the user later if it
            // still is not.
            UnattachedTransactionWorker.Scheduler.INSTANCE.schedule(choosePlanFragment.requireActivity().getApplication());
            NavigationExtensionsKt.navigate2(choosePlanFragment, new OnboardingDirections(purchaseToken, showDialog));
        }
        return Unit.INSTANCE;
    }
}
