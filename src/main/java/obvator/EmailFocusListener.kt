package obvator

import android.view.View
import com.ellato.ui.obvator.ObvaTorDialogFragment

/**
 * Switches the email field between placeholder and label as its focus changes.
 */
class EmailFocusListener(private val fragment: ObvaTorDialogFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.updateEmailHint()
    }
}
