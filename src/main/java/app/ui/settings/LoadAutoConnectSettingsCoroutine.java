/*
 * Loads a value from the user repository into SettingsViewModel.autoConnectState in one pass, as a
 * two-argument suspend block launched by SettingsViewModel.loadAutoConnectSettings.
 */
package app.ui.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ellato.ui.settings.settings.SettingsViewModel$loadAutoConnectSettings$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadAutoConnectSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose state flow receives the loaded value.
    public final SettingsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SettingsViewModel settingsViewModel = this.viewModel;
        // Reads through autoConnectSettingsUseCase.userRepository.getConnectionStats and publishes
        // the result. StateFlow skips the emission when the value equals the current one, so
        // collectors of autoConnectFlow see only changes.
        settingsViewModel.autoConnectState.setValue(settingsViewModel.autoConnectSettingsUseCase.userRepository.getConnectionStats());
        return Unit.INSTANCE;
    }

    public LoadAutoConnectSettingsCoroutine(SettingsViewModel settingsViewModel, Continuation<? super LoadAutoConnectSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // create builds a copy bound to this continuation, and the body never suspends.
        return ((LoadAutoConnectSettingsCoroutine) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadAutoConnectSettingsCoroutine(this.viewModel, (Continuation) continuation);
    }
}
