/*
 * Deletes every row of the servers table as a two-argument suspend block that holds a
 * LocalServerSource. invoke builds a fresh copy through create and runs invokeSuspend on it, and
 * the body finishes in one pass because nothing in it suspends.
 */
package app.data.local;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ellato.data.source.local.Local$clearAllData$2", f = "Local.kt", l = {}, m = "invokeSuspend")
public final class ClearAllDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Source whose db supplies the ServerDao used for the delete.
    public final LocalServerSource local;

    // Rethrows a failed resume result before touching the database, then empties the table on
    // whatever dispatcher the caller launched this block on.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.local.db.serverDao().deleteAllServers();
        return Unit.INSTANCE;
    }

    public ClearAllDataCoroutine(LocalServerSource local, Continuation<? super ClearAllDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.local = local;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ClearAllDataCoroutine) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearAllDataCoroutine(this.local, (Continuation) continuation);
    }
}
