/*
 * Answers VPN permission requests: it launches the system consent screen only when needed, waits
 * for the result and passes the granted flag to the request's callback.
 */
package app.vpn

import android.net.VpnService
import app.traffic.VpnPermissionManager
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.FlowCollector

class PermissionRequestCollector(
    private val requester: VpnPermissionRequester
) : FlowCollector<VpnPermissionManager.PermissionRequest> {
    override suspend fun emit(value: VpnPermissionManager.PermissionRequest) {
        requestVpnPermission(value)
    }

    private suspend fun requestVpnPermission(
        request: VpnPermissionManager.PermissionRequest
    ) {
        // A null intent means the permission is already granted
        val intent = VpnService.prepare(requester.activity)
        val granted = if (intent == null) {
            true
        } else {
            // Suspends until the continuation sent with the intent is resumed. Flow collection is
            // sequential, so later requests wait meanwhile.
            suspendCoroutine { cont ->
                requester.permissionLauncher.launch(intent to cont)
            }
        }
        request.callback(granted)
    }
}
