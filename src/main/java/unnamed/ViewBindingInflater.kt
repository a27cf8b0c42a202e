package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/** Base class for inflating a [ViewBinding] through its static `inflate` method. */
@RestrictTo(LIBRARY)
abstract class ViewBindingInflater<VB : ViewBinding>(inflateMethod: Method) {
  /**
   * Subclasses call the binding class's static inflate by reflection. Which arguments are accepted
   * depends on the signature found.
   */
  abstract fun inflate(
    inflater: LayoutInflater?,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): VB
}
