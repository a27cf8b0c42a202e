package activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.LoginUseCase
import app.traffic.ActionEvent
import com.ellato.data.source.remote.hotbot.model.auth_tv.ActivationCodeRequestData
import com.ellato.data.source.remote.hotbot.model.auth_tv.AuthTVRequestData
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import polling.ActivationPoller
import repository.DeviceInfo
import retrofit2.HttpException
import vpn.api.AccountApi

/**
 * The TV's sign-in: a code from the backend that the user confirms on another device, checked
 * every few seconds; a confirmed code's session is saved like a login, which signs the TV in.
 */
class ActivateViewModel(
    private val api: ActivationApi,
    private val deviceInfo: DeviceInfo,
    private val accountApi: AccountApi
) : ViewModel() {
    class Activation(val code: String, val checkToken: String)

    private val activationState = MutableStateFlow<Activation?>(null)
    /** The code shown to the user; null until the backend has given one. */
    val activation: StateFlow<Activation?> = activationState.asStateFlow()

    private val failures = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val errors: SharedFlow<Throwable> = failures.asSharedFlow()

    var pollJob: Job? = null

    fun startPolling() {
        pollJob?.cancel()
        pollJob = ActivationPoller(POLL_INTERVAL_MILLIS) { poll() }.start(viewModelScope)
    }

    /** Drops the current code: the next poll asks for a new one. */
    fun newCode() {
        activationState.value = null
        startPolling()
    }

    /** Signs in with email and password typed with the remote. */
    fun login(email: String, password: String) {
        viewModelScope.launch {
            val result = LoginUseCase(accountApi).login(email, password, "")
            if (result is ActionEvent.ErrorEvent) failures.tryEmit(result.error)
        }
    }

    private suspend fun poll(): Boolean {
        val activation = activationState.value ?: requestCode() ?: return false
        return try {
            val response = api.authTV(AuthTVRequestData(deviceInfo.deviceId, activation.checkToken))
            when (response.code()) {
                201 -> accountApi.saveAccountDataFromStringResponse(response.body()!!.string()) is ActionEvent.Success
                // An expired or unknown code is replaced on the next poll.
                404, 410 -> false.also { activationState.value = null }
                else -> false.also { if (!response.isSuccessful) failures.tryEmit(HttpException(response)) }
            }
        } catch (e: IOException) {
            false.also { failures.tryEmit(e) }
        }
    }

    private suspend fun requestCode(): Activation? =
        try {
            api.activationCode(ActivationCodeRequestData(deviceInfo.deviceId)).responseContent.data
                .let { Activation(it.code, it.checkToken) }
                .also { activationState.value = it }
        } catch (e: IOException) {
            null.also { failures.tryEmit(e) }
        } catch (e: HttpException) {
            null.also { failures.tryEmit(e) }
        }

    companion object {
        const val POLL_INTERVAL_MILLIS = 5_000L
    }
}
