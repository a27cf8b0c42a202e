package com.ellato.ui.chooseplan;

import app.common.Intrinsics;

import app.chooseplan.actions.OnboardingDirections;

import app.core.NavigationExtensionsKt;

import com.ellato.ui.onboarding.OnBoardingFragment;

import java.util.Objects;

import stdlib.Unit;

import reflection.callables.ReflectFunction;

import functions.Callback;

import runtime.Lambda;

/**
 * Success-dialog callback for signed-out users. It opens onboarding with the LOGIN dialog selected
 * and null as the first direction argument.
 */
public final class LoginRedirect extends Lambda implements Callback {
    public final ChoosePlanFragment fragment;

    @Override
    public Object invoke() {
        ChoosePlanFragment choosePlanFragment = this.fragment;
        OnBoardingFragment.Show show = OnBoardingFragment.Show.LOGIN;
        ReflectFunction<Object>[] reflectFunctionArr = ChoosePlanFragment.propertyDelegates;
        // Fails with NullPointerException if the redirect was built with a null fragment.
        Objects.requireNonNull(choosePlanFragment);
        Intrinsics.checkNotNullParameter(show, "showDialog");
        NavigationExtensionsKt.navigate(choosePlanFragment, new OnboardingDirections(null, show));
        return Unit.INSTANCE;
    }

    public LoginRedirect(ChoosePlanFragment choosePlanFragment) {
        super(0);
        this.fragment = choosePlanFragment;
    }
}
