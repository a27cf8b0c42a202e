/*
 * Coroutine body that takes the home screen to the choose-plan screen. It finds the root
 * NavController from the fragment's activity and navigates with an action whose openedFrom is
 * HOME. The body never suspends, so each run completes within one invokeSuspend call.
 */
package app.home.observers;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.common.AppHelpers2;
import app.common.Intrinsics;
import app.continuations.Continuation;
import app.coroutines.ActionToSubscriptionDirections;
import app.functions.Function2;
import app.measurement.AppUtils;
import app.suspending.DebugMetadata;
import app.suspending.SuspendLambda;
import app.types.Unit;

import com.ellato.ui.chooseplan.ChoosePlanFragment;
import com.ellato.ui.home.HomeFragment;

@DebugMetadata(c = "com.ellato.ui.home.HomeFragment$onViewCreated$5$3$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenChoosePlanRoutine extends SuspendLambda implements Function2 {
    public final HomeFragment fragment;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs its body directly with
        // Unit. It returns Unit without going through create.
        OpenChoosePlanRoutine openChoosePlanRoutine = new OpenChoosePlanRoutine(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        openChoosePlanRoutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppHelpers2.throwIfFailed(obj);
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while it is attached.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        NavController findRootNavController = AppUtils.findRootNavController(requireActivity);
        ChoosePlanFragment.OpenedFrom openedFrom = null;
        // default argument of the navigation action
        if ((1 & 1) != 0) {
            openedFrom = ChoosePlanFragment.OpenedFrom.HOME;
        }
        Intrinsics.checkNotNullParameter(openedFrom, "openedFrom");
        findRootNavController.navigate(new ActionToSubscriptionDirections(openedFrom));
        return Unit.INSTANCE;
    }

    public OpenChoosePlanRoutine(HomeFragment homeFragment, Continuation<? super OpenChoosePlanRoutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenChoosePlanRoutine(this.fragment, (Continuation) continuation);
    }
}
