package app.traffic

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Passes VPN consent requests from the connection layer to the activity, which collects [requests]
 * (VpnPermissionRequester) and answers each request through its callback.
 */
class VpnPermissionManager {
    val requests = MutableSharedFlow<PermissionRequest>()

    /**
     * Resumes [continuation] with the user's answer; waits until an activity collects the requests.
     */
    suspend fun requestPermission(continuation: CancellableContinuation<Boolean>) {
        PermissionCheckCoroutine(this, continuation).run()
    }

    class PermissionRequest(val callback: (Boolean) -> Unit)
}
