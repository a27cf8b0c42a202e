/*
 * Sends the user from the plan screen to onboarding with its login dialog requested, navigating
 * with OnboardingDirections built from a null first argument and Show.LOGIN. It returns Unit so it
 * can serve as the Function0 callback of ChoosePlanFragment's success dialog.
 */
package com.ellato.ui.chooseplan;

import kotlin.jvm.internal.Intrinsics;

import app.chooseplan.actions.OnboardingDirections;

import app.core.NavigationExtensionsKt;

import com.ellato.ui.onboarding.OnBoardingFragment;

import java.util.Objects;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginRedirect extends Lambda implements Function0 {
    public final ChoosePlanFragment fragment;

    @Override
    public Object invoke() {
        ChoosePlanFragment choosePlanFragment = this.fragment;
        OnBoardingFragment.Show show = OnBoardingFragment.Show.LOGIN;
        Objects.requireNonNull(choosePlanFragment);
        Intrinsics.checkNotNullParameter(show, "showDialog");
        NavigationExtensionsKt.navigate2(choosePlanFragment, new OnboardingDirections(null, show));
        return Unit.INSTANCE;
    }

    public LoginRedirect(ChoosePlanFragment choosePlanFragment) {
        super(0);
        this.fragment = choosePlanFragment;
    }
}
