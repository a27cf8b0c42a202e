package app.measurement;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * The view-model lookup the screens' resolvers call (the first commit's u0_2.j, Koin's getViewModel
 * with an owner producer). The view model lives in the store of the owner that ownerProducer gives,
 * the fragment's own or its activity's: Koin 3.2's fragment getStateViewModel keeps it in the
 * fragment's own store whatever owner it is given, so the owner's store is asked here.
 */
public final class KoinComponentHelper {
    public static Object getKoinViewModel(ComponentCallbacks callbacks, Qualifier qualifier, KClass clazz, Function0 ownerProducer, Function0 parameters) {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
        return new ViewModelProvider(owner, GetViewModelFactoryKt.getViewModelFactory(owner, clazz, qualifier, parameters,
                ScopeExtKt.emptyState(), AndroidKoinScopeExtKt.getKoinScope(callbacks))).get(JvmClassMappingKt.getJavaClass(clazz));
    }
}
