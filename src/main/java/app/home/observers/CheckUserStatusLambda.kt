package app.home.observers

import com.ellato.ui.home.HomeFragment

/**
 * Encapsulates the logic used for checking the user's current status.
 */
internal class CheckUserStatusLambda(private val hostFragment: HomeFragment) {

    suspend operator fun invoke() {
        hostFragment.homeViewModel.mAuthSessionHandler.apply {
            // Waits for the launched job to finish before returning.
            checkUserStatus().join()
        }
    }

}
