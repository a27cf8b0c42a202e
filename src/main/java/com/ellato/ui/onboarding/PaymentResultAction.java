package com.ellato.ui.onboarding;

import androidx.navigation.ActionOnlyNavDirections;

import app.core.NavigationExtensionsKt;
import app.repository.AddTransactionUseCase;

import com.ellato.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentResultAction extends Lambda implements Function0 {
  public final AddTransactionUseCase.AddTransactionResult result;

  public final OnBoardingFragment fragment;

  @Override
  public final Object invoke() {
    // If the purchase is already attached to an account, this goes straight to user navigation.
    // Otherwise the purchase token is kept in the onboarding view model and the user is asked to create an
    // account.
    if (result.isAttached()) {
      NavigationExtensionsKt.navigate2(fragment, new ActionOnlyNavDirections(R.id.action_to_user_navigation));
    }

    else {
      fragment.getOnboardingViewModel().purchaseToken = result.getPurchaseToken();
      fragment.showCreateAccountDialog();
    }

    return Unit.INSTANCE;
  }

  public PaymentResultAction(AddTransactionUseCase.AddTransactionResult result, OnBoardingFragment fragment) {
    super(0);
    this.result = result;
    this.fragment = fragment;
  }
}
