package com.ellato.tv.ui.app

import android.widget.Toast
import app.traffic.ConnectionStatus
import com.ellato.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import main.AppViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Shows the view model's messages, each once. */
suspend fun AppActivity.collectViewModelState() {
    getViewModel<AppViewModel>().toasts.collect { event ->
        if (event != null && !event.markHandled(true)) {
            Toast.makeText(this, event.peekContent(), Toast.LENGTH_LONG).show()
        }
    }
}

/** Tells the user when the tunnel reports that it has no network or was refused. */
suspend fun AppActivity.collectAppEvents() {
    val viewModel = getViewModel<AppViewModel>()
    viewModel.connectionManager.vpnStateFlow.map { it?.status }.distinctUntilChanged().collect { status ->
        val text = when (status) {
            ConnectionStatus.Status.NO_NETWORK -> R.string.status_no_network
            ConnectionStatus.Status.UNAUTHORIZED -> R.string.status_unauthorized
            else -> return@collect
        }
        viewModel.showToast(getString(text))
    }
}
