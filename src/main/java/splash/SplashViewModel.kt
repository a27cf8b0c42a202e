package splash

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notify.NotificationRegistrar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import migration.MigrationHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Runs the legacy-preferences migration, then the splash checks once, and hands their result to
 * the splash screen.
 */
class SplashViewModel(
    private val notificationRegistrar: NotificationRegistrar,
    private val migrationHolder: MigrationHolder,
    private val splashUseCase: SplashUseCase
) : ViewModel(), KoinComponent {

    private val result = MutableSharedFlow<SplashUseCase.SplashResult>(replay = 1)
    val splashUseCaseResult: SharedFlow<SplashUseCase.SplashResult> = result

    init {
        viewModelScope.launch(Dispatchers.IO) {
            migrationHolder.migrate.run()
            // Before an account exists on this device the country restriction is checked too.
            val isFirstRun = !notificationRegistrar.authSessionHandler.isSignedIn()
            result.emit(splashUseCase(isFirstRun))
        }
    }

    // Closes the app's task, for the dialogs that leave the user no other way on.
    fun exitActivity() {
        val activityManager = get<Context>().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.appTasks.forEach { it.finishAndRemoveTask() }
    }
}
