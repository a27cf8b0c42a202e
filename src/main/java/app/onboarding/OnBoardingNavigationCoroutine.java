/*
 * Suspending block that navigates the given onboarding fragment through the
 * action_to_onboarding_promotion action and completes with Unit. It never suspends, so
 * invokeSuspend finishes all its work in one pass. create makes a fresh instance bound to the same
 * fragment, and invoke runs that instance.
 */
package app.onboarding;

import androidx.navigation.ActionOnlyNavDirections;

import app.core.NavigationExtensionsKt;

import kotlin.ResultKt;

import com.ellato.R;
import com.ellato.ui.onboarding.OnBoardingFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ellato.ui.onboarding.OnBoardingFragment$onViewCreated$5$2$1$1", f = "OnBoardingFragment.kt", l = {}, m = "invokeSuspend")
public final class OnBoardingNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnBoardingFragment fragment;

    public OnBoardingNavigationCoroutine(OnBoardingFragment onBoardingFragment, Continuation<? super OnBoardingNavigationCoroutine> continuation) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, (Continuation) continuation);
        this.fragment = onBoardingFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnBoardingNavigationCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Both arguments go to create, which ignores the first one, and the new instance then runs
        // with Unit as its resume value.
        return ((OnBoardingNavigationCoroutine) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure result, so the navigation is skipped in that case.
        ResultKt.throwOnFailure(obj);
        NavigationExtensionsKt.navigate2(this.fragment, new ActionOnlyNavDirections(R.id.action_to_onboarding_promotion));
        return Unit.INSTANCE;
    }
}
