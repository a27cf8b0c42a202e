package app.vpn;

import androidx.activity.result.ActivityResultCallback;

import k8.o_2;

/**
 * Callback, который ничего не делает.
 * Результат разрешения передаётся корутине в {@link VpnPermissionContract}.
 */
public final class NoOpResultCallback implements ActivityResultCallback<o_2> {
    /**
     * Holds no state, so one shared instance is enough for every launcher.
     */
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();

    @Override
    public final void onActivityResult(o_2 unit) {
        /* пусто */
    }
}
