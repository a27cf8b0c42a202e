package forgotpassword;

import android.content.ComponentCallbacks;

import app.functions.Callback;
import app.jvm.Lambda;
import app.jvm.Reflection;
import app.measurement.KoinComponentHelper;
import app.qualifier.Qualifier;

/**
 * Resolves ForgotPasswordViewModel through Koin against the store from ownerProducer. The
 * qualifier and parameters arguments are not stored; null is passed in their place.
 */
public final class ComponentViewModelProvider extends Lambda implements Callback {
    public final ComponentCallbacks callbacks;
    public final Callback ownerProducer;

    public ComponentViewModelProvider(ComponentCallbacks callbacks, Qualifier qualifier, Callback ownerProducer, Callback parameters) {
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
