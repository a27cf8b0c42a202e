package app.vpn;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.common.k0_2;

import k8.i_2;
import k8.o_2;

import o8.d_2;

public final class VpnPermissionContract extends ActivityResultContract<i_2<? extends Intent, ? extends d_2<? super Boolean>>, o_2> {
    // Буфер для передачи continuation из createIntent() в parseResult()
    public d_2<? super Boolean> pendingContinuation;

    @Override
    public Intent createIntent(Context context, i_2<? extends Intent, ? extends d_2<? super Boolean>> input) {
        k0_2.f(context, "context");
        k0_2.f(input, "input");
        // Only one continuation is held, so a second request started before the first returns
        // replaces it.
        this.pendingContinuation = input.q;
        return input.a;
    }

    @Override
    public o_2 parseResult(int resultCode, Intent intent) {
        d_2<? super Boolean> continuation = this.pendingContinuation;
        if (continuation != null) {
            // Resumes with true only for Activity.RESULT_OK (-1); a cancel or any other code gives
            // false.
            continuation.resumeWith(Boolean.valueOf(resultCode == -1));
        }
        return o_2.a;
    }
}
