/*
 * All three listeners can share one CancellableContinuation. Whichever fires first resumes it, and
 * the isActive checks turn later callbacks into no-ops, so a tap followed by a dismiss resumes
 * only once.
 */
package app.dialogs

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// The daily limit dialog's answers: upgrade (true) or not (false); a dismiss without an answer
// counts as not.

class DailyLimitPositiveListener(private val continuation: CancellableContinuation<Boolean>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Resuming a continuation that was already resumed throws, hence the guard.
        if (continuation.isActive) continuation.resume(true)
    }
}

class DailyLimitNegativeListener(private val continuation: CancellableContinuation<Boolean>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (continuation.isActive) continuation.resume(false)
    }
}

class DailyLimitDismissListener(private val continuation: CancellableContinuation<Boolean>) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (continuation.isActive) continuation.resume(false)
    }
}
