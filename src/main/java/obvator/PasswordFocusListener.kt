package obvator

import android.view.View
import com.ellato.ui.obvator.ObvaTorDialogFragment

/**
 * Switches the password field between placeholder and label as its focus changes.
 */
class PasswordFocusListener(private val fragment: ObvaTorDialogFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.updatePasswordHint()
    }
}
