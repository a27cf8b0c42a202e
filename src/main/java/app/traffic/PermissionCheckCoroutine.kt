/*
 * Asks for VPN permission over a shared request flow and hands the answer to a suspended caller
 * through its continuation; the emitted request carries a callback that resumes it with the
 * result.
 */
package app.traffic

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume

internal class PermissionCheckCoroutine(
    private val permissionChecker: VpnPermissionManager,
    private val continuation: CancellableContinuation<Boolean>,
) {
    suspend fun run() {
        // Wait until someone listens for permission requests.
        permissionChecker
            .requests
            .subscriptionCount
            .first { it > 0 }

        permissionChecker
            .requests
            .emit(
                value =
                VpnPermissionManager.PermissionRequest(
                    callback = {
                        if (continuation.isActive) {
                            // The isActive check stops a second callback call from resuming the
                            // continuation again, which would throw.
                            continuation.resume(it)
                        }
                    },
                ),
            )
    }
}
