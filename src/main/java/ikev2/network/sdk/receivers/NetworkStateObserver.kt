/*
 * Watches connectivity changes, screen-on broadcasts and a five-minute timer, and after each
 * trigger tests reachability by opening a TCP connection. When that test reports false, it starts
 * the VPN service with the action "networkUnavailable". Network callbacks push into a subject that
 * is combined with the timer and the screen-state subject, so no test runs until all three sources
 * have emitted at least once. unregisterNetworkCallback disposes the chain and removes both
 * listeners.
 */
package ikev2.network.sdk.receivers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import androidx.core.content.ContextCompat

import ikev2.network.sdk.network.vpn.IKEv2VPNService

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

internal class NetworkStateObserver(private val context: Context) : ConnectivityManager.NetworkCallback() {

    /**
     * Holds the subscription made in registerNetworkCallback; the empty instance lets unregister
     * call dispose before any registration.
     */
    private var disposable: Disposable = EmptyDisposable.INSTANCE

    /**
     * The !! throws at construction if the system service lookup returns null.
     */
    private val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
    private val screenStateReceiver = ScreenStateReceiver()

    private val networkSubject = PublishSubject.create<Network>()

    /**
     * Only a timeout within five seconds yields false, the one value the chain acts on; a
     * completed connection and every other error both yield true.
     */
    private fun pingGoogle() = Single.create<Boolean> { emitter ->
        // Open a socket connection to 8.8.8.8 on port 53
        val socket = Socket()
        try {
            socket.connect(InetSocketAddress("8.8.8.8", 53), 5000) // 5 seconds timeout
            emitter.onSuccess(true)
        } catch (e: SocketTimeoutException) {
            // Timeout exception indicates that the host is unreachable
            emitter.onSuccess(false)
        } catch (e: Throwable) {
            // Any other exception indicates that the host is reachable
            emitter.onSuccess(true)
        } finally {
            // Closes the socket on every path, including after the emitter has already reported.
            socket.close()
        }
    }

    /**
     * Lost and available events both feed the same subject, because the chain only needs a
     * trigger, not which network changed.
     */
    override fun onAvailable(network: Network) {
        networkSubject.onNext(network)
    }

    override fun onLost(network: Network) {
        networkSubject.onNext(network)
    }

    fun registerNetworkCallback() {
        // throttleFirst merges triggers that arrive within 1 ms, such as a network event and a
        // timer tick, into one test, and switchMapSingle drops a running test when a newer trigger
        // arrives.
        disposable = Observable.combineLatest(
            networkSubject,
            Observable.interval(0L, 5L, TimeUnit.MINUTES, Schedulers.computation()),
            screenStateReceiver.screenStateBehaviourSubject
        ) { _, _, _ -> }
            .throttleFirst(1, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(Schedulers.io())
            .serialize()
            .switchMapSingle { pingGoogle() }
            .filter { isNetworkAvailable -> !isNetworkAvailable }
            .subscribe {
                context.startService(Intent(context, IKEv2VPNService::class.java).apply {
                    action = "networkUnavailable"
                })
            }
        context.registerReceiver(
            screenStateReceiver,
            IntentFilter(Intent.ACTION_SCREEN_ON),
        )
        // Registered after the subscription exists because the publish subject does not replay
        // events sent before anyone subscribes.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), this)
    }

    fun unregisterNetworkCallback() {
        disposable.dispose()
        disposable = EmptyDisposable.INSTANCE
        // Unregistering something that is not registered can throw; ignoring it lets this run
        // twice or without a prior register.
        try { connectivityManager.unregisterNetworkCallback(this) } catch (ignored: Exception) {  }
        try { context.unregisterReceiver(screenStateReceiver) } catch (ignored: Exception) { }
    }
}
