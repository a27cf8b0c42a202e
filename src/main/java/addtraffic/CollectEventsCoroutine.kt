package addtraffic

import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.ellato.ui.addtraffic.AddTrafficFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Ends the screen when the ad flow ends; a failure is told in a toast. */
class CollectEventsCoroutine(
    private val fragment: AddTrafficFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AddTrafficFragment.getViewModel(fragment).events.collect { event ->
            if (event is AddTrafficViewModel.Event.Error) {
                Toast.makeText(fragment.requireContext(), event.throwable.message, Toast.LENGTH_LONG).show()
            }
            // A dialog on screen leaves through DismissListener once hidden; one never shown
            // leaves here.
            val dialogShown = fragment.loadingDialog?.isShowing == true
            AddTrafficFragment.hideDialog(fragment)
            if (!dialogShown) NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
