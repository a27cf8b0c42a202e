package ikev2.network.sdk

import android.net.VpnService
import android.os.ParcelFileDescriptor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer

/**
 * Establishes a VPN tunnel that routes all traffic of other apps into it and silently discards
 * every packet read from it, so no traffic reaches the network while the sinkhole is active.
 */
class Sinkhole {
    /** Disposable of the packet-dropping subscription; disposed while no sinkhole is active */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Reads bulks of data from the VPN tunnel file descriptor and silently discard them
     */
    private fun dropPackets(descriptor: ParcelFileDescriptor) {
        // One buffer serves every read and is cleared after each; its 1280 bytes match the MTU set
        // in clogTraffic, so one read holds a whole packet.
        val packet = ByteBuffer.allocate(1280)
        val inputStream = ParcelFileDescriptor.AutoCloseInputStream(descriptor)
        with(inputStream) {
            disposable = Observable
                .create<Unit> { emitter ->
                    while (true) {
                        // Reads block, so check between reads whether the subscription was
                        // disposed to release the thread
                        if (emitter.isDisposed) {
                            break
                        }

                        try {
                            channel.read(packet)
                            packet.clear()
                        } catch (e: Exception) {
                            // A failing read, such as after the descriptor is closed on dispose,
                            // ends the loop and frees the io thread.
                            break
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .doOnDispose { descriptor.close() }
                .subscribe()
        }
    }

    /**
     * Establishes secondary connection for the sinkhole. The connection packets would be routed
     * nowhere. Also, clogs DNS, so all domain name resolution will stall
     *
     * Does nothing while a sinkhole is already active; call [unclogTraffic] first.
     */
    fun clogTraffic(vpnService: VpnService, session: String) {
        // A live subscription means a sinkhole is already running.
        if (!disposable.isDisposed) return

        try {
            with(vpnService.Builder()) {
                // This app stays outside the tunnel so its own traffic still reaches the network.
                addDisallowedApplication(vpnService.packageName)
                setSession(session)
                addDnsServer("2001:4860:4860::8888")
                addDnsServer("8.8.8.8")
                addAddress("10.0.0.2", 32)
                addAddress("fd00::1", 64)
                // Blocking reads are why the loop can only see disposal between reads.
                setBlocking(true)
                setMtu(1280)
                // Default IPv4 and IPv6 routes send all traffic of other apps into the tunnel.
                addRoute("0.0.0.0", 0)
                addRoute("::", 0)

                // establish() returns null when the VPN is not prepared; then nothing is dropped
                // and a later call can try again.
                establish()?.also(::dropPackets)
            }
        } catch (e: Exception) {
            throw IllegalStateException("Could not establish the sinkhole", e)
        }
    }

    fun unclogTraffic() {
        disposable.dispose()
        // The disposed placeholder lets the guard in clogTraffic accept the next call.
        disposable = Disposables.disposed()
    }
}
