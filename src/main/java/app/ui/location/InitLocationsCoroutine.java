/*
 * Coroutine body, launched from the fragment's start-up path, that calls syncFavorites on the
 * fragment's LocationsViewModel. create builds a fresh instance bound to the given continuation.
 * invoke creates that instance and runs it at once with Unit as the resume value. invokeSuspend
 * does the work in a single step because it has no suspension points.
 */
package app.ui.location;

import com.ellato.ui.settings.selectlocation.SelectLocationFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: SelectLocationFragment.kt */
@DebugMetadata(c = "com.ellato.ui.settings.selectlocation.SelectLocationFragment$initLocations$1$1$1", f = "SelectLocationFragment.kt", l = {}, m = "invokeSuspend")
public final class InitLocationsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectLocationFragment fragment;

    public InitLocationsCoroutine(SelectLocationFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InitLocationsCoroutine coroutine = new InitLocationsCoroutine(this.fragment, continuation);
        return (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return ((InitLocationsCoroutine) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        SelectLocationFragment.access$getViewModel(this.fragment).syncFavorites();
        return Unit.INSTANCE;
    }
}
