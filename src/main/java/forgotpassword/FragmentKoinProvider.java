package forgotpassword;

import androidx.fragment.app.Fragment;

import app.coroutines.ToastViewModel;
import app.functions.Callback;
import app.injection.KoinJavaHelper;
import app.jvm.Lambda;
import app.jvm.Reflection;
import app.qualifier.Qualifier;

/**
 * Resolves ToastViewModel through Koin against the store from ownerProducer. The qualifier and
 * parameters arguments are not stored; null is passed in their place.
 */
public final class FragmentKoinProvider extends Lambda implements Callback {
    public final Fragment fragment;
    public final Callback ownerProducer;

    public FragmentKoinProvider(Fragment fragment, Qualifier qualifier, Callback ownerProducer, Callback parameters) {
        super(0);
        this.fragment = fragment;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        return KoinJavaHelper.resolveViewModel(
                fragment,
                null,
                Reflection.getOrCreateKotlinClass(ToastViewModel.class),
                ownerProducer,
                null);
    }

}
