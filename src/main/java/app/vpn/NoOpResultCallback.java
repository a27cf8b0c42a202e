package app.vpn;

import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;

/**
 * Callback, который ничего не делает.
 * Результат разрешения передаётся корутине в {@link VpnPermissionContract}.
 */
public final class NoOpResultCallback implements ActivityResultCallback<Unit> {
    /**
     * Holds no state, so one shared instance is enough for every launcher.
     */
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();

    @Override
    public final void onActivityResult(Unit unit) {
        /* пусто */
    }
}
