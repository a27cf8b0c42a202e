/*
 * Inflates a binding through its static three-argument inflate method, passing the inflater,
 * parent and attachToParent through unchanged.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/** View binding that supports inflating with a method `inflate(LayoutInflater, ViewGroup, boolean)`. */
@RestrictTo(LIBRARY)
class FullInflateViewBinding<VB : ViewBinding>(
  private val inflateMethod: Method
) : ViewBindingInflater<VB>(inflateMethod) {
  override fun inflate(inflater: LayoutInflater?, parent: ViewGroup?, attachToParent: Boolean): VB {
    // The null receiver works only because inflate is static; the cast to VB is unchecked.
    @Suppress("UNCHECKED_CAST")
    return inflateMethod.invoke(null, inflater, parent, attachToParent) as VB
  }
}
