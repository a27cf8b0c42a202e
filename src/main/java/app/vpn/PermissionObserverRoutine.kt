/*
 * Handles each permission request in turn, suspending while the request flow runs.
 */
package app.vpn

suspend fun VpnPermissionRequester.observeVPNPermissionRequests() {
    permissionManager.requests.collect(PermissionRequestCollector(this))
}
