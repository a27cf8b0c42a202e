/*
 * Caches one binder and one inflater per binding class, so the reflective method lookup runs once
 * per class. inflaterFor tries the three-argument inflate first and falls back to the two-argument
 * form.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import androidx.viewbinding.ViewBinding

internal object ViewBindingRegistry {
  private val inflaterCache = mutableMapOf<Class<out ViewBinding>, ViewBindingInflater<out ViewBinding>>()
  private val binderCache = mutableMapOf<Class<out ViewBinding>, BindViewBinding<out ViewBinding>>()

  @RestrictTo(LIBRARY)
  fun binderFor(viewBindingClass: Class<out ViewBinding>): BindViewBinding<out ViewBinding> {
    // A binder is built only on a cache miss; if construction throws, nothing is cached and the
    // next call retries.
    return binderCache.getOrPut(viewBindingClass) {
      @Suppress("UNCHECKED_CAST")
      BindViewBinding(viewBindingClass as Class<ViewBinding>)
    }
  }

  @RestrictTo(LIBRARY)
  fun inflaterFor(viewBindingClass: Class<out ViewBinding>): ViewBindingInflater<out ViewBinding> {
    return inflaterCache.getOrPut(viewBindingClass) {
      try {
        val inflateMethod = viewBindingClass.getMethod(
          "inflate",
          LayoutInflater::class.java,
          ViewGroup::class.java,
          java.lang.Boolean.TYPE
        )

        FullInflateViewBinding<ViewBinding>(inflateMethod)
      } catch (ignored: NoSuchMethodException) {
        // If this signature is also missing, its NoSuchMethodException escapes and nothing is
        // cached for the class.
        val inflateMethod = viewBindingClass.getMethod(
          "inflate",
          LayoutInflater::class.java,
          ViewGroup::class.java
        )
        MergeInflateViewBinding<ViewBinding>(inflateMethod)
      }
    }
  }
}
