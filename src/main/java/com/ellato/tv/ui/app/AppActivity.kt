/*
 * Sets up the TV app's main activity. It applies the main theme, collects view-model state and app
 * events once the activity is started, and hands navigation to an AppNavigator bound to this
 * activity, the app state and the activity's lifecycle scope.
 */
package com.ellato.tv.ui.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ellato.R
import main.AppViewModel
import navigation.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.AppState
import repository.DeviceInfo

class AppActivity : FragmentActivity(R.layout.tv_activity_app) {
    private val viewModel: AppViewModel by viewModel()
    private val appState: AppState by inject()
    private val deviceInfo: DeviceInfo by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the layout passed to the constructor is inflated with this
        // theme.
        setTheme(R.style.AppTheme_Main)
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenStarted {
            collectViewModelState()
        }

        AppNavigator(this, appState, lifecycleScope).apply {
            scope.launchWhenCreated { run() }
        }

        lifecycleScope.launchWhenStarted {
            collectAppEvents()
        }
    }
}
