/*
 * Activity result contract whose input pairs an Intent with a continuation. createIntent stores
 * the continuation and returns the Intent to launch. parseResult resumes the continuation with
 * true only for RESULT_OK. The output is Unit, so the answer reaches the waiting coroutine, not
 * the registered callback.
 */
package app.vpn;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class VpnPermissionContract extends ActivityResultContract<Pair<? extends Intent, ? extends Continuation<? super Boolean>>, Unit> {
    // Буфер для передачи continuation из createIntent() в parseResult()
    public Continuation<? super Boolean> pendingContinuation;

    @Override
    public Intent createIntent(Context context, Pair<? extends Intent, ? extends Continuation<? super Boolean>> input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // Only one continuation is held at a time, so a second launch before the first result
        // arrives replaces the stored one.
        this.pendingContinuation = input.getSecond();
        return input.getFirst();
    }

    @Override
    public Unit parseResult(int resultCode, Intent intent) {
        Continuation<? super Boolean> continuation = this.pendingContinuation;
        if (continuation != null) {
            // resultCode -1 is Activity.RESULT_OK; any other code, including RESULT_CANCELED (0),
            // resumes with false.
            continuation.resumeWith(Boolean.valueOf(resultCode == -1));
        }
        return Unit.INSTANCE;
    }
}
