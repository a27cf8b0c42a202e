/*
 * Navigates from settings to the location picker as a two-argument suspend block.
 * SettingsClickListener kind 0 launches it with launchWhenStarted on the view lifecycle scope, so
 * it runs only once that lifecycle is at least started.
 */
package app.ui.settings;

import androidx.navigation.ActionOnlyNavDirections;

import com.ellato.R;
import com.ellato.ui.settings.settings.SettingsFragment;

import app.core.NavigationExtensionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ellato.ui.settings.settings.SettingsFragment$onViewCreated$1$3$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigateToLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // create makes a fresh copy bound to this continuation, and the body finishes in a single
        // invokeSuspend call.
        return ((NavigateToLocationCoroutine) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // ActionOnlyNavDirections carries only the action id and no arguments; navigate2 receives
        // the fragment itself rather than a controller.
        NavigationExtensionsKt.navigate2(this.fragment, new ActionOnlyNavDirections(R.id.action_to_select_location));
        return Unit.INSTANCE;
    }

    public NavigateToLocationCoroutine(SettingsFragment settingsFragment, Continuation<? super NavigateToLocationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateToLocationCoroutine(this.fragment, (Continuation) continuation);
    }
}
