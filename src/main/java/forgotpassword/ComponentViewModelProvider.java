/*
 * Resolves ForgotPasswordViewModel from Koin on invocation, handing KoinComponentHelper the stored
 * component plus the owner producer, so the view model lives in whichever store that producer
 * returns. The dialog fragment wraps it in a lazy, so resolution happens on first access rather
 * than at construction.
 */
package forgotpassword;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.measurement.KoinComponentHelper;
import org.koin.core.qualifier.Qualifier;

public final class ComponentViewModelProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Function0 ownerProducer;

    public ComponentViewModelProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 ownerProducer, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        return KoinComponentHelper.getKoinViewModel(
                callbacks, null, Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class),
                ownerProducer, null);
    }
}
