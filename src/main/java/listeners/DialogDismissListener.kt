package listeners

import android.content.DialogInterface
import com.ellato.ui.trafficexceeded.TrafficExceededFragment

/** The traffic-exceeded screen's loading dialog went: nothing is loading any more. */
class DialogDismissListener(private val fragment: TrafficExceededFragment, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.adLoading = false
    }
}
