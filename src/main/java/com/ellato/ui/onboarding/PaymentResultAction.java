package com.ellato.ui.onboarding;

import androidx.navigation.ActionOnlyNavDirections;

import app.core.NavigationExtensionsKt;
import app.repository.AddTransactionUseCase;

import com.ellato.R;

import k8.o_2;

import w8.j_2;

public final class PaymentResultAction extends j_2 implements v8.a_2 {
  public final AddTransactionUseCase.AddTransactionResult result;

  public final OnBoardingFragment fragment;

  @Override
  public final Object invoke() {
    // If the purchase is already attached to an account, this goes straight to user navigation.
    // Otherwise the purchase token is kept as selectedPlanId and the user is asked to create an
    // account.
    if (result.isAttached) {
      NavigationExtensionsKt.navigate2(fragment, new ActionOnlyNavDirections(R.id.action_to_user_navigation));
    }

    else {
      fragment.getViewModel().selectedPlanId = result.purchaseToken;
      fragment.showCreateAccountDialog();
    }

    return o_2.a;
  }

  public PaymentResultAction(AddTransactionUseCase.AddTransactionResult result, OnBoardingFragment fragment) {
    super(0);
    this.result = result;
    this.fragment = fragment;
  }
}
