package app.onboarding;

import androidx.navigation.ActionOnlyNavDirections;

import app.core.NavigationExtensionsKt;

import c3.x_2;

import com.ellato.R;
import com.ellato.ui.onboarding.OnBoardingFragment;

import k8.o_2;

import o8.d_2;

import q8.e_2;
import q8.i_2;

import v8.p_2;

/**
 * Coroutine body that navigates from onboarding to the promotion screen. The metadata lists no
 * suspension points, so invokeSuspend finishes in a single call.
 */
@e_2(c = "com.ellato.ui.onboarding.OnBoardingFragment$onViewCreated$5$2$1$1", f = "OnBoardingFragment.kt", l = {}, m = "invokeSuspend")
public final class OnBoardingNavigationCoroutine extends i_2 implements p_2 {
    public final OnBoardingFragment fragment;

    public OnBoardingNavigationCoroutine(OnBoardingFragment onBoardingFragment, d_2<? super OnBoardingNavigationCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.fragment = onBoardingFragment;
    }

    @Override
    public final d_2<o_2> create(Object obj, d_2<?> continuation) {
        // Every call builds a fresh instance bound to the same fragment, so no state is carried
        // between runs.
        return (d_2<o_2>) (d_2) new OnBoardingNavigationCoroutine(this.fragment, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((OnBoardingNavigationCoroutine) create(obj, (d_2) continuation)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x_2.o(obj);
        NavigationExtensionsKt.navigate(this.fragment, new ActionOnlyNavDirections(R.id.action_to_onboarding_promotion));
        return o_2.a;
    }
}
