/*
 * Resolves ToastViewModel from Koin on invocation, passing the fragment and an owner producer that
 * picks the view model store. The dialog fragment pairs it with ActivityStoreProvider, so the
 * instance lives at activity scope rather than in the dialog.
 */
package forgotpassword;

import androidx.fragment.app.Fragment;

import app.coroutines.ToastViewModel;
import kotlin.jvm.functions.Function0;
import app.measurement.KoinComponentHelper;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class FragmentKoinProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 ownerProducer;

    public FragmentKoinProvider(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        return KoinComponentHelper.getKoinViewModel(
                fragment,
                null,
                Reflection.getOrCreateKotlinClass(ToastViewModel.class),
                ownerProducer,
                null);
    }

}
