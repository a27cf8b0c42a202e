/*
 * Opens the subscription screen from settings as a two-argument suspend block with the same body
 * as ChoosePlanAutoConnectCoroutine. invoke makes a copy through create and runs it in one pass,
 * since nothing in the body suspends.
 */
package app.ui.settings;

import androidx.fragment.app.FragmentActivity;

import com.ellato.ui.chooseplan.ChoosePlanFragment;
import com.ellato.ui.settings.settings.SettingsFragment;

import app.coroutines.ActionToSubscriptionDirections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.measurement.AppUtils;

@DebugMetadata(c = "com.ellato.ui.settings.settings.SettingsFragment$showCantUseKillSwitchDialog$1$1$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class ChoosePlanKillSwitchCoroutine extends SuspendLambda implements Function2 {
    // Fragment whose activity supplies the root navigation controller.
    public final SettingsFragment fragment;

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ChoosePlanKillSwitchCoroutine) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        // Navigates with the activity's root controller rather than the fragment's own, passing
        // OpenedFrom.HOME as the origin.
        AppUtils.findRootNavController(requireActivity).navigate(new ActionToSubscriptionDirections(ChoosePlanFragment.OpenedFrom.HOME));
        return Unit.INSTANCE;
    }

    public ChoosePlanKillSwitchCoroutine(SettingsFragment settingsFragment, Continuation<? super ChoosePlanKillSwitchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChoosePlanKillSwitchCoroutine(this.fragment, (Continuation) continuation);
    }
}
