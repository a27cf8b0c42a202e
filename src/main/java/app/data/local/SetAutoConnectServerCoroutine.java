/*
 * Makes one ip the auto-connect server as a one-argument suspend block. invoke gets a copy bound
 * to the caller's continuation through create, and invokeSuspend clears is_auto_connect on every
 * row before setting it on the rows with serverIp.
 */
package app.data.local;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.ellato.data.source.local.Local$setAutoConnectServer$2", f = "Local.kt", l = {}, m = "invokeSuspend")
public final class SetAutoConnectServerCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final String serverIp;

    public final LocalServerSource local;

    @Override
    public Object invoke(Object continuation) {
        return ((SetAutoConnectServerCoroutine) (Object) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Clearing first limits findAutoConnectServer to this ip's rows; in the reverse order the
        // clear would wipe out the new mark.
        this.local.db.serverDao().clearAutoConnectServer();
        this.local.db.serverDao().markAutoConnectServer(this.serverIp);
        return Unit.INSTANCE;
    }

    /** The block before it runs (the continuation is given when it is started). */
    public SetAutoConnectServerCoroutine(LocalServerSource local, String serverIp) {
        this(local, serverIp, null);
    }

    // The continuation is null for the instance built by the two-argument constructor and is set
    // on the copies made by create.
    public SetAutoConnectServerCoroutine(LocalServerSource local, String str, Continuation<? super SetAutoConnectServerCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.local = local;
        this.serverIp = str;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetAutoConnectServerCoroutine(this.local, this.serverIp, (Continuation) continuation);
    }
}
