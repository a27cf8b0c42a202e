package navigation

import com.ellato.tv.ui.user.navigation.UserNavigationFragment
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

private val UserNavigationFragment.navigationViewModel: UserNavigationViewModel
    get() = getSharedViewModel()

/** The first start of the navigation is when the hint's waiting day begins. */
class NavigationStartedTask(private val fragment: UserNavigationFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.navigationViewModel.userManager.userRepository.firstLaunchTime()
    }
}

/** A hint the user has seen is not shown again. */
class HintDismissListener(private val fragment: UserNavigationFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigationViewModel.userManager.userRepository.hintShown()
    }
}
