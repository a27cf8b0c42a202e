package app.vpn2

import kotlinx.coroutines.delay

// Waits 40 seconds after the connection starts being observed, then resets the pause timeout.
public suspend fun VpnConnectionManager.observeConnection() {
    // Cancelling the calling coroutine during the delay skips the reset.
    delay(40_000)
    pauseTimeout = -1L
}
