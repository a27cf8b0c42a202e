/*
 * Holds what is needed to ask for VPN permission: the activity, a VpnPermissionManager, a
 * lifecycle coroutine scope, and a launcher registered with VpnPermissionContract. The launcher's
 * callback is NoOpResultCallback because the result travels back through the continuation passed
 * in each launch input.
 */
package app.vpn;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.traffic.VpnPermissionManager;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Оркестратор запроса разрешения VPN.
 * Инкапсулирует ActivityResultLauncher для запроса разрешения.
 */
public final class VpnPermissionRequester {
    public final FragmentActivity activity;
    public final VpnPermissionManager permissionManager;
    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleScope;
    public final ActivityResultLauncher<Pair<Intent, Continuation<Boolean>>> permissionLauncher;

    public VpnPermissionRequester(
        FragmentActivity activity,
        VpnPermissionManager vpnPermissionManager,
        LifecycleCoroutineScope lifecycleScope
    ) {
        Intrinsics.checkNotNullParameter(vpnPermissionManager, "vpnPermissionManager");
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        this.activity = activity;
        this.permissionManager = vpnPermissionManager;
        this.lifecycleScope = lifecycleScope;

        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so this
        // constructor must run while the activity is being created.
        ActivityResultLauncher launcher =
                activity.registerForActivityResult(
                        new VpnPermissionContract(),
                        NoOpResultCallback.INSTANCE
                );
        // Throws if registration returned null; the string is only the message text used in that
        // error.
        Intrinsics.checkNotNullExpressionValue(launcher, "activity.registerForActi\u2026ResultContract()) {\n    }");
        this.permissionLauncher = launcher;
    }
}
