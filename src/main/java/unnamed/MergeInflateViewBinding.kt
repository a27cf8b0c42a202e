/*
 * Inflates a binding class whose static inflate takes only an inflater and a parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * View binding that only supports inflating with a method `inflate(LayoutInflater, ViewGroup)` and
 * `attachToParent = true`.
 */
@RestrictTo(LIBRARY)
class MergeInflateViewBinding<VB : ViewBinding>(
  private val inflateMethod: Method
) : ViewBindingInflater<VB>(inflateMethod) {
  override fun inflate(inflater: LayoutInflater?, parent: ViewGroup?, attachToParent: Boolean): VB {
    // attachToParent=false fails with IllegalArgumentException before reflection runs, because the
    // two-argument method cannot receive the flag.
    require(attachToParent) {
      "${ViewBindingInflater::class.java.simpleName} supports inflate only with attachToParent=true"
    }
    // After the check the flag is dropped; only the inflater and parent reach the method.
    @Suppress("UNCHECKED_CAST")
    return inflateMethod.invoke(null, inflater, parent) as VB
  }
}
