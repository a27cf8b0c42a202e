/*
 * Looks up a binding class's static bind(View) once at construction, then calls it reflectively
 * for each view.
 */
package unnamed

import android.view.View
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/** Binder to create a [ViewBinding] with a method `bind(View)`. */
@RestrictTo(LIBRARY)
class BindViewBinding<VB : ViewBinding>(
  viewBindingClass: Class<VB>
) {
  /**
   * Throws NoSuchMethodException at construction if the class has no public bind(View).
   */
  private val bindMethod: Method = viewBindingClass.getMethod("bind", View::class.java)

  fun bindView(view: View): VB {
    @Suppress("UNCHECKED_CAST")
    return bindMethod.invoke(null, view) as VB
  }
}
