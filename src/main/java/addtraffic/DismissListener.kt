package addtraffic

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import com.ellato.ui.addtraffic.AddTrafficFragment

/**
 * The loading dialog cannot be cancelled; when it goes while the screen is still in front the ad
 * flow is over, so the screen goes too.
 */
class DismissListener(private val fragment: AddTrafficFragment, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (fragment.isResumed) NavHostFragment.findNavController(fragment).navigateUp()
    }
}
