/*
 * After a successful plan payment, decides where the user goes next. If the purchase is already
 * attached to an account, it navigates to user navigation. Otherwise it stores the purchase token
 * on the promotion view model and opens a create-account dialog for a Premium account built from
 * that token.
 */
package com.ellato.ui.onboarding;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActionOnlyNavDirections;

import app.core.NavigationExtensionsKt;
import app.measurement.AppUtils;
import app.repository.AddTransactionUseCase;

import com.ellato.R;
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment;
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PremiumAccountAction extends Lambda implements Function0 {
  public final AddTransactionUseCase.AddTransactionResult result;

  public final OnboardingPromotionFragment fragment;

  @Override
  public final Object invoke() {
    if (result.isAttached()) {
      NavigationExtensionsKt.navigate2(fragment, new ActionOnlyNavDirections(R.id.action_to_user_navigation));
    }

    else {
      // The purchase token is stored in selectedPlanId, and the dialog below reads it back from
      // there.
      fragment.getPromotionViewModel().selectedPlanId = result.getPurchaseToken();
      String fragmentTag = "CreateAccountDialogFragment";
      FragmentManager childFragmentManager = fragment.getChildFragmentManager();
      // The tag check keeps a second payment result from opening a second dialog while one is
      // already in the child fragment manager.
      if (!AppUtils.hasFragmentWithTag(childFragmentManager, fragmentTag)) {
        // If the purchase token was null, no dialog is shown and the user stays on this screen.
        String selectedPlanId = fragment.getPromotionViewModel().selectedPlanId;if (selectedPlanId!=null) {
          CreateAccountDialogViewModel.AccountType.Premium accountType = (new CreateAccountDialogViewModel.AccountType.Premium(selectedPlanId));
          CreateAccountDialogFragment createAccountDialog = new CreateAccountDialogFragment();
          createAccountDialog.setArguments(BundleKt.bundleOf(new Pair("account_type",
              accountType)));
          createAccountDialog.show(fragment.getChildFragmentManager(), fragmentTag);
        }
      }
    }

    return Unit.INSTANCE;
  }

  public PremiumAccountAction(AddTransactionUseCase.AddTransactionResult result, OnboardingPromotionFragment fragment) {
    super(0);
    this.result = result;
    this.fragment = fragment;
  }
}
