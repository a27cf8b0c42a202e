/*
 * Exposes one shared lambda that ignores its ViewBinding argument, so every read returns the same
 * instance.
 */
package unnamed

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import androidx.viewbinding.ViewBinding

/** Holds a callback for [ViewBinding]s that does nothing. */
@RestrictTo(LIBRARY_GROUP)
public object UnitCallbacks {
    private val NoOpBindingCallback: Function1<ViewBinding, Unit> =
        { _: ViewBinding -> }

    public val viewBindingNoOpCallback: Function1<ViewBinding, Unit>
        get() = NoOpBindingCallback
}
